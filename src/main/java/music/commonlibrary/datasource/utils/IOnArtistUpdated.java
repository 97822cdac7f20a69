/*
 * A callback for when the artists of the database have changed.
 */
package music.commonlibrary.datasource.utils;

public interface IOnArtistUpdated {
    void onArtistUpdated();
}
