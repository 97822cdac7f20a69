/*
 * An artist of the music database: a DbMusicGroup with nothing added.
 */
package music.commonlibrary.datasource.bean;

public class DbArtist extends DbMusicGroup {
}
