/*
 * Runs playback as an Android service that is both bound and started. Client commands arrive as
 * Messenger messages on a background HandlerThread, and intent actions arrive through
 * onStartCommand; both drive the inner ServerPlayerController. The controller owns the IPlayer and
 * the PlayListManager and passes each player callback to its listener list, where this service
 * forwards state, progress and errors to the client through ServerCommander. After that, the
 * controller compares the new state with the previous one kept in the service fields. It uses the
 * comparison to refresh the notification and media session, to advance or pause at track end, and
 * to add up listening time. Unplayable tracks are removed or skipped by handleError, which can
 * chain into further play attempts.
 */
package com.zalvilor.music.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;

import com.zalvilor.music.module.timer.MusicStopManager;
import com.zalvilor.music.utils.MusicHelper;
import com.zalvilor.music.utils.MusicPre;

import jalvavo.com.player.PlayListManager;
import jalvavo.com.player.config.PlayerConfig;
import jalvavo.com.player.mode.PlayMode;
import jalvavo.com.player.player.IPlayer;
import jalvavo.com.player.player.MusicPlayer;
import jalvavo.com.player.player.PlayStateChangeListener;
import jalvavo.com.player.player.StateSpec;
import jalvavo.com.player.pojo.PlayError;
import jalvavo.com.player.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.notification.NotificationUtils;

/**
 * 播放服务。
 * 通过 Messenger 接收客户端的播放控制命令，并把播放状态回传给客户端
 */
public class MusicPlayerService extends Service implements PlayStateChangeListener {
    public static final String MULTI_PROCESS = "multi_process";
    private static final String TAG = MusicPlayerService.class.getSimpleName();
    private ServerPlayerController mServerPlayerController;//播放服务，服务端
    private MediaSessionHelper mSessionHelper;
    private ServerCommander mServerCommander;//服务端广播

    private HeadSetReceiver mHeadSetReceiver;
    private ScreenLockHelper mScreenLockHelper;

    /**
     * Whether the state at the previous callback was playing (STATE_READY with the play-intent
     * flag); it is read, then overwritten, at the end of ServerPlayerController.onStateChange.
     */
    private boolean mIsPlaying = false;
    /**
     * Whether the previous callback was buffering with the play-intent flag; together with
     * mIsPlaying it decides whether the notification and the listening-time counter change.
     */
    private boolean mIntentPlay = false;
    /**
     * Wall-clock start, in ms, of the current listening stretch; it stays 0 until playback first
     * starts, and the accumulation step is skipped while it is 0.
     */
    private long playTime;
    /**
     * Holds the thread created by the latest onBind; onDestroy quits the thread held here.
     */
    private HandlerThread mHandlerThread;

    public MusicPlayerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mServerPlayerController = new ServerPlayerController(this);//服务端的播放控制
        mServerPlayerController.addListener(this);//添加状态变动监听
        mSessionHelper = new MediaSessionHelper(this);
        mServerCommander = new ServerCommander();//服务端的消息命令跨进程发送
        registerHeadSetReceiver();//耳机插拔变动
        mScreenLockHelper = new ScreenLockHelper();
        mScreenLockHelper.registerScreenReceiver(this);
    }


    /**
     * 播放状态变化，通知客户端
     */
    @Override
    public void onStateChange(int stateSpec, boolean playReady, long duration) {
        // StateSpec.makeSpec packs the state and the play-intent flag into one int, which is
        // unpacked with StateSpec's parse methods, as isPlaying() below does.
        mServerCommander.sendStateChanged(StateSpec.makeSpec(stateSpec, playReady), duration);
    }

    /**
     * 播放错误返回给客户端
     */
    @Override
    public void onError(Exception e) {
        // A null exception still sends an error to the client, but with whatever type and message
        // PlayError's no-argument constructor leaves.
        PlayError playError = new PlayError();
        if (e != null) {
            playError.setType(PlayError.TYPE_PLAY_ERROR);
            playError.setMsg(e.getMessage());
        }
        mServerCommander.sendPlayError(playError);
    }

    /**
     * 播放进度改变的回调
     *
     * @param currentDuration 当前播放进度
     * @param totalDuration   当前播放歌曲总时长
     */
    @Override
    public void onDurationChange(long currentDuration, long totalDuration) {
        mServerCommander.sendDurationChange(currentDuration, totalDuration);
    }

    /**
     * 注册监听耳机插拔事件
     */
    private void registerHeadSetReceiver() {
        // The null check stops a second call from registering a duplicate receiver;
        // ACTION_AUDIO_BECOMING_NOISY is broadcast when audio output is about to move to the
        // speaker, typically when headphones are unplugged.
        if (mHeadSetReceiver == null) {
            mHeadSetReceiver = new HeadSetReceiver();
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            registerReceiver(mHeadSetReceiver, filter);
        }
    }

    private void unRegisterHeadSetReceiver() {
        // Clearing the field lets register and unregister be called again; unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, which the null
        // check avoids.
        if (mHeadSetReceiver != null) {
            unregisterReceiver(mHeadSetReceiver);
            mHeadSetReceiver = null;
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind starts its own HandlerThread (quit in onDestroy), so client commands run off
        // the main thread and in arrival order.
        mHandlerThread = new HandlerThread(MusicPlayerService.class.getName());
        mHandlerThread.start();
        // Clients hold only the Messenger's binder, so every command they send is a Message
        // handled by ClientCmdHandler on the new thread's looper.
        Messenger messenger = new Messenger(new ClientCmdHandler(mHandlerThread.getLooper()));
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Unlike Messenger commands, these actions run on the main thread, because the system
        // calls onStartCommand there.
        if (intent != null) {//启动服务，意图为操作播放控制
            String action = intent.getAction();
            if ("action_play_next".equals(action)) {
                mServerPlayerController.playNext();
            } else if ("action_play_previous".equals(action)) {
                mServerPlayerController.playPrevious();
            } else if ("action_play_resume".equals(action)) {
                // Resume replays the remembered current track with resetCounter false, so the play
                // count is not increased and the notification is left to the state-change path;
                // playReporting passes changeList false.
                mServerPlayerController.playReporting(mServerPlayerController.getCurrentMusicMemory(), false, 0);
            } else if ("action_play_pause".equals(action)) {
                mServerPlayerController.pause();
            } else if ("action_play_toggle".equals(action)) {
                // Toggle counts as playing only when state is STATE_READY and the spec's play-intent
                // flag is set. Otherwise it resumes the current track without resetting the counter.
                if (isPlaying()) {
                    mServerPlayerController.pause();
                } else {
                    mServerPlayerController.playReporting(mServerPlayerController.getCurrentMusicMemory(), false, 0);
                }
            }
        }
        // START_REDELIVER_INTENT asks the system to restart the service after it is killed and to
        // deliver the last intent again, so a pending control action is retried.
        return START_REDELIVER_INTENT;
    }

    /**
     * 改变通知栏状态信息
     *
     * @param isPlaying
     */
    private void changeNotificationState(boolean isPlaying) {
        // With no current track, neither the notification nor the media session is touched.
        DbMusic music = mServerPlayerController.getCurrentMusicMemory();
        if (music != null) {
            NotificationUtils.sentOngoing(this, music, isPlaying, mSessionHelper.getSession());
            mSessionHelper.updateMediaSession(isPlaying, music);
        }
    }

    private void notifyMusicChanged(DbMusic dbMusic) {
        mServerCommander.sendPlayMusicChanged(dbMusic);
    }

    private boolean isPlaying() {
        // Example: a spec built from STATE_READY with the play-intent flag false (ready but
        // paused) gives false, so toggle resumes instead of pausing.
        int spec = mServerPlayerController.getPlayStateSpec();
        return StateSpec.parseState(spec) == StateSpec.STATE_READY && StateSpec.parsePlayIntent(spec);
    }

    private boolean isPlaying(int stateSpec, boolean playReady) {
        // Same test as isPlaying(), but on the unpacked callback arguments rather than on a spec
        // read from the player.
        return stateSpec == StateSpec.STATE_READY && playReady;
    }

    /**
     * 服务端的播放控制类。
     */
    public class ServerPlayerController implements PlayStateChangeListener {
        private IPlayer mPlayer;
        private PlayListManager mPlayData;

        /**
         * Listeners are notified in insertion order on each player callback; addListener skips a
         * listener already present by equals, so a listener receives each event once.
         */
        private List<PlayStateChangeListener> mCallbacks = new ArrayList<>();

        public ServerPlayerController(Context context) {
            mPlayData = PlayListManager.getInstance(context);//播放列表的管理类 仓库
            // The player gets this controller as its listener, so playback callbacks pass through
            // the fan-out methods below.
            mPlayer = MusicPlayer.getPlayer(context, this);//播放器的工厂,参数 自己这里就是 播放状态的监听者。
        }

        public void addListener(PlayStateChangeListener listener) {
            if (!mCallbacks.contains(listener)) {
                mCallbacks.add(listener);
            }
        }

        public void removeListener(PlayStateChangeListener listener) {
            mCallbacks.remove(listener);
        }

        @Override
        public void onError(Exception e) {
            for (PlayStateChangeListener c : mCallbacks) {
                c.onError(e);
            }
        }

        @Override
        public void onDurationChange(long current, long total) {
            for (PlayStateChangeListener c : mCallbacks) {
                c.onDurationChange(current, total);
            }
        }

        @Override
        public void onStateChange(int state, boolean playReady, long duration) {
            // Listeners, including the service, see the new state before the end-of-track handling
            // below calls playNext or pause, so clients get STATE_ENDED first.
            for (PlayStateChangeListener c : mCallbacks) {
                c.onStateChange(state, playReady, duration);
            }
            //" mIsPlaying, mIntentPlay " 表示的是上一次播放的状态。
            final boolean isPlaying = MusicPlayerService.this.isPlaying(state, playReady);
            // Buffering while the user wants playback counts as playing for the notification and
            // the timer, so a track that is still loading already shows as playing.
            final boolean intentPlay = (state == StateSpec.STATE_BUFFERING && playReady);
            // Example: BUFFERING with intent to READY with intent is true to true, so the
            // notification is not rebuilt; READY with intent to READY without it is true to false,
            // so it is.
            if ((mIsPlaying || mIntentPlay) != (isPlaying || intentPlay)) {//播放状态发生改变
                changeNotificationState((isPlaying || intentPlay));//改变通知栏状态信息
            }
            // The play-intent flag is required, so an ENDED state reported without it does not
            // advance the queue.
            if (state == StateSpec.STATE_ENDED && playReady) {//当前歌曲播放结束
                if (!MusicStopManager.checkStopOption()) {//定时停止选项生效时暂停，否则播放下一首
                    playNext();
                } else {
                    pause();
                }
            }

            // Only the previous mIsPlaying is checked, so the move from buffering to ready
            // restarts the clock too: buffering before the first ready state is not counted.
            if (!mIsPlaying && (isPlaying || intentPlay)) {
                playTime = System.currentTimeMillis();
            }

            // Example: playing since playTime = 10,000 and paused at 70,000 adds 60,000 ms to the
            // stored total, then moves playTime to 70,000 until the next start resets it.
            if ((mIsPlaying || mIntentPlay) && !isPlaying && !intentPlay && playTime != 0) {
                MusicPre.getIns(MusicPlayerService.this).addPrePlayTime(System.currentTimeMillis() - playTime);
                playTime = System.currentTimeMillis();
            }
            // Stored last, so the comparisons above see the previous callback's state.
            mIsPlaying = isPlaying;
            mIntentPlay = intentPlay;
        }

        private void removeMusic(DbMusic dbMusic, IDataObtain.IDBResCallback<Boolean> callback) {
            if (dbMusic != null) {
                // The replacement is chosen before the delete, while the track is still in the
                // list, so getNext can still find its LOOP neighbour.
                if (dbMusic.equals(mPlayData.getCurrentMusicMemory())) {
                    DbMusic next = mPlayData.getNext(PlayMode.LOOP);
                    if (dbMusic.equals(next)) {//只有一首歌
                        next = null;
                    }
                    // setMusic makes the neighbour current without starting it; with null, the
                    // current track is cleared.
                    setMusic(next);
                }
                // Deletion is asynchronous and its result goes to callback; handleError waits for
                // that result before playing on.
                mPlayData.deleteFromPlayList(dbMusic, callback);
            }
        }

        private void removeMusic(List<DbMusic> musics, IDataObtain.IDBResCallback<Boolean> callback) {
            // Nothing happens, and callback is never called, unless ListUtils.checkValid accepts
            // the list.
            if (ListUtils.checkValid(musics)) {
                if (musics.contains(mPlayData.getCurrentMusicMemory())) {
                    DbMusic next = mPlayData.getNext(PlayMode.LOOP);
                    // Walks the LOOP order past every track being removed and stops at the first
                    // survivor or on wrapping back to the current track. Example: with list A, B,
                    // C, D, B current and B, C removed, C is skipped and D becomes current;
                    // removing all four wraps back to B, which then turns into null.
                    while (musics.contains(next) && !mPlayData.getCurrentMusicMemory().equals(next)) {
                        next = mPlayData.getNext(next, PlayMode.LOOP);
                    }
                    if (mPlayData.getCurrentMusicMemory().equals(next)) {//只有一首歌，或全部移除
                        next = null;
                    }
                    setMusic(next);
                }
                mPlayData.deleteFromPlayList(musics, callback);
            }
        }

        private void setMusic(DbMusic next) {
            // Stops and rewinds before switching, so the old track cannot keep sounding under the
            // new current one; the client then gets the new track and progress 0 against its
            // duration (0 when next is null).
            mPlayer.stop();
            mPlayer.seekTo(0);
            mPlayData.setCurrentMusic(next, true);
            notifyMusicChanged(next);
            mServerCommander.sendDurationChange(0, next == null ? 0 : next.duration);
        }

        /**
         * 播放下一首
         */
        public void playNext() {
            // The play mode is read again on each call, so a mode change applies from the next
            // skip; resetCounter and changeList are both true.
            PlayerConfig config = new PlayerConfig(getApplicationContext());
            PlayMode playMode = config.getPlayMode();
            DbMusic next = mPlayData.getNext(playMode);
            PlayError playError = play(next, true, true);
            if (playError != null) {
                mServerCommander.sendPlayError(playError);
                // handleError may delete the track and call playNext again, so a run of missing
                // files is worked through one at a time, each after its deletion completes.
                handleError(next, playError, false);
            } else {
                notifyMusicChanged(next);
            }
        }

        /**
         * 播放上一首
         */
        public void playPrevious() {
            PlayerConfig config = new PlayerConfig(getApplicationContext());
            PlayMode playMode = config.getPlayMode();
            DbMusic previous = mPlayData.getPrevious(playMode);
            PlayError playError = play(previous, true, true);
            if (playError != null) {
                mServerCommander.sendPlayError(playError);
                // isPrevious true makes handleError keep moving backward instead of forward.
                handleError(previous, playError, true);
            } else {
                notifyMusicChanged(previous);
            }
        }

        /**
         * 播放
         * 播放当前的音乐
         *
         * @param resetCounter 是否重置已播放显示时间，true重置，false 不重置
         */
        public PlayError play(boolean resetCounter, boolean changeList) {
            // Replays the remembered current track from start position 0.
            return play(mPlayData.getCurrentMusicMemory(), resetCounter, changeList, 0);
        }

        /**
         * 播放指定音乐
         *
         * @param resetCounter 是否重置已播放显示时间，true重置，false 不重置
         */
        public PlayError play(DbMusic dbMusic, boolean resetCounter, boolean changeList) {
            return play(dbMusic, resetCounter, changeList, 0);
        }

        /**
         * 从指定位置播放指定音乐
         */
        public PlayError play(DbMusic data, boolean resetCounter, boolean changeList, long checkedTime) {
            // Returns null on success; errors are returned, not thrown, and each caller decides
            // whether to report them.
            PlayError error = null;
            if (data != null) {
                Uri uri;//文件实际播放的路径
                if (data.isLocal()) {
                    File file = new File(data.path);
                    // A missing local file returns before setCurrentMusic, so the current track
                    // stays as it was; handleError's wasCurrent check depends on this.
                    if (!file.exists()) {
                        return new PlayError(PlayError.TYPE_FILE_NOT_EXIST);
                    }
                    uri = Uri.fromFile(file);//文件路径转化为URI
                } else {//SoundCloud 音乐
                    // Non-local tracks get their URI from MusicHelper.parseSoundCloudUri, and no
                    // existence check is made for them.
                    uri = MusicHelper.parseSoundCloudUri(getApplicationContext(), data);
                }
                // changeList is passed to PlayListManager along with the new current track;
                // playReporting always passes false, and the skip methods pass true.
                mPlayData.setCurrentMusic(data, changeList);//设为当前播放歌曲
                // checkedTime is the start position handed to the player.
                mPlayer.play(uri, resetCounter, checkedTime);
                // sendBroadcast reaches the whole system, unlike the local broadcasts
                // PlayerListenerManager uses.
                sendBroadcast(new Intent("action_media_state_play"));
                // Only fresh plays mark the notification as playing at once and add 1 to the play
                // count; resumes leave the notification to onStateChange and are not counted.
                if (resetCounter) {//第一次播放歌曲时候走这里
                    NotificationUtils.sentOngoing(MusicPlayerService.this, data, true, mSessionHelper.getSession());
                    mSessionHelper.updateMediaSession(true, data);
                    MusicPre.getIns(MusicPlayerService.this).addPrePlayNum(1);
                }
            } else {
                error = new PlayError(PlayError.TYPE_NOT_MUSIC_TO_PLAY);
            }
            return error;
        }

        /**
         * Plays as play() does; a song that can't play is reported to the client and handled as in
         * playNext.
         */
        public void playReporting(DbMusic dbMusic, boolean resetCounter, long checkedTime) {
            PlayError playError = play(dbMusic, resetCounter, false, checkedTime);
            if (playError != null) {
                mServerCommander.sendPlayError(playError);
                handleError(dbMusic, playError, false);
            }
        }

        /**
         * 暂停播放
         */
        public void pause() {
            mPlayer.pause();
        }

        /**
         * 停止当前播放的内容
         */
        public void stopPlay() {
            mPlayer.stop();
        }

        /**
         * 修改当前播放歌曲的收藏状态
         *
         * @param toFavor  设置为收藏，true
         */
        public void setCurrentFavor(boolean toFavor, IDataObtain.IDBResCallback<Boolean> callback) {
            // On success the current track is sent to the client again so it sees the new
            // favourite state; the caller's callback, if not null, then gets the same result.
            mPlayData.setCurrentMusicFavor(toFavor, new IDataObtain.IDBResCallback<Boolean>() {
                @Override
                public void complete(Boolean data) {
                    if (data) {//修改成功，通知客户端当前数据的改变
                        mServerCommander.sendPlayMusicChanged(mPlayData.getCurrentMusicMemory());
                    }
                    if (callback != null)
                        callback.complete(data);
                }
            });
        }

        /**
         * TYPE_FILE_NOT_EXIST deletes the track; once the deletion succeeded it reports a list
         * change and moves on the same way (a current track was already replaced by the one after
         * it, which then plays). TYPE_NOT_MUSIC_TO_PLAY moves to the LOOP neighbour
         * without playing it. If there is no current track, or the neighbour is the current one,
         * it rewinds and pauses in place.
         */
        private void handleError(final DbMusic music, PlayError playError, boolean isPrevious) {
            // Error types other than these two are only reported by the caller; nothing here
            // reacts to them.
            if (playError.getType() == PlayError.TYPE_FILE_NOT_EXIST) {//本地文件不存在，移除
                // Taken before removeMusic, because removing the current track replaces it and the
                // check would then be false.
                final boolean wasCurrent = music.equals(mPlayData.getCurrentMusicMemory());
                removeMusic(music, new IDataObtain.IDBResCallback<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        if (data) {
                            // Runs only after a successful delete; if the delete fails, playback
                            // stays where it was.
                            mServerCommander.sendPlayListChanged();
                            if (isPrevious) {
                                playPrevious();
                            } else if (wasCurrent) {//移除时已切换到下一首
                                // removeMusic already made the next LOOP track current (or null,
                                // which play reports as TYPE_NOT_MUSIC_TO_PLAY), so this plays
                                // that track fresh.
                                playReporting(mPlayData.getCurrentMusicMemory(), true, 0);
                            } else {
                                playNext();
                            }
                        }
                    }
                });
            } else if (playError.getType() == PlayError.TYPE_NOT_MUSIC_TO_PLAY) {
                DbMusic next;
                if (isPrevious) {
                    next = mPlayData.getPrevious(PlayMode.LOOP);
                } else {
                    next = mPlayData.getNext(PlayMode.LOOP);
                }
                // Example: in a one-track list the neighbour equals the current track, so this
                // takes the rewind-and-pause branch instead of setMusic.
                if (mPlayData.getCurrentMusicMemory() != null && !mPlayData.getCurrentMusicMemory().equals(next)) {
                    setMusic(next);
                } else {
                    mPlayer.seekTo(0);
                    mPlayer.pause();
                    // The client gets progress 0 against the duration the player still reports.
                    mServerCommander.sendDurationChange(0, mPlayer.getDuration());
                }
            }
        }


        public DbMusic getCurrentMusicMemory() {
            return mPlayData.getCurrentMusicMemory();
        }

        public void seekTo(long position) {
            mPlayer.seekTo(position);
        }

        public long getDuration() {
            return mPlayer.getDuration();
        }

        /**
         * The list operations below hand work to PlayListManager and report through the callback;
         * ClientCmdHandler passes null for the two refreshes.
         */
        public void refreshPlayList(IDataObtain.IDBResCallback<List<DbMusic>> callback) {
            mPlayData.refreshPlayList(callback);
        }

        public void refreshCurrentMusic(IDataObtain.IDBResCallback<DbMusic> callback) {
            mPlayData.refreshCurrentMusic(callback);
        }

        public void shufflePlayList(IDataObtain.IDBResCallback<Boolean> callback) {
            mPlayData.shufflePlayList(callback);
        }

        public void unShufflePlayList(IDataObtain.IDBResCallback<List<DbMusic>> callback) {
            mPlayData.unShufflePlayList(callback);
        }

        public void clearPlayList(IDataObtain.IDBResCallback<Boolean> callback) {
            mPlayData.clearPlayList(callback);
        }

        public long getCurrentDuration() {
            return mPlayer.getCurrentDuration();
        }

        /**
         * Packed state as built by StateSpec; isPlaying() shows how it is unpacked.
         */
        public int getPlayStateSpec() {
            return mPlayer.getPlayStateSpec();
        }
    }

    /**
     * Hands the controller object itself to a caller in the same process; calls through it run on
     * the caller's thread, not on the command HandlerThread. onBind returns the Messenger binder,
     * not this one.
     */
    public class LocalService extends Binder {
        public ServerPlayerController getPlayerController() {
            return mServerPlayerController;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Only the forwarding to the client stops; the controller keeps its own state handling, so
        // the notification, track advance and listening time still update while playback goes on.
        mServerPlayerController.removeListener(this);
    }

    @Override
    public void onDestroy() {
        // Tears down in the same groups onCreate set up; quitting the looper drops any commands
        // still queued on it.
        super.onDestroy();
        mServerPlayerController.removeListener(this);
        mSessionHelper.onDestroy();
        unRegisterHeadSetReceiver();
        mScreenLockHelper.unRegisterScreenReceiver(this);
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    private class HeadSetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // Pauses whatever the current state is.
                mServerPlayerController.pause();
            }
        }
    }

    /**
     * Runs client commands one by one on the bind's HandlerThread, in arrival order; the message's
     * what code selects the command.
     */
    private class ClientCmdHandler extends Handler {

        ClientCmdHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            // Done for every message before dispatch, including commands that send no reply.
            mServerCommander.setMessenger(msg.replyTo);
            if (msg.what == 1) {//播放指定音乐
                Bundle data = msg.getData();
                // The Bundle needs DbMusic's class loader to unparcel a DbMusic that came from
                // another process; without it unparceling can fail.
                data.setClassLoader(DbMusic.class.getClassLoader());
                DbMusic dbMusic = (DbMusic) data.get("play_data");
                // play_fresh defaults to false (a resume), and play_data_current defaults to 0,
                // the start position.
                boolean resetCounter = data.getBoolean("play_fresh", false);
                long currentDuration = data.getLong("play_data_current", 0);
                mServerPlayerController.playReporting(dbMusic, resetCounter, currentDuration);
            } else if (msg.what == 2) {//暂停
                mServerPlayerController.pause();
            } else if (msg.what == 3) {//停止
                mServerPlayerController.stopPlay();
            } else if (msg.what == 7) {//跳转进度
                // The seek target comes from the duration extra, or 0 if it is missing.
                long duration = msg.getData().getLong("duration");
                mServerPlayerController.seekTo(duration);
            } else if (msg.what == 20) {//刷新播放列表
                // The refreshes pass null callbacks, so the client gets no change notice from
                // here.
                mServerPlayerController.refreshPlayList(null);
            } else if (msg.what == 21) {//刷新当前歌曲
                mServerPlayerController.refreshCurrentMusic(null);
            } else if (msg.what == 22) {//随机排列
                mServerPlayerController.shufflePlayList(new IDataObtain.IDBResCallback<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        if (data) {
                            // The shuffled flag is saved only after the reorder succeeded, and the
                            // client is then told that the list changed.
                            PlayerConfig config = new PlayerConfig(getApplicationContext());
                            config.setShuffled(true);
                            mServerCommander.sendPlayListChanged();
                        }
                    }
                });
            } else if (msg.what == 23) {//取消随机排列
                mServerPlayerController.unShufflePlayList(new IDataObtain.IDBResCallback<List<DbMusic>>() {
                    @Override
                    public void complete(List<DbMusic> data) {
                        // Unshuffle reports success as a non-null list.
                        if (data != null) {
                            PlayerConfig config = new PlayerConfig(getApplicationContext());
                            config.setShuffled(false);
                            mServerCommander.sendPlayListChanged();
                        }
                    }
                });
            } else if (msg.what == 24) {//清空播放列表
                mServerPlayerController.clearPlayList(new IDataObtain.IDBResCallback<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        if (data) {
                            mServerCommander.sendPlayListChanged();
                        }
                    }
                });
            } else if (msg.what == 25) {//删除一首
                Bundle data = msg.getData();
                data.setClassLoader(DbMusic.class.getClassLoader());
                DbMusic dbMusic = (DbMusic) data.get("play_data");
                // removeMusic replaces the current track first if it is the one being removed.
                mServerPlayerController.removeMusic(dbMusic, new IDataObtain.IDBResCallback<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        if (data) {
                            mServerCommander.sendPlayListChanged();
                        }
                    }
                });
            } else if (msg.what == 26) {//删除多首
                Bundle data = msg.getData();
                data.setClassLoader(DbMusic.class.getClassLoader());
                ArrayList<DbMusic> musics = data.getParcelableArrayList("play_data");
                mServerPlayerController.removeMusic(musics, new IDataObtain.IDBResCallback<Boolean>() {
                    @Override
                    public void complete(Boolean data) {
                        if (data) {
                            mServerCommander.sendPlayListChanged();
                        }
                    }
                });
            } else if (msg.what == 4) {//查询总时长
                // Queries 4 to 6 answer at once with the player's values; any other what code is
                // ignored, though its replyTo was still passed on above.
                mServerCommander.sendDuration(mServerPlayerController.getDuration());
            } else if (msg.what == 5) {//查询当前进度
                mServerCommander.sendCurrentDuration(mServerPlayerController.getCurrentDuration());
            } else if (msg.what == 6) {//查询播放状态
                mServerCommander.sendState(mServerPlayerController.getPlayStateSpec());
            }
        }
    }
}
