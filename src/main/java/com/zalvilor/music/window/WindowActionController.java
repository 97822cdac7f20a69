package com.zalvilor.music.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.views.VideoPlayerView;

/**
 * The floating video window: the video page hands it its player view and controller, and when the
 * page is left while a video plays the view goes on playing in a small window over other apps; a
 * tap on the window goes back to the page.
 * Also the power-saving window, black over everything while the video plays on.
 */
public class WindowActionController {
    private static final WindowActionController sInstance = new WindowActionController();
    private VideoPlayerController mVideoPlayerController;
    private VideoPlayerView mVideoPlayerView;
    private OnHomeClickListener mListener;
    private WindowManager mWindowManager;
    private FrameLayout mWindow;
    private View mPowerWindow;
    private boolean mFromActivity = true;

    /** Told when the Home key is pressed. */
    public interface OnHomeClickListener {
        void OnHomeClickListener();
    }

    public static WindowActionController getInstance() {
        return sInstance;
    }

    public VideoPlayerController getVideoPlayerController() {
        return mVideoPlayerController;
    }

    public VideoPlayerView getVideoPlayerView() {
        return mVideoPlayerView;
    }

    public void initVideoPlayerView(VideoPlayerView view) {
        mVideoPlayerView = view;
    }

    public void initController(VideoPlayerController controller) {
        mVideoPlayerController = controller;
    }

    public void setListener(OnHomeClickListener listener) {
        mListener = listener;
    }

    public OnHomeClickListener getListener() {
        return mListener;
    }

    /** Moves the player view into the floating window; the video plays on there. */
    public void startWindowPlayer(Context context) {
        if (mVideoPlayerView == null || mVideoPlayerController == null || mWindow != null) {
            return;
        }
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mVideoPlayerView.detach();
        mWindow = new FrameLayout(context);
        mWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoViewActivity.JumpToVideoActivityFromWindow(v.getContext());
            }
        });
        mWindow.addView(mVideoPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoPlayerController.setPlayerView(mVideoPlayerView);
        WindowManager.LayoutParams params = windowParams(context.getResources().getDimensionPixelSize(R.dimen.float_window_width),
                context.getResources().getDimensionPixelSize(R.dimen.float_window_height));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        mWindowManager.addView(mWindow, params);
    }

    private static WindowManager.LayoutParams windowParams(int width, int height) {
        return new WindowManager.LayoutParams(width, height, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    public boolean isWindowShowing() {
        return mWindow != null;
    }

    /** Takes the window away; its video goes on where the view is put next. */
    public void hideWindowPlayer() {
        if (mWindow != null) {
            mWindow.removeAllViews();
            mWindowManager.removeView(mWindow);
            mWindow = null;
        }
    }

    /** Takes the window away and pauses its video. */
    public void stopWindowPlayer() {
        if (mWindow != null) {
            hideWindowPlayer();
            mVideoPlayerController.pause();
        }
    }

    /** Power-saving mode: a black window over the screen while the video plays on; a tap ends it. */
    public void startWindowPower(Context context) {
        if (mPowerWindow != null) {
            return;
        }
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mPowerWindow = new View(context);
        mPowerWindow.setBackgroundColor(Color.BLACK);
        mPowerWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopWindowPower();
            }
        });
        mWindowManager.addView(mPowerWindow, windowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowPower() {
        return mPowerWindow != null;
    }

    public void stopWindowPower() {
        if (mPowerWindow != null) {
            mWindowManager.removeView(mPowerWindow);
            mPowerWindow = null;
        }
    }

    public void setFromActivity(boolean fromActivity) {
        mFromActivity = fromActivity;
    }

    /** The power window no longer ends on a tap. */
    public void removePowWindowListener() {
        if (mPowerWindow != null) {
            mPowerWindow.setOnClickListener(null);
        }
    }
}
