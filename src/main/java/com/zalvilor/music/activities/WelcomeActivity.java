/*
 * Welcome screen bound to WelcomeViewModel. BaseActivity.onCreate calls bindViewModel before
 * attachListener, so binding and viewModel are set before the listeners are attached. The button
 * turns the root yellow and forwards the click to the view model. Data is loaded again on every
 * onStart.
 */
package com.zalvilor.music.activities;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.databinding.ActivityWelcomeBinding;
import com.zalvilor.music.viewmodels.WelcomeViewModel;

public class WelcomeActivity extends BaseActivity {

    private ActivityWelcomeBinding binding;
    private WelcomeViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewModel() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        viewModel = new WelcomeViewModel(this);
        binding.setModel(viewModel);
    }

    @Override
    protected void attachListener() {

        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color change happens before the view model handles the click.
                binding.rootView.setBackgroundColor(Color.YELLOW);
                viewModel.onButtonClick();
            }
        });

        // Reads the current value on every change of isShowDialog.
        viewModel.isShowDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isShowDialog.get()) {

                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart has requested the dynamic link, and runs again each time the
        // screen becomes visible.
        viewModel.loadData();
    }
}
