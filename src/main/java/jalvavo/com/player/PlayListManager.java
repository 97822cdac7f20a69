/*
 * Keeps an in-memory copy of the play queue and the current track, backed by the MusicDataObtain
 * store, and is shared as a single instance per process. The constructor starts loading both
 * values, so until those callbacks run, mPlayList and currentMusic can be null, and the memory
 * getters return whatever is cached at that moment. Most queue edits send the change to the store
 * first, replace mPlayList with the list the store returns when it is non-null, and then tell the
 * caller whether that list arrived. getNext and getPrevious do no I/O: they pass the cached queue
 * to the processor of the given PlayMode.
 */
package jalvavo.com.player;

import android.content.Context;

import jalvavo.com.player.mode.IModeProcessor;
import jalvavo.com.player.mode.PlayMode;
import jalvavo.com.player.utils.ListUtils;
import jalvavo.com.player.utils.ShuffleUtils;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.utils.CommonLog;

public class PlayListManager {
    /**
     * Created on the first getInstance call; the Context of that first call is the only one used.
     */
    private static PlayListManager mInstance;
    private static final String TAG = PlayListManager.class.getSimpleName();
    private Context mContext;
    private List<DbMusic> mPlayList;
    private DbMusic currentMusic;

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from building two instances.
     */
    public static PlayListManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PlayListManager.class) {
                if (mInstance == null)
                    mInstance = new PlayListManager(context);
            }
        }
        return mInstance;
    }

    private MusicDataObtain getDB() {
        return MusicDataObtain.getInstance(mContext);
    }

    /**
     * Starts the two initial loads without waiting for them, so the instance is returned before
     * mPlayList and currentMusic are filled.
     */
    private PlayListManager(Context context) {
        // Holds the application context so the long-lived singleton does not keep a reference to
        // the caller's own context.
        mContext = context.getApplicationContext();

        // init
        getDB().getPlayQueueRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {
                mPlayList = dbMusics;
                CommonLog.e(TAG, "getPlayQueueRxJava : dbMusics : " + (dbMusics == null ? "null" : dbMusics.size()));
            }
        });

        getDB().getCurrentPlayingMusicRxJava(new IDataObtain.IDBResCallback<DbMusic>() {
            @Override
            public void complete(DbMusic dbMusic) {
                currentMusic = dbMusic;
            }
        });
    }

    /**
     * Returns the cached list object itself, with no load; it is null until some load or edit has
     * stored a list.
     */
    public List<DbMusic> getPlayListMemory() {

        return mPlayList;
    }

    /**
     * Answers from the cache when mPlayList is non-null, even if the list is empty, and reads the
     * store only while nothing is cached.
     */
    public void getPlayList(final IDataObtain.IDBResCallback<List<DbMusic>> callback) {
        if (mPlayList != null) {
            if (callback != null)
                callback.complete(mPlayList);
            return;
        }

        getDB().getPlayQueueRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {

                mPlayList = dbMusics;
                if (callback != null)
                    callback.complete(mPlayList);
            }
        });
    }

    /**
     * Always reads the store and assigns the result unconditionally, so a null result empties the
     * cache and makes the next getPlayList read the store again.
     */
    public void refreshPlayList(final IDataObtain.IDBResCallback<List<DbMusic>> callback) {


        getDB().getPlayQueueRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {

                mPlayList = dbMusics;
                if (callback != null)
                    callback.complete(mPlayList);
            }
        });
    }

    /**
     * After reloading the current track, swaps the queue entry that indexOf matches by equals, so
     * the queue holds the same object as currentMusic.
     */
    public void refreshCurrentMusic(final IDataObtain.IDBResCallback<DbMusic> callback) {

        getDB().getCurrentPlayingMusicRxJava(new IDataObtain.IDBResCallback<DbMusic>() {
            @Override
            public void complete(DbMusic dbMusic) {
                currentMusic = dbMusic;
                if (mPlayList != null) {
                    int index = mPlayList.indexOf(currentMusic);
                    if (index >= 0)
                        mPlayList.set(index, currentMusic); // refresh
                }
                if(callback!=null)
                    callback.complete(dbMusic);
            }
        });
    }

    /**
     * Passes the cached queue and cached current track to ShuffleUtils.shuffleList and stores the
     * result through setShuffledPlayList.
     */
    public void shufflePlayList(IDataObtain.IDBResCallback<Boolean> callback) {

        setShuffledPlayList(ShuffleUtils.shuffleList(getPlayListMemory(), getCurrentMusicMemory()), callback);
    }

    /**
     * On success the cache takes the caller's list, not one returned by the store; when the store
     * reports false, the cache is left as it was.
     */
    public void setShuffledPlayList(final List<DbMusic> shuffledMusics, final IDataObtain.IDBResCallback<Boolean> callback) {
        getDB().setShufflePlayqueueRxJava(shuffledMusics, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean aBoolean) {

                if (aBoolean)
                    mPlayList = shuffledMusics;

                if (callback != null)
                    callback.complete(aBoolean);
            }
        });
    }

    /**
     * Sends the ordered and shuffled lists to the store together; the callback gets true only when
     * the store returns a non-null queue.
     */
    public void setPlayList(List<DbMusic> ordered, List<DbMusic> shuffled, final IDataObtain.IDBResCallback<Boolean> callback) {

        getDB().replaceMusicToQueue(ordered, shuffled, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {

                if (dbMusics != null)
                    mPlayList = dbMusics;

                if (callback != null)
                    callback.complete(dbMusics != null);
            }
        });

    }

    /**
     * Passes the store's list straight to the callback, null included, while the cache is replaced
     * only by a non-null list.
     */
    public void unShufflePlayList(final IDataObtain.IDBResCallback<List<DbMusic>> callback) {

        getDB().sequencePlayqueueRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> ordered) {

                if (ordered != null)
                    mPlayList = ordered;

                if (callback != null)
                    callback.complete(ordered);

            }
        });
    }

    public void replacePlayList(List<DbMusic> newPlayList, final IDataObtain.IDBResCallback<Boolean> callback) {
        getDB().replaceMusicToQueue(newPlayList, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {
                if (dbMusics != null)
                    mPlayList = dbMusics;

                if (callback != null)
                    callback.complete(dbMusics != null);
            }
        });
    }

    /**
     * Reads straight from the store and does not touch either cached value.
     */
    public void getMusicById(int id, IDataObtain.IDBResCallback<DbMusic> callback) {
        getDB().getMusicByIDRxJava(id, callback);
    }

    /**
     * Keeps the current track. With track X cached, the queue becomes [X]; with no current track,
     * it becomes empty.
     */
    public void clearPlayList(final IDataObtain.IDBResCallback<Boolean> callback) {
        ArrayList<DbMusic> list = new ArrayList<>();
        DbMusic mem = getCurrentMusicMemory();
        if (mem != null)
            list.add(mem);
        getDB().replaceMusicToQueue(list, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {
                if (dbMusics != null)
                    mPlayList = dbMusics;

                if (callback != null)
                    callback.complete(dbMusics != null);
            }
        });

    }

    /**
     * musicWhereToInsert is passed to the store as the position reference for the new tracks.
     */
    public void insertMusics(DbMusic musicWhereToInsert, List<DbMusic> musics, final IDataObtain.IDBResCallback<Boolean> callback) {
        getDB().insertMusicsToQueueRxJava(musicWhereToInsert, musics, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {
                if (dbMusics != null)
                    mPlayList = dbMusics;

                if (callback != null)
                    callback.complete(dbMusics != null);
            }
        });

    }

    // currentMusic
    public void getCurrentMusic(final IDataObtain.IDBResCallback<DbMusic> callback) {

        // Cache-first, like getPlayList: the store is read only while currentMusic is null.
        if (currentMusic != null) {
            if (callback != null)
                callback.complete(currentMusic);
            return;
        }
        getDB().getCurrentPlayingMusicRxJava(new IDataObtain.IDBResCallback<DbMusic>() {
            @Override
            public void complete(DbMusic dbMusic) {
                currentMusic = dbMusic;
                if (callback != null)
                    callback.complete(dbMusic);
            }
        });
    }

    /**
     * When no current track is cached, nothing is written and the callback is never called.
     */
    public void setCurrentMusicFavor(final boolean favor, final IDataObtain.IDBResCallback<Boolean> callback) {

        if (currentMusic != null) {
            getDB().setMusicFavouriteRxJava(currentMusic.id, favor, new IDataObtain.IDBResCallback<Boolean>() {
                @Override
                public void complete(Boolean aBoolean) {
                    if (aBoolean) {
                        currentMusic.setFavourite(favor);
                        // Updates the queue entry for the current track as well, so both cached
                        // values show the new flag; a queue that is not loaded yet is skipped.
                        int index = mPlayList == null ? -1 : mPlayList.indexOf(currentMusic);
                        if (index >= 0)
                            mPlayList.set(index, currentMusic);
                    }
                    if (callback != null)
                        callback.complete(aBoolean);
                }
            });
        }

    }

    public DbMusic getCurrentMusicMemory() {

        return currentMusic;
    }

    /**
     * Memory is updated at once. With toDB false, only memory changes; with a null track, -1 is
     * sent as the id.
     */
    public void setCurrentMusic(DbMusic dbMusic, boolean toDB) {
        currentMusic = dbMusic;
        if (toDB) {
            // update state
            getDB().playMusic(currentMusic == null ? -1 : currentMusic.id, new IDataObtain.IDBResCallback<DbMusic>() {
                @Override
                public void complete(DbMusic dbMusic) {
                    // When the write completes, the record returned by the store replaces the one
                    // set above, unless another track has been set since.
                    if (dbMusic != null && dbMusic.equals(PlayListManager.this.currentMusic))
                        PlayListManager.this.currentMusic = dbMusic;
                    CommonLog.e(TAG, "setCurrentMusic: " + dbMusic);
                }
            });
        }

    }

    public void addToPlayList(List<DbMusic> musicList, final IDataObtain.IDBResCallback<Boolean> callback) {

        getDB().addMusicsToQueueRxJava(musicList, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> playQueue) {
                if (playQueue != null)
                    mPlayList = playQueue;

                if (callback != null)
                    callback.complete(playQueue != null);
            }
        });
    }

    public void moveMusic(DbMusic from, DbMusic to, final IDataObtain.IDBResCallback<Boolean> callback) {

        getDB().moveMusicInPlayqueueRxJava(from, to, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> playQueue) {
                if (playQueue != null)
                    mPlayList = playQueue;

                if (callback != null)
                    callback.complete(playQueue != null);
            }
        });
    }

    /**
     * A null music sends nothing and never calls the callback.
     */
    public void deleteFromPlayList(DbMusic music, final IDataObtain.IDBResCallback<Boolean> callback) {
        if (music != null)
            getDB().deleteMusicInQueueRxJava(music.id, new IDataObtain.IDBResCallback<List<DbMusic>>() {
                @Override
                public void complete(List<DbMusic> playQueue) {
                    if (playQueue != null)
                        mPlayList = playQueue;

                    if (callback != null)
                        callback.complete(playQueue != null);
                }
            });
    }

    /**
     * If ListUtils.checkValid rejects the list, nothing is sent and the callback is not called.
     */
    public void deleteFromPlayList(List<DbMusic> musics, final IDataObtain.IDBResCallback<Boolean> callback) {
        if (ListUtils.checkValid(musics))
            getDB().deleteMusicInQueueRxJava(musics, new IDataObtain.IDBResCallback<List<DbMusic>>() {
                @Override
                public void complete(List<DbMusic> playQueque) {
                    if (playQueque != null)
                        mPlayList = playQueque;

                    if (callback != null)
                        callback.complete(playQueque != null);
                }
            });
    }

    /**
     * Uses the cached current track as the insertion position for insertMusics.
     */
    public void addToNext(List<DbMusic> musics, IDataObtain.IDBResCallback<Boolean> callback) {
        insertMusics(currentMusic, musics, callback);
    }

    /**
     * The result depends on the given mode's processor and on mPlayList as cached now, which may
     * still be null.
     */
    public DbMusic getNext(DbMusic dbMusic, PlayMode type) {

        IModeProcessor<DbMusic> mode = type.getProcessor();
        return mode.getNext(mPlayList, dbMusic);
    }

    /**
     * Starts from the cached current track, so the result depends on what setCurrentMusic or a
     * load stored last.
     */
    public DbMusic getNext(PlayMode type) {
        return getNext(currentMusic, type);
    }

    public DbMusic getPrevious(DbMusic dbMusic, PlayMode type) {
        IModeProcessor<DbMusic> mode = type.getProcessor();

        return mode.getPrevious(mPlayList, dbMusic);
    }

    public DbMusic getPrevious(PlayMode type) {

        return getPrevious(currentMusic, type);
    }
}
