/*
 * Lock-screen player page shown over the keyguard. It binds a view model to the layout, gives it
 * the binding and every touch event, refreshes music info on each start, and listens for time
 * ticks until it is destroyed. One analytics event is logged each time the activity is created.
 */
package com.zalvilor.music.activities;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ActivityLockBinding;
import com.zalvilor.music.event.LockScreenShow;
import com.zalvilor.music.viewmodels.LockViewModel;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonui.utils.DimensionUtils;

public class LockActivity extends AppCompatActivity{
    private LockViewModel mLockViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Added before super.onCreate so the window may already appear over the lock screen when
        // it is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        bindViewModel();
        mLockViewModel.registerTimeTickReceiver();
        AnaltyticsImpl.getEvent(LockScreenShow.class).sendEvent();
    }

    private void bindViewModel() {
        mLockViewModel = new LockViewModel(this);
       // MyComponent hands this activity's view model to binding adapters that ask for a
       // LockViewModel, so the view model must be created first.
       final ActivityLockBinding vdb= DataBindingUtil.setContentView(this, R.layout.activity_lock, new MyComponent());
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) vdb.titlePart.getLayoutParams();
        // Pushes the title area down by the status bar's height so it sits below the status bar.
        layoutParams.setMargins(0, DimensionUtils.STATUS_BAR_HEIGHT,0,0);
        mLockViewModel.setViewBinding(vdb);
        vdb.setModel(mLockViewModel);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view model handles every touch event and decides the result returned.
        return mLockViewModel.handleTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLockViewModel.updateMusicInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLockViewModel.release();
    }

    public class MyComponent implements DataBindingComponent{
        @Override
        public LockViewModel getLockViewModel(){
            return mLockViewModel;
        }
    }


}
