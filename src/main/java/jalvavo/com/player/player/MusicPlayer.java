/*
 * Drives one MediaPlayer and reports to the listener. play either resumes the prepared source or
 * resets the player and prepares the new source asynchronously. onPrepared then seeks to the
 * stored start position and starts only if playback is still wanted. Every change goes through
 * setState, which records the state and the play intent, notifies the listener, and restarts the
 * once-a-second progress report only while the player is ready and playing. The public instance
 * methods, the MediaPlayer callbacks and the progress runnable all synchronize on the instance.
 */
package jalvavo.com.player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * The player over android.media.MediaPlayer. It reports its state, its progress once a second
 * while playing, and its errors to the listener, on the main thread.
 */
public class MusicPlayer implements IPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final long PROGRESS_INTERVAL = 1000;
    private final Context mContext;
    private final PlayStateChangeListener mListener;
    /**
     * Bound to the main looper, so progress reports are delivered on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mMediaPlayer;
    private Uri mUri;
    /**
     * True from onPrepared until the next reset, stop or error. Duration, position, seek and pause
     * consult it before touching the MediaPlayer.
     */
    private boolean mPrepared;
    /**
     * The position to seek to once the source is prepared. Until then it is also reported as the
     * current position.
     */
    private long mStartPosition;
    private int mState = StateSpec.STATE_IDLE;
    /**
     * Whether playback is wanted. onPrepared reads it, so a pause during buffering keeps the
     * source from starting when it becomes ready.
     */
    private boolean mPlayReady;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            synchronized (MusicPlayer.this) {
                mListener.onDurationChange(getCurrentDuration(), getDuration());
                // Reschedules itself. setState removes any pending run before it posts a new one,
                // so repeated state changes do not stack up report chains.
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private MusicPlayer(Context context, PlayStateChangeListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
    }

    public static IPlayer getPlayer(Context context, PlayStateChangeListener listener) {
        return new MusicPlayer(context, listener);
    }

    @Override
    public synchronized void play(Uri uri, boolean resetCounter, long startPositionMs) {
        // The same prepared source without a reset resumes in place, seeking first only when the
        // start position is positive.
        if (!resetCounter && mPrepared && uri.equals(mUri)) {
            if (startPositionMs > 0) {
                seekTo(startPositionMs);
            }
            mMediaPlayer.start();
            setState(StateSpec.STATE_READY, true);
            return;
        }
        // reset returns the MediaPlayer to idle from any earlier state, so setDataSource may be
        // called again.
        mMediaPlayer.reset();
        mPrepared = false;
        mUri = uri;
        mStartPosition = startPositionMs;
        try {
            mMediaPlayer.setDataSource(mContext, uri);
            // Preparation finishes in onPrepared. Until then the state is buffering, with playback
            // wanted.
            mMediaPlayer.prepareAsync();
            setState(StateSpec.STATE_BUFFERING, true);
        } catch (Exception e) {
            // A failing setDataSource leaves the player idle, with no playback wanted, and passes
            // the exception to the listener.
            setState(StateSpec.STATE_IDLE, false);
            mListener.onError(e);
        }
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // Applies the start position stored by play, or by a seekTo made before preparation
        // finished.
        if (mStartPosition > 0) {
            mp.seekTo((int) mStartPosition);
        }
        if (mPlayReady) {
            mp.start();
        }
        setState(StateSpec.STATE_READY, mPlayReady);
        mListener.onDurationChange(getCurrentDuration(), getDuration());
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        setState(StateSpec.STATE_ENDED, true);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        mPrepared = false;
        setState(StateSpec.STATE_IDLE, false);
        mListener.onError(new Exception("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    @Override
    public synchronized void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        // While the source is not prepared, the state is kept and only the play intent drops; for
        // example, buffering stays buffering.
        setState(mPrepared ? StateSpec.STATE_READY : mState, false);
    }

    @Override
    public synchronized void stop() {
        if (mPrepared) {
            mMediaPlayer.stop();
            mPrepared = false;
        }
        // Once mPrepared is false, the current position reports mStartPosition, so clearing it
        // makes the position read 0 after stop.
        mStartPosition = 0;
        setState(StateSpec.STATE_IDLE, false);
    }

    @Override
    public synchronized void seekTo(long position) {
        if (mPrepared) {
            mMediaPlayer.seekTo((int) position);
            mListener.onDurationChange(position, getDuration());
        } else {
            // A seek made before preparation is stored here and applied by onPrepared.
            mStartPosition = position;
        }
    }

    @Override
    public synchronized long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public synchronized long getCurrentDuration() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : mStartPosition;
    }

    @Override
    public synchronized int getPlayStateSpec() {
        return StateSpec.makeSpec(mState, mPlayReady);
    }

    private void setState(int state, boolean playReady) {
        mState = state;
        mPlayReady = playReady;
        // Drops any pending progress report before a fresh one is posted a second later.
        mHandler.removeCallbacks(mProgress);
        mListener.onStateChange(state, playReady, getDuration());
        if (state == StateSpec.STATE_READY && playReady) {
            mHandler.postDelayed(mProgress, PROGRESS_INTERVAL);
        }
    }
}
