/*
 * Service that plays a video in a window added directly to the WindowManager. onCreate builds the
 * floating view and takes its video view; each onStartCommand reads url, position and enable_cache
 * from the intent and starts playback; onDestroy removes the view and calls q on the video view. A
 * static flag in another class is set true on each start command and false on destroy.
 */
package com.solrilia.videoplayer.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;

import com.solrilia.videoplayer.a.d;
import com.solrilia.videoplayer.c.f;

public class BackgroundPlayService extends Service{

    private com.solrilia.videoplayer.d.b floatingView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private IjkVideoView videoView;

    private String url;
    private boolean enableCache;
    private int position;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFloatingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.solrilia.videoplayer.c.a.c = false;
        if (null != floatingView) {
            windowManager.removeView(floatingView);
        }
        videoView.q();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing url extra gives null, position defaults to 0 and caching to false.
        url = intent.getStringExtra("url");
        position = intent.getIntExtra("position", 0);
        enableCache = intent.getBooleanExtra("enable_cache", false);
        com.solrilia.videoplayer.c.a.c = true;

        startPlay();

        // START_NOT_STICKY: once killed, the service is not recreated unless it is started again.
        return START_NOT_STICKY;
    }

    private void startPlay() {
        // s is called before the source is set, and only when caching was asked for.
        if (enableCache) {
            videoView.s();
        }
        videoView.a(url, position)
                .a(new d(getApplicationContext()))
                .a();
    }

    private void initFloatingView() {
        windowManager = f.k(getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT needs overlay permission; FLAG_NOT_FOCUSABLE keeps key input with the
        // window behind.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        int width = f.a(getApplicationContext(), 250f);
        layoutParams.width = width;
        // Height is 9/16 of the width in integer arithmetic, so a width of 700 gives 393.
        layoutParams.height = width * 9 / 16;
        // x is chosen so the view's right edge sits at the value f.d returns.
        layoutParams.x = f.d(getApplicationContext()) - width;
        layoutParams.y = f.a(getApplicationContext(), false) / 2;

        floatingView = new com.solrilia.videoplayer.d.b(getApplicationContext(), windowManager, layoutParams);
        videoView = floatingView.a;
        windowManager.addView(floatingView, layoutParams);
    }
}
