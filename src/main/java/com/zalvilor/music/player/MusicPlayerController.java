/*
 * Commands that touch the queue go straight to PlayListManager, and listeners are notified once
 * its callback reports a change. Playback commands become numbered Messages that carry mClient as
 * replyTo. A Message built before the service is bound waits in mPending and is sent, in order,
 * from onServiceConnected. Replies reach ServerMsgHandler on the main looper, which caches the
 * state, position and length for isPlaying and getLeft before passing them on. Next and previous
 * are sent to the service as Intent actions instead.
 */
package com.zalvilor.music.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import jalvavo.com.player.PlayListManager;
import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.config.PlayerConfig;
import jalvavo.com.player.mode.PlayMode;
import jalvavo.com.player.player.StateSpec;
import jalvavo.com.player.pojo.PlayError;
import jalvavo.com.player.utils.ShuffleUtils;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * The client of MusicPlayerService that the screens call. It starts and binds the service, sends it
 * the Messenger commands its handler reads, and passes the service's replies on to the
 * PlayerControlListener listeners. The queue lives in PlayListManager, shared with the service.
 */
public class MusicPlayerController {
    /**
     * One controller per process, made lazily under the class lock by getInstance; context
     * arguments on later calls are ignored.
     */
    private static MusicPlayerController sInstance;
    private final Context mContext;
    private final PlayerListenerManager mListenerManager;
    /**
     * Given as replyTo on every message, so the service's answers arrive at ServerMsgHandler.
     */
    private final Messenger mClient = new Messenger(new ServerMsgHandler());
    /**
     * Messages sent while unbound, flushed in order once bound.
     */
    private final List<Message> mPending = new ArrayList<>();
    /**
     * Null before the first connection, after a disconnect and after a failed send; send() then
     * queues.
     */
    private Messenger mService;
    private int mStateSpec;
    /**
     * These two fields hold the position and length of the current song in ms, from the latest
     * reply; both are 0 until one arrives.
     */
    private long mCurrentDuration;
    private long mDuration;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = new Messenger(binder);
            // Commands issued before binding reach the service in the order they were made.
            for (Message msg : mPending) {
                send(msg);
            }
            mPending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later commands wait in mPending until the still-held binding connects again.
            mService = null;
        }
    };

    public static synchronized MusicPlayerController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MusicPlayerController(context);
        }
        return sInstance;
    }

    private MusicPlayerController(Context context) {
        // The application context is kept, so the long-lived singleton keeps no activity alive.
        mContext = context.getApplicationContext();
        mListenerManager = new PlayerListenerManager(mContext);
        Intent intent = new Intent(mContext, MusicPlayerService.class);
        // Started as well as bound, so the service keeps running when nothing is bound to it.
        mContext.startService(intent);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void registerPlayerListener(PlayerControlListener listener) {
        mListenerManager.registerPlayerListener(listener);
    }

    public void unregisterPlayerListener(PlayerControlListener listener) {
        mListenerManager.unregisterPlayerListener(listener);
    }

    private PlayListManager getPlayData() {
        return PlayListManager.getInstance(mContext);
    }

    public void getPlayList(IDataObtain.IDBResCallback<List<DbMusic>> callback) {
        getPlayData().getPlayList(callback);
    }

    public List<DbMusic> getPlayList() {
        return getPlayData().getPlayListMemory();
    }

    public DbMusic getCurrentMusic() {
        return getPlayData().getCurrentMusicMemory();
    }

    /**
     * Finds the song by id and plays it from the start. With ids 3, 7 and 9 and musicId 7, song 7
     * plays; with musicId 5 nothing happens and callback is never called.
     */
    public void playNewList(List<DbMusic> list, int musicId, IDataObtain.IDBResCallback<Boolean> callback) {
        for (DbMusic music : list) {
            if (music.id == musicId) {
                playNewList(list, music, 0, callback);
                return;
            }
        }
    }

    public void playNewList(List<DbMusic> list, DbMusic music, IDataObtain.IDBResCallback<Boolean> callback) {
        playNewList(list, music, 0, callback);
    }

    /**
     * Makes the list the queue (shuffled too when shuffle is on) and plays the song from
     * startPosition ms.
     */
    public void playNewList(List<DbMusic> list, final DbMusic music, final long startPosition,
                            final IDataObtain.IDBResCallback<Boolean> callback) {
        // Playback waits for the queue to be stored. On false nothing plays and the listeners are
        // not told, but callback still receives false.
        IDataObtain.IDBResCallback<Boolean> onQueued = new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean queued) {
                if (queued) {
                    mListenerManager.notifyPlayListChanged();
                    play(music, true, startPosition);
                }
                if (callback != null) {
                    callback.complete(queued);
                }
            }
        };
        // Shuffle is read from the saved config on each call. The shuffled order from
        // ShuffleUtils, which is given the chosen song, is stored beside the list as given.
        if (new PlayerConfig(mContext).isShuffled()) {
            getPlayData().setPlayList(list, ShuffleUtils.shuffleList(list, music), onQueued);
        } else {
            getPlayData().replacePlayList(list, onQueued);
        }
    }

    /**
     * Plays the song; resetCounter true starts it afresh and counts the play.
     */
    public void play(DbMusic music, boolean resetCounter) {
        play(music, resetCounter, 0);
    }

    /**
     * The current song is stored before the command is sent and the listeners are called, so a
     * listener reading getCurrentMusic sees the new one.
     */
    private void play(DbMusic music, boolean resetCounter, long startPosition) {
        getPlayData().setCurrentMusic(music, true);
        sendPlay(music, resetCounter, startPosition);
        mListenerManager.notifyMusicChanged(music);
    }

    /**
     * Plays the current song; false resumes it where it stands.
     */
    public void play(boolean resetCounter) {
        // Sends whatever song PlayListManager holds as current, always from position 0.
        sendPlay(getCurrentMusic(), resetCounter, 0);
    }

    private void sendPlay(DbMusic music, boolean resetCounter, long startPosition) {
        Bundle data = new Bundle();
        // These keys carry the song, the restart flag and the start position in ms.
        data.putParcelable("play_data", music);
        data.putBoolean("play_fresh", resetCounter);
        data.putLong("play_data_current", startPosition);
        // Each numeric code here must match what the service's handler switches on.
        send(1, data);
    }

    public void pause() {
        send(2, null);
    }

    public void stopPlay() {
        send(3, null);
    }

    public void seekTo(long position) {
        Bundle data = new Bundle();
        // The seek target in ms travels under the key duration.
        data.putLong("duration", position);
        send(7, data);
    }

    public void obtainCurrentDuration() {
        // Returns nothing; a reply, if sent, arrives through replyTo at ServerMsgHandler.
        send(5, null);
    }

    public void playNext() {
        // Sent as an Intent action rather than a Message, so it does not wait in mPending before
        // binding.
        startService("action_play_next");
    }

    public void playPrevious() {
        startService("action_play_previous");
    }

    private void startService(String action) {
        mContext.startService(new Intent(mContext, MusicPlayerService.class).setAction(action));
    }

    public boolean isPlaying() {
        // True only when the cached state is STATE_READY and its play intent is set; before any
        // reply, mStateSpec is 0 and is decoded as such.
        return StateSpec.parseState(mStateSpec) == StateSpec.STATE_READY && StateSpec.parsePlayIntent(mStateSpec);
    }

    /**
     * What is left of the current song, in ms, as of the last progress report.
     */
    public long getLeft() {
        // Uses cached values only, with no call to the service: a length of 240000 and a position
        // of 180000 give 60000.
        return mDuration - mCurrentDuration;
    }

    public PlayMode getPlayMode() {
        // Reads the stored mode through a fresh PlayerConfig each time; setPlayMode writes the
        // same way, and nothing is sent to the service.
        return new PlayerConfig(mContext).getPlayMode();
    }

    public void setPlayMode(PlayMode mode) {
        new PlayerConfig(mContext).setPlayMode(mode);
    }

    public void shufflePlayList() {
        send(22, null);
    }

    public void unShufflePlayList() {
        send(23, null);
    }

    public void clearPlayList() {
        send(24, null);
    }

    public void removeMusic(DbMusic music) {
        Bundle data = new Bundle();
        data.putParcelable("play_data", music);
        send(25, data);
    }

    public void removeMusic(List<DbMusic> musics) {
        Bundle data = new Bundle();
        // Copied because a Bundle only takes an ArrayList of parcelables.
        data.putParcelableArrayList("play_data", new ArrayList<>(musics));
        send(26, data);
    }

    public void addToPlayList(List<DbMusic> musics, IDataObtain.IDBResCallback<Boolean> callback) {
        // Queue edits go to PlayListManager directly, not through the service; listeners hear of
        // them only when the edit reports true.
        getPlayData().addToPlayList(musics, notifyListChanged(callback));
    }

    public void addToNext(List<DbMusic> musics, IDataObtain.IDBResCallback<Boolean> callback) {
        getPlayData().addToNext(musics, notifyListChanged(callback));
    }

    public void moveMusic(DbMusic from, DbMusic to, IDataObtain.IDBResCallback<Boolean> callback) {
        getPlayData().moveMusic(from, to, notifyListChanged(callback));
    }

    /**
     * callback may be null; when present, it receives the same result after the listeners are
     * told.
     */
    private IDataObtain.IDBResCallback<Boolean> notifyListChanged(final IDataObtain.IDBResCallback<Boolean> callback) {
        return new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean changed) {
                if (changed) {
                    mListenerManager.notifyPlayListChanged();
                }
                if (callback != null) {
                    callback.complete(changed);
                }
            }
        };
    }

    /**
     * Marks the current song favourite or not; listeners get the changed song.
     */
    public void setCurrentFavor(boolean favor, final IDataObtain.IDBResCallback<Boolean> callback) {
        // Listeners get whatever getCurrentMusic returns when the change completes, and only if it
        // succeeded.
        getPlayData().setCurrentMusicFavor(favor, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean done) {
                if (done) {
                    mListenerManager.notifyMusicChanged(getCurrentMusic());
                }
                if (callback != null) {
                    callback.complete(done);
                }
            }
        });
    }

    private void send(int what, Bundle data) {
        // No target handler is set; replyTo lets the service answer this controller.
        Message msg = Message.obtain(null, what);
        if (data != null) {
            msg.setData(data);
        }
        msg.replyTo = mClient;
        send(msg);
    }

    private void send(Message msg) {
        // While unbound, the message is kept and sent later from onServiceConnected.
        if (mService == null) {
            mPending.add(msg);
            return;
        }
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            // The message is dropped; clearing mService makes later commands queue until a new
            // connection.
            mService = null;
        }
    }

    /**
     * Reads what ServerCommander sends back, keeps the state and progress, and tells the listeners.
     */
    private class ServerMsgHandler extends Handler {
        ServerMsgHandler() {
            // Uses the main looper, so every listener call and every cached field update runs on
            // the main thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Needed so that DbMusic parcelables in the reply unmarshal with the app's class
            // loader.
            data.setClassLoader(DbMusic.class.getClassLoader());
            switch (msg.what) {
                case ServerCommander.MSG_STATE_CHANGED:
                    // A state change also refreshes the cached length.
                    mStateSpec = data.getInt("data_state");
                    mDuration = data.getLong("data_duration");
                    mListenerManager.notifyStateChanged(mStateSpec, mDuration);
                    break;
                case ServerCommander.MSG_PLAY_ERROR:
                    mListenerManager.notifyPlayError((PlayError) data.getSerializable("data_error"));
                    break;
                // Progress reports refresh both the position and the length, which getLeft reads.
                case ServerCommander.MSG_DURATION_CHANGE:
                    mCurrentDuration = data.getLong("data_current_duration");
                    mDuration = data.getLong("data_duration");
                    mListenerManager.notifyDurationChanged(mCurrentDuration, mDuration);
                    break;
                case ServerCommander.MSG_MUSIC_CHANGED:
                    mListenerManager.notifyMusicChanged((DbMusic) data.getParcelable("data_music"));
                    break;
                case ServerCommander.MSG_PLAYLIST_CHANGED:
                    mListenerManager.notifyPlayListChanged();
                    break;
                // This reply updates only the length; the next two update only the position or
                // only the state. Codes not listed are ignored.
                case ServerCommander.MSG_DURATION:
                    mDuration = data.getLong("data_duration");
                    mListenerManager.notifyDurationObtained(mDuration);
                    break;
                case ServerCommander.MSG_CURRENT_DURATION:
                    mCurrentDuration = data.getLong("data_current_duration");
                    mListenerManager.notifyCurrentDurationObtained(mCurrentDuration);
                    break;
                case ServerCommander.MSG_STATE:
                    mStateSpec = data.getInt("data_state");
                    mListenerManager.notifyStateObtained(mStateSpec);
                    break;
            }
        }
    }
}
