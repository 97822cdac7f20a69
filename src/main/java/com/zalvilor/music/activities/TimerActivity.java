/*
 * Sleep-timer screen built with data binding. bindViewModel inflates the layout and creates a
 * TimerModel from the "source" extra, and the model builds its adapter on the binding.
 * attachListener reads mBinding, so it depends on bindViewModel having run first.
 */
package com.zalvilor.music.activities;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.databinding.ActivityTimerBinding;
import com.zalvilor.music.module.timer.MusicStopManager;
import com.zalvilor.music.viewmodels.TimerModel;

public class TimerActivity extends BaseActivity {
    private TimerModel mTimerModel;
    private ActivityTimerBinding mBinding;

    @Override
    protected void bindViewModel() {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_timer);
        // Defaults to -1 when the launching intent carries no source extra.
        int source = getIntent().getIntExtra("source", -1);
        mTimerModel = new TimerModel(this, source);
        mTimerModel.createAdapter(mBinding);

    }

    @Override
    protected void attachListener() {
        mBinding.toolBar.setNavigationIcon(R.drawable.arrow_back);
        mBinding.toolBar.setTitle(R.string.sleep_timer_title);
        mBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow clears MusicStopManager's listener before finishing;
                // the system back path only finishes.
                MusicStopManager.resetListener(null);
                TimerActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Finishes before handing the back press to the superclass.
        finish();
        super.onBackPressedSupport();
    }
}
