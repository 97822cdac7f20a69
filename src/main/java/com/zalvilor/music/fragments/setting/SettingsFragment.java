package com.zalvilor.music.fragments.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentSettingsBinding;
import com.zalvilor.music.utils.EventKey;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.viewmodels.SettingsViewModel;

import music.commonlibrary.analytics.AnaltyticsImpl;

/**
 * The settings tab. Each time it shows, the country, the floating-window switch and the sleep
 * timer's countdown are brought up to date.
 */
public class SettingsFragment extends SupportFragment {
    private SettingsViewModel mModel;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        mModel = new SettingsViewModel(getActivity());
        binding.setModel(mModel);
        // The switches take their stored states before the model listens to them.
        binding.executePendingBindings();
        mModel.setSettingBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mModel.getCurCountry();
        mModel.resetTickInfo();
        AnaltyticsImpl.sendEvent(EventKey.TAB_SETTINGS_SHOW);
    }
}
