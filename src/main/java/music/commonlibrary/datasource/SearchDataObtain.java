package music.commonlibrary.datasource;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * Local search of the music database: the songs, artists, albums, playlists and genres whose
 * names hold the keyword, whatever its case.
 */
public class SearchDataObtain {
    public static final int TYPE_SONGS = 0, TYPE_ARTIST = 1, TYPE_ALBUM = 2, TYPE_PLAYLIST = 3, TYPE_GENRES = 4;

    private static SearchDataObtain sInstance;

    private final MusicDataObtain mMusicDataObtain;

    public static synchronized SearchDataObtain getInstance(Context context) {
        MusicDataObtain music = MusicDataObtain.getInstance(context);
        if (sInstance == null || sInstance.mMusicDataObtain != music)
            sInstance = new SearchDataObtain(music);
        return sInstance;
    }

    private SearchDataObtain(MusicDataObtain musicDataObtain) {
        mMusicDataObtain = musicDataObtain;
    }

    /** A title that holds the search word, at keyPosition. */
    public static class SearchResult {
        public int keyPosition;
        public String title;
        /** One of the TYPE_ kinds. */
        public int type;
        public int id;
        /** The artist of a song; the number of songs (or videos) of the others. */
        public String subtitle;
        /** A playlist of videos. */
        public boolean video;
        /** The song, for TYPE_SONGS. */
        public DbMusic music;
    }

    /**
     * The results by kind (songs, artists, albums, playlists, genres), each kind ordered by the
     * keyword's position in the title, then by title.
     */
    public void search(String keyWord, IDataObtain.IDBResCallback<List<SearchResult>> callback) {
        final String key = keyWord.toLowerCase(Locale.getDefault());
        mMusicDataObtain.run(new Callable<List<SearchResult>>() {
            @Override
            public List<SearchResult> call() {
                List<SearchResult> results = new ArrayList<>();
                for (DbMusic music : mMusicDataObtain.musicWhere(MusicDataObtain.LOCAL + " AND instr(lower(m.title), ?) > 0",
                        "instr(lower(m.title), ?), m.title", key, key)) {
                    SearchResult result = result(TYPE_SONGS, music.id, music.title, key);
                    result.subtitle = music.artistName;
                    result.music = music;
                    results.add(result);
                }
                query(results, TYPE_ARTIST, "artist", key);
                query(results, TYPE_ALBUM, "album", key);
                try (Cursor c = mMusicDataObtain.db().rawQuery("SELECT p._id, p.name, p.description,"
                        + " (SELECT count(*) FROM playlist_music pm WHERE pm.playlist_id = p._id)"
                        + " + (SELECT count(*) FROM playlist_video pv WHERE pv.playlist_id = p._id)"
                        + " FROM playlist p WHERE instr(lower(p.name), ?) > 0 ORDER BY instr(lower(p.name), ?), p.name",
                        MusicDataObtain.args(key, key))) {
                    while (c.moveToNext()) {
                        SearchResult result = result(TYPE_PLAYLIST, c.getInt(0), c.getString(1), key);
                        result.video = DbPlaylist.VIDEO.equals(c.getString(2));
                        result.subtitle = String.valueOf(c.getInt(3));
                        results.add(result);
                    }
                }
                query(results, TYPE_GENRES, "genre", key);
                return results;
            }
        }, null, callback);
    }

    /** The artists, albums or genres of local songs whose names hold the key, with their song counts. */
    private void query(List<SearchResult> results, int type, String table, String key) {
        try (Cursor c = mMusicDataObtain.db().rawQuery("SELECT g._id, g.name, count(*) FROM music m JOIN " + table
                + " g ON g._id = m." + table + "_id WHERE " + MusicDataObtain.LOCAL + " AND instr(lower(g.name), ?) > 0"
                + " GROUP BY g._id ORDER BY instr(lower(g.name), ?), g.name", MusicDataObtain.args(key, key))) {
            while (c.moveToNext()) {
                SearchResult result = result(type, c.getInt(0), c.getString(1), key);
                result.subtitle = String.valueOf(c.getInt(2));
                results.add(result);
            }
        }
    }

    private static SearchResult result(int type, int id, String title, String key) {
        SearchResult result = new SearchResult();
        result.type = type;
        result.id = id;
        result.title = title;
        result.keyPosition = title.toLowerCase(Locale.getDefault()).indexOf(key);
        return result;
    }
}
