package stubs.youtube;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stands in for YouTube's embedded video player, whose pages and streams can't be had here. It
 * plays a video id without a picture, on the main looper's clock: it reports the video ready with
 * its length, playing or paused, the progress each second (the part loaded runs LOAD_AHEAD_MS
 * ahead) and the end. Every video lasts LENGTH_MS.
 */
public class YouTubePlayer {
    public static final int LENGTH_MS = 180_000;
    public static final int LOAD_AHEAD_MS = 30_000;

    public interface Listener {
        void onReady(int durationMs);

        void onPlayingChanged(boolean playing);

        void onProgress(int currentMs, int loadedMs);

        void onEnded();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Listener mListener;
    private String mVideoId;
    private boolean mPlaying;
    private int mPosition;
    private long mStartedAt;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int current = getCurrentPosition();
            if (current >= LENGTH_MS) {
                mPosition = LENGTH_MS;
                mPlaying = false;
                if (mListener != null) {
                    mListener.onEnded();
                }
                return;
            }
            if (mListener != null) {
                mListener.onProgress(current, Math.min(LENGTH_MS, current + LOAD_AHEAD_MS));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Loads the video and starts it once ready. */
    public void load(final String videoId) {
        mHandler.removeCallbacksAndMessages(null);
        mVideoId = videoId;
        mPlaying = false;
        mPosition = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onReady(LENGTH_MS);
                }
                play();
            }
        });
    }

    public void play() {
        if (mVideoId == null || mPlaying) {
            return;
        }
        if (mPosition >= LENGTH_MS) {
            mPosition = 0;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis() - mPosition;
        if (mListener != null) {
            mListener.onPlayingChanged(true);
        }
        mHandler.post(mTick);
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
        if (mListener != null) {
            mListener.onPlayingChanged(false);
        }
    }

    public void seekTo(int ms) {
        mPosition = Math.max(0, Math.min(ms, LENGTH_MS));
        mStartedAt = SystemClock.uptimeMillis() - mPosition;
    }

    /** Ends the video; nothing is loaded then. */
    public void stop() {
        pause();
        mHandler.removeCallbacksAndMessages(null);
        mVideoId = null;
        mPosition = 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public int getCurrentPosition() {
        return mPlaying ? (int) Math.min(LENGTH_MS, SystemClock.uptimeMillis() - mStartedAt) : mPosition;
    }
}
