package music.commonlibrary.datasource.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of the database that share an album, an artist or a genre.
 */
public class DbMusicGroup {
    public int id;
    public String name;
    final List<DbMusic> musicList = new ArrayList<>();

    public List<DbMusic> getMusicList() {
        return musicList;
    }
}
