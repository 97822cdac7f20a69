/*
 * Backs the settings screen. The constructor reads the observable switch states from
 * ConfDataObtain, MusicPre and FloatWindowManager, and setSettingBinding makes this object the
 * listener for the four switches. onCheckedChanged writes each new value back and sends an
 * analytics event. The cellular switch takes effect only while metadata loading is on. The class
 * also serves as the sleep-timer tick listener, writing the remaining countdown into the timer
 * label. setSettingBinding must come before any switch or tick callback, because those write
 * through mBinding.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.CountryListActivity;
import com.zalvilor.music.activities.LanguageActivity;
import com.zalvilor.music.activities.TimerActivity;
import com.zalvilor.music.databinding.FragmentSettingsBinding;
import com.zalvilor.music.module.timer.MusicStopManager;
import com.zalvilor.music.module.timer.OnTickListener;
import com.zalvilor.music.utils.FloatWindowManager;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.ConfDataObtain;

public class SettingsViewModel extends ViewModel implements CompoundButton.OnCheckedChangeListener, OnTickListener {

    // 锁屏页开关状态
    public ObservableBoolean mLockScreenBool;
    // 悬浮开关状态
    public ObservableBoolean mFloatingWindowBool;
    // 显示当前地区
    public ObservableField<String> mCurCountry;
    // metadata 开关
    public ObservableBoolean mMetaBool;
    // 网络开关
    public ObservableBoolean mNetworkBool;

    /**
     * Null until setSettingBinding is called; onCheckedChanged, onTick, onFinish and resetTickInfo
     * all dereference it.
     */
    private FragmentSettingsBinding mBinding;

    public SettingsViewModel(Context application) {
        super(application);
        mMetaBool = new ObservableBoolean(ConfDataObtain.getInstance().isAllowLoadMusicMeta());
        mNetworkBool = new ObservableBoolean();
        // The stored cellular flag is read only while metadata loading is allowed; otherwise the
        // switch shows off whatever is stored.
        if(mMetaBool.get()){
            mNetworkBool.set(ConfDataObtain.getInstance().isAllowCellularLoadMusicMeta());
        }
        else {
            mNetworkBool.set(false);
        }
        mLockScreenBool = new ObservableBoolean(MusicPre.getIns(application).getLockScreenUsed());
        // Shown as on only when the overlay permission is granted and the user preference is set;
        // either one missing shows off.
        mFloatingWindowBool = new ObservableBoolean(FloatWindowManager.getInstance().
                checkPermission(mContext) && MusicPre.getIns(mContext).getFloatingWindowUsed());
        mCurCountry = new ObservableField<>();
        getCurCountry();
    }

    /**
     * 设置当前国家
     */
    public void getCurCountry(){
        String country = MusicPre.getIns(mContext).getCurLocation(mContext);
        if(TextUtils.isEmpty(mCurCountry.get()) || !mCurCountry.get().equals(country)){
            mCurCountry.set(country);
            Map<String,String> map = new HashMap<>();
            map.put("type",mCurCountry.get());
            AnaltyticsImpl.sendEvent("settings_content_location", map);
        }
        mFloatingWindowBool.set(FloatWindowManager.getInstance()
                .checkPermission(mContext) && MusicPre.getIns(mContext).getFloatingWindowUsed());

    }

    /**
     * Returns versionCode as a string, not versionName.
     */
    public String getVersion(){
        return "" + getPackageInfo(mContext).versionCode;
    }

    /**
     * Any exception while reading package info is printed and null is returned.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public void setSettingBinding(FragmentSettingsBinding binding){
        mBinding = binding;
        // With a stop mode other than MODE_NONE the label shows the remaining countdown. Otherwise
        // it is left as it is.
        if(MusicStopManager.getStopMode() != MusicStopManager.MODE_NONE) {
            mBinding.settingSleepTimer.setText(Utils.getCountdownDate(MusicStopManager.getRemainTime()));
        }
        binding.settingMetadataSwitch.setOnCheckedChangeListener(this);
        binding.settingNetworkSwitch.setOnCheckedChangeListener(this);
        binding.settingLockScreenSwitch.setOnCheckedChangeListener(this);
        binding.settingFloatingWindowSwitch.setOnCheckedChangeListener(this);

    }

    /**
     * 点击当前语言设置跳转到语言页面
     * */
    public void onLanguageClick() {
        Intent intent = new Intent(mContext, LanguageActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 点击锁屏页 switch 开关
     */
    public void onLockscreenClick() {
        // The click handlers only flip the observable; the stored values are written in
        // onCheckedChanged when a bound switch reports the change.
        mLockScreenBool.set(!mLockScreenBool.get());
    }

    /**
     * 悬浮开关
     */
    public void onFloatingWindowClick() {
        mFloatingWindowBool.set(!mFloatingWindowBool.get());
    }

    /**
     * metadata开关
     */
    public void onMetadataTextClick(){
        mMetaBool.set(!mMetaBool.get());
    }

    /**
     * 网络开关
     */
    public void onNetworkTextClick(){
        // Ignored while metadata loading is off, matching the guard in onCheckedChanged.
        if(mMetaBool.get()) {
            mNetworkBool.set(!mNetworkBool.get());
        }
    }

    /**
     * 跳转到当前地区选择页面
     * */
    public void onContentLocationClick() {
        Intent intent = new Intent(mContext, CountryListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到睡眠定时器选择页面
     * */
    public void onSleepTimerClick() {
        Intent intent = new Intent();
        // TimerActivity receives source 0 to tell it which screen opened it.
        intent.putExtra("source", 0);
        intent.setClass(mContext, TimerActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 根据 switch 当前开关状态来判断
        Map<String,String> map;
        // Switches are told apart by view id; the listener is attached only to the four switches
        // in setSettingBinding.
        switch (buttonView.getId()) {
            case R.id.setting_lock_screen_switch:
                // 锁屏页
                if(isChecked){
                    AnaltyticsImpl.sendEvent("settings_lockscreen", "state", 1);
                }
                else{
                    AnaltyticsImpl.sendEvent("settings_lockscreen","state", 0);
                }
                MusicPre.getIns(mContext).setLockScreenUsed(isChecked);
                break;
            case R.id.setting_floating_window_switch:
                //悬浮窗
                if(isChecked){
                    // Without the overlay permission, a permission request is started and the
                    // switch and observable are forced back to off, while the preference below is
                    // still stored as wanted; the displayed state turns on only once
                    // checkPermission passes.
                    if(!FloatWindowManager.getInstance().checkPermission(mContext)){
                        FloatWindowManager.getInstance().applyPermission(mContext);
                        mFloatingWindowBool.set(false);
                        mBinding.settingFloatingWindowSwitch.setChecked(false);
                    }
                    else{
                        mFloatingWindowBool.set(true);
                        mBinding.settingFloatingWindowSwitch.setChecked(true);
                        map = new HashMap<>(1);
                        map.put("state", "1");
                        AnaltyticsImpl.sendEvent("settings_floating", map);
                    }
                    MusicPre.getIns(mContext).setFloatingWindowUsed(true);
                }
                else{
                    mFloatingWindowBool.set(false);
                    mBinding.settingFloatingWindowSwitch.setChecked(false);
                    MusicPre.getIns(mContext).setFloatingWindowUsed(false);
                    map = new HashMap<>(1);
                    map.put("state", "0");
                    AnaltyticsImpl.sendEvent("settings_floating", map);
                }
                break;
            case R.id.setting_metadata_switch:
                // metadata开关
                ConfDataObtain.getInstance().setAllowLoadMusicMeta(isChecked);
                mMetaBool.set(isChecked);
                if(isChecked){
                    // Turning metadata back on restores the stored cellular preference, not the
                    // last displayed one.
                    mNetworkBool.set(ConfDataObtain.getInstance().getAllowCellularLoadMusicMeta());
                    mBinding.settingNetworkSwitch.setClickable(true);
                    mBinding.settingNetworkSwitch.setEnabled(true);
                    mBinding.viewNetworkText.setTextColor(mContext.getResources()
                            .getColor(R.color.setting_network_text_color));
                }
                else{
                    mBinding.settingNetworkSwitch.setEnabled(false);
                    mBinding.settingNetworkSwitch.setClickable(false);
                    mBinding.viewNetworkText.setTextColor(mContext.getResources()
                            .getColor(R.color.setting_network_enable_color));
                }
                map = new HashMap<>();
                map.put("state", isChecked ? "1" : "0");
                AnaltyticsImpl.sendEvent("settings_metadata_download", map);
                break;
            case R.id.setting_network_switch:
                // 网络开关
                if(mMetaBool.get()) {
                    ConfDataObtain.getInstance().setAllowCellularLoadMusicMeta(isChecked);
                    mNetworkBool.set(isChecked);
                    map = new HashMap<>();
                    map.put("state", isChecked ? "1" : "0");
                    AnaltyticsImpl.sendEvent("settings_metadata_cellular", map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers for countdown ticks only when a stop mode is active; otherwise the label keeps the
     * text setSettingBinding left.
     */
    public void setOnTickListener(){
        if(MusicStopManager.getStopMode() != MusicStopManager.MODE_NONE) {
            MusicStopManager.resetListener(this);
        }
    }

    /**
     * Either re-attaches to a running timer or, with no stop mode, puts the default label back, so
     * a timer cancelled elsewhere no longer shows a stale countdown.
     */
    public void resetTickInfo(){
        if(MusicStopManager.getStopMode() != MusicStopManager.MODE_NONE) {
            MusicStopManager.resetListener(this);
        }
        else {
            mBinding.settingSleepTimer.setText(R.string.setting_sleep_timer_default);
        }
    }

    @Override
    public void onTick(long millsUntilFinished) {
        mBinding.settingSleepTimer.setText(Utils.getCountdownDate(millsUntilFinished));
    }

    @Override
    public void onFinish() {
        mBinding.settingSleepTimer.setText(R.string.setting_sleep_timer_default);
    }

}
