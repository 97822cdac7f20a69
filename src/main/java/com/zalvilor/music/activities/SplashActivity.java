/*
 * Gates app start: without external-storage read permission it opens PermissionActivity and
 * finishes, and when MusicPre.APP_LAUNCHED is set it just finishes. Otherwise it shows the splash
 * layout and starts several side tasks: a config refresh, analytics for earlier background play,
 * caching the float-window permission state and caching top rankings. onResume starts a one-time
 * library sync through updateSongs. When the sync completes, onUpdataNext either goes straight to
 * HomeActivity or, on the first privacy-policy run, hides the loader so the user can tick the
 * checkbox, tap start and answer privacy_layout through onPrivacyClick.
 */
package com.zalvilor.music.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.cloudconfig.ConfigManager;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.FloatWindowManager;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.PermissionUtil;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.views.loadingview.AVLoadingIndicatorView;
import com.zalvilor.music.views.loadingview.LineScaleIndicator;

import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.utils.IOnMusicChanged;
import music.commonlibrary.datasource.utils.ISyncListener;
import music.commonlibrary.utils.globalpref.GlobalPref;
import music.commonlibrary.utils.lastfm.LastFMManager;

public class SplashActivity extends BaseActivity {
    /**
     * Matched in onRequestPermissionsResult; a result with any other request code finishes the
     * activity.
     */
    public static final int CODE_REQUEST_READ_EXTERNAL = 10011;
    /**
     * Minimum splash duration in ms: if the sync takes 300 ms, navigation waits the remaining 700
     * ms.
     */
    private static final long MIN_SPLASH_TIME = 1000;
    /**
     * One hour in ms (3,600,000), used to turn the report interval into whole hours.
     */
    private static final long HOUR_STATE = 1000 * 60 * 60;
    /**
     * Twelve hours in ms (43,200,000); sendPreEvent reports only after more than this has passed
     * since the last report.
     */
    private static final long TWELVE_HOUR_STATE = 12 * 1000 * 60 * 60;
    /**
     * Wall-clock start of the library sync, set in updateSongs and read in onComplete to measure
     * elapsed time.
     */
    private long updateTime = 0;
    /**
     * Null until updateSongs starts the sync, so only the first onResume after onCreate starts it
     * and later resumes skip it.
     */
    private MusicDataObtain obtain;

    TextView privarcyHint;
    TextView clickMes;
    CheckBox checkBox;
    TextView startTv;
    View privacyLayout;
    View startLayout;

    @Override
    protected void bindViewModel() {

    }


    @Override
    protected void attachListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this is false, checkPermission has already started PermissionActivity and called
        // finish, so no layout is set up.
        if (checkPermission()) {
            if (MusicPre.APP_LAUNCHED) {
                finish();
            } else {
                setContentView(R.layout.activity_splash);
                obtain = null;
                requestConfig();
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_music_logo);
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), bm, getResources().getColor(R.color.black));
                // Sets the label, icon and black header color for this task in the recents screen.
                setTaskDescription(taskDesc);
                sendPreEvent();
                checkFloatWindowPermission();
                LastFMManager lastFMManager = new LastFMManager();
                lastFMManager.cacheTopRanking(getApplicationContext());
                privarcyHint = findViewById(R.id.privarcy_policy_hint);
                clickMes = findViewById(R.id.privacy_click_mes);
                checkBox = findViewById(R.id.check_box);
                startTv = findViewById(R.id.start_tv);
                privacyLayout = findViewById(R.id.privacy_layout);
                startLayout = findViewById(R.id.start_layout);
                // On the first policy run the start layout is shown for consent; otherwise it
                // stays hidden and sync completion goes straight to home.
                if(MusicPre.getIns(this).isFirstPrivarcyPolicy()){
                    startLayout.setVisibility(View.VISIBLE);
                }else {
                    startLayout.setVisibility(View.GONE);
                }
                privarcyHint.setText(getClickableSpan());
                clickMes.setText(getMesClickableSpan());
                // LinkMovementMethod is needed for the ClickableSpan in each text to receive taps.
                privarcyHint.setMovementMethod(LinkMovementMethod.getInstance());
                clickMes.setMovementMethod(LinkMovementMethod.getInstance());
                initListener();
            }
        }
    }

    private void initListener() {
        // Only swaps the start button's background to show whether the user has agreed; the real
        // check happens in the start click.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    startTv.setBackgroundResource(R.drawable.back_login_start);
                }else {
                    startTv.setBackgroundResource(R.drawable.back_login_start_uncheck);
                }
            }
        });
        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If unchecked, shows a centered toast with an icon inserted at index 0 of the
                // toast's LinearLayout, so the icon sits before the text. If checked, reveals
                // privacy_layout, whose buttons lead to onPrivacyClick.
                if(!checkBox.isChecked()) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.login_toast),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    LinearLayout toastView = (LinearLayout) toast.getView();
                    ImageView toastIcon = new ImageView(getApplicationContext());
                    toastIcon.setImageResource(R.drawable.icon_login_toast);
                    toastView.addView(toastIcon, 0);
                    toast.show();
                }else{
                    privacyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.check_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and fires its listener, so the whole row acts
                // like the checkbox.
                checkBox.performClick();
            }
        });
    }

    private void toHome() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected boolean handleDynamicLink() {
        return false;
    }

    private void requestConfig() {
        ConfigManager configManager = new ConfigManager();
        configManager.refreshConfig(this, false);

    }

    /**
     * If the stored send time is 0, it only records now as the baseline. After more than 12 hours
     * it sends background_active with play_time in seconds (stored ms / 1000), interval_time in
     * whole hours, and the song and video counts. It then zeroes the counters and resets the
     * baseline. Example: a last send 30 hours ago gives 108,000,000 / 3,600,000 = 30. Within 12
     * hours nothing is touched, so the counters keep accumulating.
     */
    private void sendPreEvent() {
        long snedTime = MusicPre.getIns(this).getPrePlaySendTime();
        if (snedTime != 0) {
            long differ = System.currentTimeMillis() - snedTime;
            if (differ > TWELVE_HOUR_STATE) {
                Map<String, String> params = new HashMap<>();
                params.put("play_time", String.valueOf(MusicPre.getIns(this)
                        .getPrePlayTime() / 1000));
                params.put("interval_time", String.valueOf((System.currentTimeMillis()
                        - MusicPre.getIns(this).getPrePlaySendTime()) / HOUR_STATE));
                params.put("play_num_song", String.valueOf(MusicPre.getIns(this)
                        .getPrePlayNum()));
                params.put("play_num_video", String.valueOf(MusicPre.getIns(this)
                        .getPreVideoNum()));
                AnaltyticsImpl.sendEvent("background_active", params);
                MusicPre.getIns(this).setPrePlayTime(0);
                MusicPre.getIns(this).setPrePlayNum(0);
                MusicPre.getIns(this).setPreVideoNum(0);
                MusicPre.getIns(this).setPrePlaySendTime(System.currentTimeMillis());
            }
        } else {
            MusicPre.getIns(this).setPrePlaySendTime(System.currentTimeMillis());
        }
    }

    private void checkFloatWindowPermission() {
        // Stores FloatWindowManager's check result in GlobalPref under
        // floating_window_permission_state.
        GlobalPref.getIns(this).putBooleanValue("floating_window_permission_state",
                FloatWindowManager.getInstance().checkPermission(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the null check on obtain inside limits the sync to one run.
        updateSongs();
        AnaltyticsImpl.sendEvent("music_on_start");
    }

    /**
     * Opens the permission screen and finishes when external storage can't be read.
     *
     * @return whether the read permission is granted
     */
    private boolean checkPermission() {
        // Returns the permission state; on false it also opens PermissionActivity and finishes
        // this screen.
        boolean permission = PermissionUtil.hasRExternalPerm(getApplicationContext());
        if (!permission) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
        }
        return permission;
    }

    /**
     * Update songs.
     */
    void updateSongs() {

        if (obtain == null) {
            AVLoadingIndicatorView loading = findViewById(R.id.loading);
            loading.setVisibility(View.VISIBLE);
            // SplashIndicator gives the loading drawable its fixed 32 by 19 intrinsic size.
            loading.setIndicator(new SplashIndicator());
            loading.show();
            findViewById(R.id.textViewLoading).setVisibility(View.VISIBLE);
            updateTime = System.currentTimeMillis();
            obtain = MusicDataObtain.getInstance(getApplicationContext());
            obtain.updateSongsToDB(new ISyncListener() {
                @Override
                public void onComplete() {
                    IOnMusicChanged.MusicContentObserver observer;
                    observer = new IOnMusicChanged.MusicContentObserver(
                            getApplicationContext(), new Handler());
                    // The content observer is registered only after the first sync has completed.
                    observer.register();
                    // Remaining splash time: a 1,400 ms sync gives -400, so it navigates at once;
                    // a 250 ms sync waits 750 ms.
                    long delayTime = MIN_SPLASH_TIME - (System.currentTimeMillis() - updateTime);
                    // Elapsed time in whole seconds, truncated, so 1,400 ms is reported as "1".
                    long time = (System.currentTimeMillis() - updateTime) / 1000;
                    Map<String, String> map = new HashMap<>();
                    map.put("time", time + "");
                    AnaltyticsImpl.sendEvent("scan_library", map);
                    // A delay of exactly 0 still goes through postDelayed, with no wait.
                    if (delayTime < 0) {
                        onUpdataNext(MusicPre.getIns(SplashActivity.this).isFirstPrivarcyPolicy());
                    } else {
                        // new Handler() binds to the Looper of the thread running onComplete.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The first-policy flag is read when the delay ends, not when the
                                // sync started.
                                onUpdataNext(MusicPre.getIns(SplashActivity.this).isFirstPrivarcyPolicy());
                            }
                        }, delayTime);
                    }
                }
            });
            // Five string resource IDs passed to the data source as the auto-playlist names.
            obtain.setPlaylistNames(R.string.library_play_list_autoplay_recent,
                    R.string.library_play_list_autoplay_last_add,
                    R.string.library_play_list_autoplay_favorite_music,
                    R.string.library_play_list_autoplay_most_played,
                    R.string.library_play_list_autoplay_favorite_video);
            obtain.reflashVideoPlay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CODE_REQUEST_READ_EXTERNAL) {
            boolean hasPerm = false;
            // permissions and grantResults are parallel arrays; only a granted
            // READ_EXTERNAL_STORAGE entry counts.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    hasPerm = true;
                    break;
                }
            }

            // A denial leaves the screen as it is; only a grant starts the sync.
            if (hasPerm) {
                updateSongs();
            }
        } else {
            finish();
        }
    }

    /**
     * Confirm clears the first-policy flag so later launches skip consent, then opens home and
     * finishes. Cancel shows a permission dialog whose button hides privacy_layout and dismisses
     * the dialog, returning the user to the checkbox and start button.
     */
    public void onPrivacyClick(View view){
        switch (view.getId()){
            case R.id.dialog_confirm:{
                MusicPre.getIns(this).setFirstPrivarcyPolicy(false);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
                break;
            case R.id.dialog_cancel:{
                DialogUtils.getDialogUtilInstance().showSamplePermissionDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.privacy_layout).setVisibility(View.GONE);
                        DialogUtils.getDialogUtilInstance().dismiss();
                    }
                });
            }
                break;
        }
    }

    /**
     * With ifShow true the splash stays open with the loader hidden, waiting for consent; with
     * false it opens home and finishes.
     */
    public void onUpdataNext(boolean ifShow) {
        // The sync's callback may come after the user left this screen or it was recreated.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if(ifShow){
            AVLoadingIndicatorView loading = findViewById(R.id.loading);
            loading.setVisibility(View.GONE);
            findViewById(R.id.textViewLoading).setVisibility(View.GONE);
        }else{
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    private class SplashIndicator extends LineScaleIndicator {
        @Override
        public int getIntrinsicWidth() {
            return 32;
        }

        @Override
        public int getIntrinsicHeight() {
            return 19;
        }
    }

    protected SpannableString getClickableSpan() {
        final String privarcy_policy = getString(R.string.privarcy_policy);
        String text = getString(R.string.login_privarcy_policy, privarcy_policy);
        // indexOf finds the policy name inside the formatted sentence, and all three spans cover
        // exactly that substring.
        int star = text.indexOf(privarcy_policy);
        int end = star + privarcy_policy.length();
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new UnderlineSpan(), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.openBrowser(SplashActivity.this, "http://policy.example/terms/privacy-policy.html");
            }
        }, star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),
                star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    protected SpannableString getMesClickableSpan() {
        String text = getString(R.string.permission_content_mes3);
        String privarcy_policy = getString(R.string.privarcy_policy);
        SpannableString spannableString = new SpannableString(text);
        // If the message lacks the policy name, indexOf returns -1, setSpan throws, the exception
        // is caught, and the text is returned without styling.
        try {
            int star = text.indexOf(privarcy_policy);
            int end = star + privarcy_policy.length();

            spannableString.setSpan(new UnderlineSpan(), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Utils.openBrowser(SplashActivity.this, "http://policy.example/terms/privacy-policy.html");
                }
            }, star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Link color comes from privacy_policy_color here, while getClickableSpan uses white.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_color)),
                    star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){

        }
        return spannableString;
    }
}
