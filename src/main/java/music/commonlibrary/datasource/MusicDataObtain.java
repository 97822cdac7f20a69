/*
 * A SQLite store, music.db, holding songs together with their named artists, albums and genres,
 * plus playlists, a play queue and videos. It is filled from the phone's media store and from
 * online items. Each public request wraps its work in run, which executes it inside a transaction
 * on RxJava's single scheduler and delivers the answer on the main thread. Requests therefore run
 * one at a time in the order they were made. Pending answers are tracked per callback, so
 * removeCallBack can drop them. Changes post PlaylistChangedEvent or ArtistUpdatedEvent on
 * EventBus from inside the request's transaction.
 */
package music.commonlibrary.datasource;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import music.commonlibrary.accessor.CommonSettingValue;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbMusicGroup;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.event.ArtistUpdatedEvent;
import music.commonlibrary.datasource.event.PlaylistChangedEvent;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.datasource.utils.ISyncListener;
import music.commonlibrary.utils.CommonLog;

/**
 * The local music database: the songs scanned from the phone's media store and the online ones,
 * their albums, artists and genres, playlists, favourites and the play queue. Every request runs
 * on one background thread, in the order made, and answers on the main thread; a failed request
 * answers null (false for Boolean answers).
 */
public class MusicDataObtain implements IDataObtain {
    private static final String TAG = "MusicDataObtain";
    /**
     * Negative ids name the automatic playlists. User playlists take positive AUTOINCREMENT ids,
     * so the two kinds never share an id.
     */
    public static final int PLAYLIST_RECENT = -1;
    public static final int PLAYLIST_LAST_ADD = -2;
    public static final int PLAYLIST_FAVORITE_MUSIC = -3;
    public static final int PLAYLIST_MOST_PLAYED = -4;
    public static final int PLAYLIST_FAVORITE_VIDEO = -5;
    /** How many songs the recent, last added and most played playlists hold. */
    private static final String AUTO_LIMIT = "100";
    /** Rows of the queue table: the queue in order, shuffled, and the current song. */
    private static final int QUEUE_ORDER = 0, QUEUE_SHUFFLED = 1, QUEUE_CURRENT = 2;

    /**
     * Column order matters: readMusic reads indexes 0 to 7, and groups appends the group id and
     * name as indexes 8 and 9.
     */
    private static final String MUSIC_COLUMNS = "SELECT m._id, m.title, m.display_name, m.path, m.url, m.duration, m.favourite, a.name";
    /**
     * The LEFT JOIN keeps songs that have no artist; their artist name reads as null.
     */
    private static final String MUSIC_FROM = " FROM music m LEFT JOIN artist a ON a._id = m.artist_id";
    /**
     * Local songs have a file path, while online songs are stored with the path ''.
     */
    static final String LOCAL = "m.path != ''";

    private static MusicDataObtain sInstance;

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    /**
     * Each callback's in-flight observers. removeCallBack disposes all of them, while a finished
     * request removes only its own.
     */
    private final Map<IDBResCallback<?>, CompositeDisposable> mPending = new HashMap<>();
    /**
     * String resource ids for the automatic playlists -1 to -5, in that order. Stays null until
     * setPlaylistNames runs.
     */
    private int[] mPlaylistNames;

    /**
     * Synchronized so that concurrent first calls build a single instance.
     */
    public static synchronized MusicDataObtain getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Builds a new instance whenever the caller's application context differs from the one
        // held.
        if (sInstance == null || sInstance.mContext != app)
            sInstance = new MusicDataObtain(app);
        return sInstance;
    }

    private MusicDataObtain(Context context) {
        mContext = context;
        // onCreate runs only when music.db does not exist yet. Schema changes made here therefore
        // reach existing databases only through a version bump handled in onUpgrade.
        mHelper = new SQLiteOpenHelper(context, "music.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // favourite holds the time the song was marked (0 means not marked), which orders
                // the favourite playlist. play_count and last_played feed the most played and
                // recent playlists.
                db.execSQL("CREATE TABLE music (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, display_name TEXT,"
                        + " path TEXT, url TEXT, duration INTEGER, artist_id INTEGER, album_id INTEGER, genre_id INTEGER,"
                        + " date_added INTEGER, favourite INTEGER DEFAULT 0, play_count INTEGER DEFAULT 0,"
                        + " last_played INTEGER DEFAULT 0)");
                // The UNIQUE names let nameId find each artist, album or genre in exactly one row.
                for (String table : new String[]{"artist", "album", "genre"})
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
                db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT)");
                // The UNIQUE pair rejects a repeat of the same song in the same playlist; the
                // insert with CONFLICT_IGNORE then returns -1.
                db.execSQL("CREATE TABLE playlist_music (playlist_id INTEGER, music_id INTEGER, UNIQUE (playlist_id, music_id))");
                // One table holds three lists, told apart by kind: QUEUE_ORDER, QUEUE_SHUFFLED and
                // QUEUE_CURRENT, each ordered by pos. The current row is written without a pos.
                db.execSQL("CREATE TABLE queue (kind INTEGER, pos INTEGER, music_id INTEGER)");
                // Videos are found by youtube_id. Their favourite and last_played columns hold
                // timestamps, with 0 meaning no.
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, youtube_id TEXT UNIQUE, title TEXT,"
                        + " published_at TEXT, url TEXT, thumbnail TEXT, video_data TEXT, favourite INTEGER DEFAULT 0,"
                        + " last_played INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE playlist_video (playlist_id INTEGER, video_id INTEGER, UNIQUE (playlist_id, video_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Runs the work in a transaction on the database thread and hands its result, or failed when
     * it throws (nothing written then), to the callback on the main thread.
     */
    <T> void run(final Callable<T> work, final T failed, final IDBResCallback<T> callback) {
        // The callable returns a one-element list because RxJava 2's fromCallable does not accept
        // a null result, and both the failed value and a real answer may be null.
        DisposableSingleObserver<List<T>> observer = new DisposableSingleObserver<List<T>>() {
            @Override
            public void onSuccess(List<T> result) {
                // Unregisters this observer before answering, so mPending drops the callback's
                // entry once its last request is answered.
                forget(callback, this);
                if (callback != null)
                    callback.complete(result.get(0));
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        // The observer is registered before the work is subscribed, so a removeCallBack made at
        // any later point disposes it and the callback hears no answer.
        synchronized (mPending) {
            CompositeDisposable calls = mPending.get(callback);
            // A null callback is a valid HashMap key, so requests without a callback share one
            // entry.
            if (calls == null)
                mPending.put(callback, calls = new CompositeDisposable());
            calls.add(observer);
        }
        // Schedulers.single runs every request on one thread, so requests execute in submission
        // order and never overlap. The db() calls inside work reach the same open database.
        Single.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                SQLiteDatabase db = db();
                // Everything the work writes commits together. If it throws, endTransaction rolls
                // the writes back because setTransactionSuccessful was never reached.
                db.beginTransaction();
                try {
                    T result = work.call();
                    db.setTransactionSuccessful();
                    return Collections.singletonList(result);
                } catch (Exception e) {
                    CommonLog.e(TAG, "request failed: " + Log.getStackTraceString(e));
                    // The failed value stands in for the result; the exception is only logged.
                    return Collections.singletonList(failed);
                } finally {
                    db.endTransaction();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void forget(IDBResCallback<?> callback, DisposableSingleObserver<?> observer) {
        synchronized (mPending) {
            CompositeDisposable calls = mPending.get(callback);
            // CompositeDisposable.delete removes the observer without disposing it. The map entry
            // goes only when no other request of the same callback is still pending.
            if (calls != null && calls.delete(observer) && calls.size() == 0)
                mPending.remove(callback);
        }
    }

    /** Drops the callback's pending answers. */
    public void removeCallBack(IDBResCallback<?> callback) {
        synchronized (mPending) {
            // Disposing the observers stops the callback from receiving their answers.
            CompositeDisposable calls = mPending.remove(callback);
            if (calls != null)
                calls.dispose();
        }
    }

    SQLiteDatabase db() {
        // SQLiteOpenHelper keeps the writable database open after the first call, so repeated
        // calls share one connection.
        return mHelper.getWritableDatabase();
    }

    /**
     * Turns bind values into selectionArgs strings. A null becomes the text "null" through
     * String.valueOf.
     */
    static String[] args(Object... values) {
        String[] ret = new String[values.length];
        for (int i = 0; i < values.length; i++)
            ret[i] = String.valueOf(values[i]);
        return ret;
    }

    private static DbMusic readMusic(Cursor c) {
        DbMusic music = new DbMusic();
        music.id = c.getInt(0);
        music.title = c.getString(1);
        music.displayName = c.getString(2);
        music.path = c.getString(3);
        music.url = c.getString(4);
        music.duration = c.getLong(5);
        // favourite stores a timestamp, so any positive value means the song is marked.
        music.setFavourite(c.getLong(6) > 0);
        music.artistName = c.getString(7);
        return music;
    }

    /** The songs a query of MUSIC_COLUMNS reads, each row read from its first columns. */
    private List<DbMusic> musicList(String sql, Object... values) {
        List<DbMusic> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor c = db().rawQuery(sql, args(values))) {
            while (c.moveToNext())
                list.add(readMusic(c));
        }
        return list;
    }

    List<DbMusic> musicWhere(String where, String orderBy, Object... values) {
        // where and orderBy are pasted into the SQL text, and only values are bound. That is why
        // getPlayListMusicRxJava appends LIMIT to orderBy.
        return musicList(MUSIC_COLUMNS + MUSIC_FROM + " WHERE " + where + " ORDER BY " + orderBy, values);
    }

    private DbMusic music(int id) {
        List<DbMusic> list = musicWhere("m._id = ?", "m._id", id);
        // Null when no song has the id.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The id of the name in an artist, album or genre table, added when new; null for no name. */
    private Long nameId(SQLiteDatabase db, String table, String name) {
        // No name stores a null foreign key, and the inner join in groups then leaves that song
        // out.
        if (name == null)
            return null;
        try (Cursor c = db.rawQuery("SELECT _id FROM " + table + " WHERE name = ?", args(name))) {
            if (c.moveToFirst())
                return c.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        // For a new name, answers the row id that insert returns.
        return db.insert(table, null, values);
    }

    // ---------------------------------------------------------------- library sync

    /**
     * Scans the songs of the phone's media store into the database: new files are added, changed
     * ones updated and gone ones removed (from playlists and the queue too). New songs found when
     * the library had songs mark it updated (CommonSettingValue).
     */
    public void updateSongsToDB(final ISyncListener listener) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                scan();
                return true;
            }
        }, false, new IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean data) {
                if (listener != null)
                    listener.onComplete();
            }
        });
    }

    /**
     * Runs inside the transaction that updateSongsToDB's run opens, so a failure midway leaves the
     * database as it was.
     */
    private void scan() {
        SQLiteDatabase db = db();
        Map<String, Integer> known = new HashMap<>();
        // Maps each known local path to its song id. Entries still left after the loop are songs
        // the media store no longer lists.
        try (Cursor c = db.rawQuery("SELECT path, _id FROM music WHERE path != ''", null)) {
            while (c.moveToNext())
                known.put(c.getString(0), c.getInt(1));
        }
        // A first scan into an empty library adds songs without raising the update flag.
        boolean hadSongs = !known.isEmpty();
        int added = 0;
        ContentResolver resolver = mContext.getContentResolver();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED};
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(5);
                ContentValues values = new ContentValues();
                values.put("title", c.getString(1));
                values.put("display_name", c.getString(2));
                values.put("artist_id", nameId(db, "artist", c.getString(3)));
                values.put("album_id", nameId(db, "album", c.getString(4)));
                // Each song costs one genre query to the media store, made with the media store's
                // audio id.
                values.put("genre_id", nameId(db, "genre", genre(resolver, c.getInt(0))));
                values.put("duration", c.getLong(6));
                // The media store gives DATE_ADDED in seconds; multiplying by 1000 gives
                // milliseconds, like the other timestamps.
                values.put("date_added", c.getLong(7) * 1000);
                // remove both finds the song and marks it as seen, so only songs that have gone
                // stay in known.
                Integer id = known.remove(path);
                if (id == null) {
                    values.put("path", path);
                    values.put("url", "");
                    db.insert("music", null, values);
                    added++;
                } else {
                    // Existing rows keep their id, favourite mark, play count, last_played and
                    // playlist entries. Only the fields that come from the media store are
                    // rewritten.
                    db.update("music", values, "_id = ?", args(id));
                }
            }
            // Songs whose files left the media store are deleted together with their playlist and
            // queue rows.
            for (int id : known.values())
                deleteMusic(db, id);
        }
        // For example, a library of 10 songs that scans 12 files adds 2 and sets the flag, while a
        // first scan of 12 into an empty library does not.
        if (added > 0 && hadSongs)
            CommonSettingValue.getIns(mContext).setMusicUpdate(true);
        // Artists may have changed only when songs were added or removed. Updates to existing
        // songs post nothing.
        if (added > 0 || !known.isEmpty())
            EventBus.getDefault().post(new ArtistUpdatedEvent());
    }

    /**
     * Clears the song from every table that refers to it, so no playlist or queue row is left
     * pointing at a missing song.
     */
    private static void deleteMusic(SQLiteDatabase db, int id) {
        db.delete("music", "_id = ?", args(id));
        db.delete("playlist_music", "music_id = ?", args(id));
        db.delete("queue", "music_id = ?", args(id));
    }

    /**
     * The first genre the media store lists for its own audio id, or null when there is none.
     */
    private static String genre(ContentResolver resolver, int audioId) {
        try (Cursor c = resolver.query(MediaStore.Audio.Genres.getContentUriForAudioId("external", audioId),
                new String[]{MediaStore.Audio.Genres.NAME}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * The string resources that name the automatic playlists -1 to -5.
     */
    public void setPlaylistNames(int recentRes, int lastAddRes, int favoriteMusicRes, int mostPlayedRes, int favoriteVideoRes) {
        // The order matches ids -1 to -5: index i names playlist -1 - i.
        mPlaylistNames = new int[]{recentRes, lastAddRes, favoriteMusicRes, mostPlayedRes, favoriteVideoRes};
    }

    // ---------------------------------------------------------------- songs

    /** The local songs, by title. */
    public void getMusicListRxJava(IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                // Sorted by title, ignoring case. Online songs, which have an empty path, are left
                // out.
                return musicWhere(LOCAL, "m.title COLLATE NOCASE");
            }
        }, null, callback);
    }

    public void getMusicByIDRxJava(final int id, IDBResCallback<DbMusic> callback) {
        run(new Callable<DbMusic>() {
            @Override
            public DbMusic call() {
                return music(id);
            }
        }, null, callback);
    }

    /**
     * Keeps an online song, found again by its url, and answers the stored record.
     */
    public void addSoundCloudMusic(final DbMusic music, IDBResCallback<DbMusic> callback) {
        run(new Callable<DbMusic>() {
            @Override
            public DbMusic call() {
                SQLiteDatabase db = db();
                ContentValues values = new ContentValues();
                values.put("title", music.title);
                values.put("display_name", music.displayName);
                values.put("artist_id", nameId(db, "artist", music.artistName));
                values.put("path", "");
                values.put("url", music.url);
                values.put("duration", music.duration);
                // Updating first and inserting only when no row has this url keeps a single row,
                // and so a single id, for a song stored more than once.
                if (db.update("music", values, "url = ?", args(music.url)) == 0)
                    db.insert("music", null, values);
                // Reads the row back by url so the answer carries the stored id and artist name.
                List<DbMusic> list = musicWhere("m.url = ?", "m._id", music.url);
                return list.isEmpty() ? null : list.get(0);
            }
        }, null, callback);
    }

    public void setMusicFavouriteRxJava(final int musicId, final boolean favourite, IDBResCallback<Boolean> callback) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                // Marking stores the current time, which lists newer favourites first; 0 unmarks
                // the song.
                values.put("favourite", favourite ? System.currentTimeMillis() : 0);
                // An id that matches no row changes nothing, answers false and posts no event.
                boolean done = db().update("music", values, "_id = ?", args(musicId)) > 0;
                if (done)
                    EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, 1));
                return done;
            }
        }, false, callback);
    }

    // ---------------------------------------------------------------- albums, artists, genres

    public void getAlbumRxJava(IDBResCallback<List<DbAlbum>> callback) {
        groups("album", DbAlbum.class, callback);
    }

    public void getArtistRxJava(IDBResCallback<List<DbArtist>> callback) {
        groups("artist", DbArtist.class, callback);
    }

    public void getGenreRxJava(IDBResCallback<List<DbGenres>> callback) {
        groups("genre", DbGenres.class, callback);
    }

    /** The albums, artists or genres of the local songs, by name, each with its songs. */
    private <T extends DbMusicGroup> void groups(final String table, final Class<T> type, IDBResCallback<List<T>> callback) {
        run(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                List<T> list = new ArrayList<>();
                // The inner JOIN leaves out songs with no row in the group table. Rows come sorted
                // by group, so each group's songs arrive one after another.
                try (Cursor c = db().rawQuery(MUSIC_COLUMNS + ", g._id, g.name" + MUSIC_FROM + " JOIN " + table
                        + " g ON g._id = m." + table + "_id WHERE " + LOCAL
                        + " ORDER BY g.name COLLATE NOCASE, g._id, m.title COLLATE NOCASE", null)) {
                    T group = null;
                    while (c.moveToNext()) {
                        // A new group starts whenever the id changes. g._id in the sort keeps, for
                        // example, "Rock" and "rock" apart: they are distinct UNIQUE names that
                        // compare equal under NOCASE.
                        if (group == null || group.id != c.getInt(8)) {
                            // newInstance needs an accessible no-argument constructor in the group
                            // class. Otherwise it throws, and run answers null.
                            list.add(group = type.newInstance());
                            group.id = c.getInt(8);
                            group.name = c.getString(9);
                        }
                        group.getMusicList().add(readMusic(c));
                    }
                }
                return list;
            }
        }, null, callback);
    }

    // ---------------------------------------------------------------- playlists

    /** The automatic playlists -1 to -5, then the user's, oldest first. */
    public void getAllPlaylistsRxJava(IDBResCallback<List<DbPlaylist>> callback) {
        run(new Callable<List<DbPlaylist>>() {
            @Override
            public List<DbPlaylist> call() {
                List<DbPlaylist> list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    // Without setPlaylistNames, the automatic playlists get empty names.
                    String name = mPlaylistNames == null ? "" : mContext.getString(mPlaylistNames[i]);
                    // i from 0 to 4 gives ids -1 to -5; only -5, favourite videos, is a video
                    // list. The third argument fills the description slot, which carries the
                    // list's kind, DbPlaylist.MUSIC or DbPlaylist.VIDEO.
                    list.add(new DbPlaylist(-1 - i, name, -1 - i == PLAYLIST_FAVORITE_VIDEO ? DbPlaylist.VIDEO : DbPlaylist.MUSIC));
                }
                try (Cursor c = db().rawQuery("SELECT _id, name, description FROM playlist ORDER BY _id", null)) {
                    while (c.moveToNext())
                        list.add(new DbPlaylist(c.getInt(0), c.getString(1), c.getString(2)));
                }
                return list;
            }
        }, null, callback);
    }

    /**
     * The songs of a playlist: recent (last played first), last added, favourite music (last
     * marked first), most played, or a user playlist in the order they were added.
     */
    public void getPlayListMusicRxJava(final int playlistId, IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                switch (playlistId) {
                    case PLAYLIST_RECENT:
                        // Online songs count here too, because the only filter is last_played.
                        return musicWhere("m.last_played > 0", "m.last_played DESC LIMIT " + AUTO_LIMIT);
                    case PLAYLIST_LAST_ADD:
                        // m._id settles ties between songs whose date_added falls in the same
                        // second.
                        return musicWhere(LOCAL, "m.date_added DESC, m._id DESC LIMIT " + AUTO_LIMIT);
                    case PLAYLIST_FAVORITE_MUSIC:
                        return musicWhere("m.favourite > 0", "m.favourite DESC");
                    case PLAYLIST_MOST_PLAYED:
                        // Ties in play count go to the song played more recently.
                        return musicWhere("m.play_count > 0", "m.play_count DESC, m.last_played DESC LIMIT " + AUTO_LIMIT);
                    default:
                        // Any other id goes through playlist_music. That includes -5, which holds
                        // no songs there and answers an empty list.
                        return musicList(MUSIC_COLUMNS + MUSIC_FROM + " JOIN playlist_music p ON p.music_id = m._id"
                                + " WHERE p.playlist_id = ? ORDER BY p.rowid", playlistId);
                }
            }
        }, null, callback);
    }

    public void addPlayListRxJava(final String name, IDBResCallback<DbPlaylist> callback) {
        // Creates a song playlist, storing DbPlaylist.MUSIC as its description.
        addPlayListRxJava(name, DbPlaylist.MUSIC, callback);
    }

    /** A new user playlist of songs (DbPlaylist.MUSIC) or of videos (DbPlaylist.VIDEO). */
    public void addPlayListRxJava(final String name, final String description, IDBResCallback<DbPlaylist> callback) {
        run(new Callable<DbPlaylist>() {
            @Override
            public DbPlaylist call() {
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("description", description);
                // insertOrThrow makes a failed insert throw, so run answers null rather than a
                // playlist with id -1.
                long id = db().insertOrThrow("playlist", null, values);
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_ADD, 0));
                return new DbPlaylist((int) id, name, description);
            }
        }, null, callback);
    }

    /**
     * Adds the songs to a user playlist, or marks them favourite for the favourite music
     * playlist; answers how many were new to it.
     */
    public void addMusicListToPlayListRxJava(final List<Integer> musicIds, final int playlistId, IDBResCallback<Integer> callback) {
        run(new Callable<Integer>() {
            @Override
            public Integer call() {
                SQLiteDatabase db = db();
                int added = 0;
                for (Integer musicId : musicIds) {
                    // Favourite music has no join rows, so marking sets the timestamp instead. The
                    // favourite = 0 condition counts only songs that were not marked yet.
                    if (playlistId == PLAYLIST_FAVORITE_MUSIC) {
                        ContentValues values = new ContentValues();
                        values.put("favourite", System.currentTimeMillis());
                        added += db.update("music", values, "_id = ? AND favourite = 0", args(musicId));
                    } else if (playlistId > 0) {
                        ContentValues values = new ContentValues();
                        values.put("playlist_id", playlistId);
                        values.put("music_id", musicId);
                        // CONFLICT_IGNORE returns -1 for a pair already present. For example,
                        // adding [3, 5] when 5 is already there answers 1.
                        if (db.insertWithOnConflict("playlist_music", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1)
                            added++;
                    }
                }
                // Other negative ids fall through both branches: nothing is added, the answer is
                // 0, and the event still posts.
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, added));
                return added;
            }
        }, null, callback);
    }

    public void renamePlayListRxJava(final int playlistId, final String name, IDBResCallback<DbPlaylist> callback) {
        run(new Callable<DbPlaylist>() {
            @Override
            public DbPlaylist call() {
                ContentValues values = new ContentValues();
                values.put("name", name);
                // An id with no row answers null and posts no event; the automatic playlist ids
                // never match.
                if (db().update("playlist", values, "_id = ?", args(playlistId)) == 0)
                    return null;
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_CHANGE, 0));
                try (Cursor c = db().rawQuery("SELECT description FROM playlist WHERE _id = ?", args(playlistId))) {
                    // The row was just updated in the same transaction, so moveToFirst finds it.
                    c.moveToFirst();
                    return new DbPlaylist(playlistId, name, c.getString(0));
                }
            }
        }, null, callback);
    }

    public void deletePlayListRxJava(final int playlistId, IDBResCallback<Boolean> callback) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both join tables are cleared, since a playlist may hold either songs or videos.
                db().delete("playlist_music", "playlist_id = ?", args(playlistId));
                db().delete("playlist_video", "playlist_id = ?", args(playlistId));
                // An automatic playlist id matches no playlist row and answers false.
                boolean done = db().delete("playlist", "_id = ?", args(playlistId)) > 0;
                if (done)
                    EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_CHANGE, 0));
                return done;
            }
        }, false, callback);
    }

    /**
     * Takes the songs out of a user playlist, or out of favourite music; answers how many left it.
     */
    public void removeMusicFromPlayListRxJava(final List<DbMusic> musics, final int playlistId, IDBResCallback<Integer> callback) {
        run(new Callable<Integer>() {
            @Override
            public Integer call() {
                int removed = 0;
                for (DbMusic music : musics) {
                    if (playlistId == PLAYLIST_FAVORITE_MUSIC) {
                        ContentValues values = new ContentValues();
                        values.put("favourite", 0);
                        // The favourite > 0 condition counts only songs that were marked.
                        removed += db().update("music", values, "_id = ? AND favourite > 0", args(music.id));
                    } else {
                        // An automatic id other than -3 matches no join rows and answers 0.
                        removed += db().delete("playlist_music", "playlist_id = ? AND music_id = ?", args(playlistId, music.id));
                    }
                }
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, removed));
                return removed;
            }
        }, null, callback);
    }

    /**
     * Deletes the songs from the phone (their files) and the database, playlists and queue too.
     */
    public void deleteMusicRxJava(final List<DbMusic> musics, IDBResCallback<Boolean> callback) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (DbMusic music : musics) {
                    // Files are deleted only for songs that isLocal accepts, but every song leaves
                    // the database, its playlists and the queue.
                    if (music.isLocal())
                        new File(music.path).delete();
                    deleteMusic(db(), music.id);
                }
                // Reports the number of songs asked for, whether or not each one existed.
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, musics.size()));
                EventBus.getDefault().post(new ArtistUpdatedEvent());
                return true;
            }
        }, false, callback);
    }

    // ---------------------------------------------------------------- play queue

    private List<DbMusic> queue(int kind) {
        // The inner join leaves out queue rows whose song no longer exists.
        return musicList(MUSIC_COLUMNS + MUSIC_FROM + " JOIN queue q ON q.music_id = m._id WHERE q.kind = ? ORDER BY q.pos", kind);
    }

    /** The queue as it plays: shuffled when a shuffled order is kept, else in order. */
    private List<DbMusic> playQueue() {
        // An empty shuffled list means shuffle is off, and the ordered list plays instead.
        List<DbMusic> shuffled = queue(QUEUE_SHUFFLED);
        return shuffled.isEmpty() ? queue(QUEUE_ORDER) : shuffled;
    }

    /**
     * Rewrites one kind as a whole, numbering pos from 0 to size - 1 in list order. An empty list
     * leaves no rows, which for QUEUE_SHUFFLED turns shuffle off.
     */
    private void writeQueue(int kind, List<DbMusic> musics) {
        SQLiteDatabase db = db();
        db.delete("queue", "kind = ?", args(kind));
        for (int i = 0; i < musics.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("kind", kind);
            values.put("pos", i);
            values.put("music_id", musics.get(i).id);
            db.insert("queue", null, values);
        }
    }

    private interface QueueEdit {
        void edit(List<DbMusic> queue);
    }

    /**
     * Applies the edit to the queue in order and, when kept, to the shuffled one; answers the
     * queue as it plays.
     */
    private void editQueue(final QueueEdit edit, IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                // The ordered list is always edited, but the shuffled list only when it has rows,
                // so an edit never starts a shuffled order.
                for (int kind : new int[]{QUEUE_ORDER, QUEUE_SHUFFLED}) {
                    List<DbMusic> queue = queue(kind);
                    if (kind == QUEUE_ORDER || !queue.isEmpty()) {
                        // Both lists get the same edit, so a song added or removed appears in, or
                        // vanishes from, each of them.
                        edit.edit(queue);
                        writeQueue(kind, queue);
                    }
                }
                return playQueue();
            }
        }, null, callback);
    }

    public void getPlayQueueRxJava(IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                return playQueue();
            }
        }, null, callback);
    }

    /** Replaces the queue, in order. */
    public void replaceMusicToQueue(final List<DbMusic> musics, IDBResCallback<List<DbMusic>> callback) {
        replaceMusicToQueue(musics, new ArrayList<DbMusic>(), callback);
    }

    /** Replaces the queue in order and its shuffled order (none when empty). */
    public void replaceMusicToQueue(final List<DbMusic> ordered, final List<DbMusic> shuffled, IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                writeQueue(QUEUE_ORDER, ordered);
                // The two-argument replace passes an empty shuffled list here, which turns shuffle
                // off.
                writeQueue(QUEUE_SHUFFLED, shuffled);
                return playQueue();
            }
        }, null, callback);
    }

    /** Keeps the shuffled order; the order before shuffling stays for sequencePlayqueueRxJava. */
    public void setShufflePlayqueueRxJava(final List<DbMusic> shuffled, IDBResCallback<Boolean> callback) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                writeQueue(QUEUE_SHUFFLED, shuffled);
                return true;
            }
        }, false, callback);
    }

    /** Drops the shuffled order and answers the queue in order. */
    public void sequencePlayqueueRxJava(IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                // Removing the shuffled rows makes playQueue fall back to the ordered list.
                writeQueue(QUEUE_SHUFFLED, new ArrayList<DbMusic>());
                return queue(QUEUE_ORDER);
            }
        }, null, callback);
    }

    /**
     * Puts the songs after the song where (at the start when where is null or not queued), moving
     * those already queued.
     */
    public void insertMusicsToQueueRxJava(final DbMusic where, final List<DbMusic> musics, IDBResCallback<List<DbMusic>> callback) {
        editQueue(new QueueEdit() {
            @Override
            public void edit(List<DbMusic> queue) {
                // Songs being moved are taken out before the anchor is looked up. With queue [A,
                // B, C], where B and musics [C], the result is [A, B, C]. If where is itself among
                // musics, indexOf answers -1 and the songs go to the start.
                queue.removeAll(musics);
                queue.addAll(queue.indexOf(where) + 1, musics);
            }
        }, callback);
    }

    /** Puts the songs at the end, moving those already queued. */
    public void addMusicsToQueueRxJava(final List<DbMusic> musics, IDBResCallback<List<DbMusic>> callback) {
        editQueue(new QueueEdit() {
            @Override
            public void edit(List<DbMusic> queue) {
                // Queue [A, B, C] plus [A, D] gives [B, C, A, D].
                queue.removeAll(musics);
                queue.addAll(musics);
            }
        }, callback);
    }

    /** Moves the song from to where the song to is, in the queue as it plays. */
    public void moveMusicInPlayqueueRxJava(final DbMusic from, final DbMusic to, IDBResCallback<List<DbMusic>> callback) {
        run(new Callable<List<DbMusic>>() {
            @Override
            public List<DbMusic> call() {
                // Edits only the list that plays; the other list keeps its order.
                int kind = queue(QUEUE_SHUFFLED).isEmpty() ? QUEUE_ORDER : QUEUE_SHUFFLED;
                List<DbMusic> queue = queue(kind);
                int fromIndex = queue.indexOf(from), toIndex = queue.indexOf(to);
                if (fromIndex >= 0 && toIndex >= 0) {
                    // With [A, B, C, D], moving A onto C (index 2) gives [B, C, A, D], while
                    // moving D onto B (index 1) gives [A, D, B, C].
                    queue.add(toIndex, queue.remove(fromIndex));
                    writeQueue(kind, queue);
                }
                // When either song is missing, nothing is written and the list comes back
                // unchanged.
                return queue;
            }
        }, null, callback);
    }

    public void deleteMusicInQueueRxJava(int musicId, IDBResCallback<List<DbMusic>> callback) {
        // A bare record carrying only the id; removal matches it against the queued songs through
        // DbMusic.equals.
        DbMusic music = new DbMusic();
        music.id = musicId;
        deleteMusicInQueueRxJava(Collections.singletonList(music), callback);
    }

    public void deleteMusicInQueueRxJava(final List<DbMusic> musics, IDBResCallback<List<DbMusic>> callback) {
        editQueue(new QueueEdit() {
            @Override
            public void edit(List<DbMusic> queue) {
                queue.removeAll(musics);
            }
        }, callback);
    }

    /**
     * Makes the song the current one (-1: none) and counts the play; answers its record.
     */
    public void playMusic(final int musicId, IDBResCallback<DbMusic> callback) {
        run(new Callable<DbMusic>() {
            @Override
            public DbMusic call() {
                SQLiteDatabase db = db();
                // Keeps at most one current row: the previous one is removed first, and -1 leaves
                // none.
                db.delete("queue", "kind = ?", args(QUEUE_CURRENT));
                if (musicId == -1)
                    return null;
                ContentValues values = new ContentValues();
                values.put("kind", QUEUE_CURRENT);
                values.put("music_id", musicId);
                db.insert("queue", null, values);
                // Counts the play and stamps last_played, which feed the most played and recent
                // playlists.
                db.execSQL("UPDATE music SET play_count = play_count + 1, last_played = ? WHERE _id = ?",
                        args(System.currentTimeMillis(), musicId));
                // Answers null when no song has the id, though the current row has already been
                // written by then.
                return music(musicId);
            }
        }, null, callback);
    }

    public void getCurrentPlayingMusicRxJava(IDBResCallback<DbMusic> callback) {
        run(new Callable<DbMusic>() {
            @Override
            public DbMusic call() {
                // Read through the join, so a current id with no matching song answers null.
                List<DbMusic> current = queue(QUEUE_CURRENT);
                return current.isEmpty() ? null : current.get(0);
            }
        }, null, callback);
    }

    // ---------------------------------------------------------------- videos

    /** Keeps the video (found again by its YouTube id), sets its local id and answers it. */
    private int storeVideo(CloudMedia media) {
        ContentValues values = new ContentValues();
        values.put("youtube_id", media.YoutubeVideoID);
        values.put("title", media.Title);
        values.put("published_at", media.PublishedAt);
        values.put("url", media.URL);
        values.put("thumbnail", media.Thumbnails == null ? null : media.Thumbnails.URL);
        values.put("video_data", media.videoData);
        // Updating, then inserting only on a miss, keeps one row per YouTube id and leaves its
        // local id, favourite and last_played untouched.
        if (db().update("video", values, "youtube_id = ?", args(media.YoutubeVideoID)) == 0)
            db().insert("video", null, values);
        try (Cursor c = db().rawQuery("SELECT _id FROM video WHERE youtube_id = ?", args(media.YoutubeVideoID))) {
            c.moveToFirst();
            // Writes the local id into the media object as well as returning it.
            return media.id = c.getInt(0);
        }
    }

    private List<CloudMedia> videoList(String sql, Object... values) {
        List<CloudMedia> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT v._id, v.youtube_id, v.title, v.published_at, v.url, v.video_data, v.favourite,"
                + " v.thumbnail FROM video v " + sql, args(values))) {
            while (c.moveToNext()) {
                Thumbnails thumbnails = new Thumbnails();
                thumbnails.URL = c.getString(7);
                // Column indexes follow the select list. favourite, at index 6, is read as a long
                // timestamp.
                list.add(new CloudMedia(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), null, c.getLong(6), thumbnails));
            }
        }
        return list;
    }

    /**
     * The videos of a playlist: favourite videos (last marked first), or a user video playlist in
     * the order they were added.
     */
    public void getPlayListVideoRxJava(final int playlistId, IDBResCallback<List<CloudMedia>> callback) {
        run(new Callable<List<CloudMedia>>() {
            @Override
            public List<CloudMedia> call() {
                // v._id DESC settles ties between videos marked in the same millisecond.
                if (playlistId == PLAYLIST_FAVORITE_VIDEO)
                    return videoList("WHERE v.favourite > 0 ORDER BY v.favourite DESC, v._id DESC");
                return videoList("JOIN playlist_video p ON p.video_id = v._id WHERE p.playlist_id = ? ORDER BY p.rowid", playlistId);
            }
        }, null, callback);
    }

    /**
     * Adds the videos to a user video playlist, or marks them favourite for favourite videos;
     * answers how many were new to it.
     */
    public void addVideoListToPlayListRxJava(final List<CloudMedia> videos, final int playlistId, IDBResCallback<Integer> callback) {
        run(new Callable<Integer>() {
            @Override
            public Integer call() {
                int added = 0;
                for (CloudMedia media : videos) {
                    // Each video is stored first so that it has a local id, even when it is
                    // already in the list.
                    int id = storeVideo(media);
                    if (playlistId == PLAYLIST_FAVORITE_VIDEO) {
                        ContentValues values = new ContentValues();
                        values.put("favourite", media.favorite = System.currentTimeMillis());
                        // Only unmarked videos are marked and counted, but the media object gets
                        // the new timestamp either way.
                        added += db().update("video", values, "_id = ? AND favourite = 0", args(id));
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("playlist_id", playlistId);
                        values.put("video_id", id);
                        if (db().insertWithOnConflict("playlist_video", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1)
                            added++;
                    }
                }
                // Video changes also post TYPE_MUSIC.
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, added));
                return added;
            }
        }, null, callback);
    }

    /**
     * Takes the videos out of a user video playlist, or out of favourite videos; answers how many left it.
     */
    public void removeVideoFromPlayListRxJava(final List<CloudMedia> videos, final int playlistId, IDBResCallback<Integer> callback) {
        run(new Callable<Integer>() {
            @Override
            public Integer call() {
                int removed = 0;
                for (CloudMedia media : videos) {
                    if (playlistId == PLAYLIST_FAVORITE_VIDEO) {
                        ContentValues values = new ContentValues();
                        values.put("favourite", media.favorite = 0);
                        // storeVideo runs here even for removal, so a video not yet stored is
                        // first added and then matches nothing.
                        removed += db().update("video", values, "_id = ? AND favourite > 0", args(storeVideo(media)));
                    } else {
                        removed += db().delete("playlist_video", "playlist_id = ? AND video_id = ?", args(playlistId, storeVideo(media)));
                    }
                }
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, removed));
                return removed;
            }
        }, null, callback);
    }

    /** Marks the video favourite or not; answers whether it is favourite now. */
    public void setVideoFavouriteRxJava(final CloudMedia media, final boolean favourite, IDBResCallback<Boolean> callback) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                values.put("favourite", media.favorite = favourite ? System.currentTimeMillis() : 0);
                db().update("video", values, "_id = ?", args(storeVideo(media)));
                // Answers the state that was asked for. Because storeVideo guarantees the row
                // exists, the update always finds it.
                EventBus.getDefault().post(new PlaylistChangedEvent(PlaylistChangedEvent.TYPE_MUSIC, 1));
                return favourite;
            }
        }, false, callback);
    }

    public void isVideoFavouriteRxJava(final String youtubeId, IDBResCallback<Boolean> callback) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // False also for a video that was never stored.
                return !videoList("WHERE v.youtube_id = ? AND v.favourite > 0", youtubeId).isEmpty();
            }
        }, false, callback);
    }

    /** Notes that the video was played now: the play history. */
    public void addVideoPlayRxJava(final CloudMedia media) {
        // Passes a null callback, so the answer goes nowhere, but the update still commits.
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                values.put("last_played", System.currentTimeMillis());
                return db().update("video", values, "_id = ?", args(storeVideo(media))) > 0;
            }
        }, false, null);
    }

    /**
     * Keeps the play history to the last AUTO_LIMIT videos played, and forgets the videos that are
     * then in no list, not favourite and not played.
     */
    public void reflashVideoPlay() {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ContentValues values = new ContentValues();
                values.put("last_played", 0);
                // Clears last_played on every video outside the AUTO_LIMIT (100) most recently
                // played. For example, the 101st most recent video drops out of the history.
                db().update("video", values, "_id NOT IN (SELECT _id FROM video WHERE last_played > 0"
                        + " ORDER BY last_played DESC LIMIT " + AUTO_LIMIT + ")", null);
                // Then deletes videos that have no history, no favourite mark and no playlist row.
                // Their local ids are gone after this.
                db().delete("video", "last_played = 0 AND favourite = 0 AND _id NOT IN (SELECT video_id FROM playlist_video)", null);
                return true;
            }
        }, false, null);
    }
}
