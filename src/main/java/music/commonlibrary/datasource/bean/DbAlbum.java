/*
 * An album of the music database: a DbMusicGroup with nothing added.
 */
package music.commonlibrary.datasource.bean;

public class DbAlbum extends DbMusicGroup {
}
