/*
 * Main screen: it sets up the home layout and view model, registers a receiver for system-dialog
 * close broadcasts, requests an update config that may force an upgrade, and creates a launcher
 * shortcut once. An intent carrying a SoundCloud track under "last_music_data", whether it starts
 * the activity or arrives later through onNewIntent, has that track saved to the local database
 * and then played as a one-item list. Preferences hold the shortcut flag and a destroy counter,
 * and a static flag marks the screen as launched.
 */
package com.zalvilor.music.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.SlidingUpActivity;
import com.zalvilor.music.cloudconfig.ConfigManager;
import com.zalvilor.music.cloudconfig.UpdateInfo;
import com.zalvilor.music.dailycap.AlarmHelper;
import com.zalvilor.music.databinding.ActivityHomeBinding;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.ShortcutUtil;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.HomeViewModel;
import com.zalvilor.music.views.GuideDialogController;
import com.zalvilor.music.window.HomeWatcherReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.utils.CommonLog;
import music.commonlibrary.utils.DeviceInfo;

public class HomeActivity extends SlidingUpActivity {

    private ActivityHomeBinding mBinding;
    private HomeWatcherReceiver mHomeKeyReceiver;
    private HomeViewModel mViewModel;
    private GuideDialogController controller;

    /**
     * Only builds the intent, with the last added playlist's id stored under "last_add_key".
     * Starting it is up to the caller.
     */
    public static Intent gotoLastAddPlaylist(Context mContext){
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("last_add_key", MusicDataObtain.PLAYLIST_LAST_ADD);
        return intent;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        mBinding = setContentLayout(R.layout.activity_home);
        mViewModel = new HomeViewModel(this);
        mBinding.setModel(mViewModel);
        // Handles the intent that started the activity; intents that arrive later come through
        // onNewIntent.
        checkMusicPlay(getIntent());
    }

    @Override
    protected void attachListener() {
        super.attachListener();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag that stays true while the home screen exists and is reset in onDestroy.
        MusicPre.APP_LAUNCHED=true;
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.task_cion);
        // Gives the recent-apps entry the app name, a custom icon and a title colour.
        ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(R.string.app_name), bm, getResources().getColor(R.color.task_title_color));
        setTaskDescription(td);
        AlarmHelper.getHelper(this).stopCheckStatus();
        mHomeKeyReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the home key is
        // pressed; the receiver is unregistered in onDestroy.
        registerReceiver(mHomeKeyReceiver, homeFilter);
        checkUpdate();
    }

    private void checkMusicPlay(Intent intent){
        Parcelable parcelableExtra = intent.getParcelableExtra("last_music_data");
        // Only SoundCloudMusic parcels are handled; a missing extra or any other type is ignored.
        if(parcelableExtra!=null&&parcelableExtra instanceof SoundCloudMusic){
            final DbMusic dbMusic=((SoundCloudMusic) parcelableExtra).changeToDbMusic();
            MusicDataObtain.getInstance(this).addSoundCloudMusic(dbMusic, new IDataObtain.IDBResCallback<DbMusic>() {
                @Override
                public void complete(DbMusic data) {
                    // A null result means the database insert failed, so nothing is played.
                    if(data==null){
                        CommonLog.d("","Add Music failure");
                    }else {
                        List<DbMusic> music=new ArrayList<>();
                        music.add(data);
                        // The saved row, not the converted object, is both the only item in the
                        // list and the track to start.
                        MusicPlayerController.getInstance(HomeActivity.this).playNewList(music, data, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkMusicPlay(intent);
    }

    private void checkUpdate(){
        new ConfigManager().requestUpdateConfig(new Function1<UpdateInfo, Unit>() {
            @Override
            public Unit invoke(@NonNull final UpdateInfo updateInfo) {
                // Prompts only when the remote version code is strictly higher than the installed
                // one, e.g. installed 100 against remote 101, but not 101 against 101.
                if(DeviceInfo.getVersionCode(HomeActivity.this)<updateInfo.getVersionCode()){
                    DialogUtils.getDialogUtilInstance().showUpdateDialog(HomeActivity.this, updateInfo.getVersionCode(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,String> map=new HashMap<>();
                            map.put("type","1");
                            map.put("version",updateInfo.getVersionCode()+"");
                            AnaltyticsImpl.sendEvent("dialog_enforce_update",map);
                            Utils.openGoogleplay(HomeActivity.this);
                            // After the event is logged and the store page opened, the process
                            // exits, so the user cannot keep running the current version from this
                            // dialog.
                            System.exit(0);
                        }
                    });
                }
                // Kotlin's Function1 needs a Unit return type, and null is returned in its place.
                return null;
            }
        });
    }




    @Override
    protected void onStart() {
        super.onStart();
        checkShortcutCreated();
    }

    public void checkShortcutCreated(){
        // The flag is set to true whatever createShortcut returns, so a failed attempt is never
        // retried.
        if (!MusicPre.getIns(this).getShortCutCreated()) {
            if(ShortcutUtil.createShortcut(getApplicationContext(),R.string.app_name, R.mipmap.ic_launcher,SplashActivity.class)){
            }
            MusicPre.getIns(this).setShortCutCreated(true);

        }
    }


    @Override
    public void onBackPressedSupport() {
        // Created on the first back press and reused after that.
        if(controller==null){
            controller=new GuideDialogController();
        }
        // Back navigation goes ahead only when showGuideDialog returns true; otherwise the press
        // is consumed.
        if(controller.showGuideDialog(this))
            super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counts how many times the home screen has been destroyed, kept in preferences across
        // launches.
        MusicPre.getIns(this).setDestroyNumber(MusicPre.getIns(this).getDestroyNumber() + 1);
        MusicPre.APP_LAUNCHED=false;
        // The null check avoids a crash if the activity is destroyed before the receiver was
        // registered.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
    }
}
