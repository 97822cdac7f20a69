/*
 * Checks the settings screen against stored settings. Each test opens SettingsFragment in a
 * SupportActivity, clicks its switches and rows, checks the values held by ConfDataObtain and
 * MusicPre, then opens a second screen to see them read back. A sleep timer started first fills in
 * the countdown label. tearDown cancels that timer because MusicStopManager keeps it in static
 * state shared by all tests.
 */
package com.zalvilor.music.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.module.timer.MusicStopManager;
import com.zalvilor.music.utils.MusicPre;

import music.commonlibrary.datasource.ConfDataObtain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void tearDown() {
        MusicStopManager.cancel();
    }

    /**
     * setup() takes the activity to resumed and the fragment is added as the root of the content
     * view. The main looper is then idled so the fragment transaction has run and its views exist
     * before findViewById is called.
     */
    private static SupportActivity open() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        SupportFragment.loadMultipleRootFragment(activity.getSupportFragmentManager(), android.R.id.content, 0,
                SettingsFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSwitchesKeepTheirStatesAndTheScreenShowsVersionAndCountdown() {
        // 125000 ms is 2 min 5 s, so the label reads 02:05, or 02:04 once a second has passed;
        // checking for "02:0" accepts both.
        MusicStopManager.startTimer(MusicStopManager.MODE_COUNTDOWN, 125000, false);
        SupportActivity activity = open();
        SwitchCompat meta = activity.findViewById(R.id.setting_metadata_switch);
        SwitchCompat network = activity.findViewById(R.id.setting_network_switch);
        SwitchCompat lock = activity.findViewById(R.id.setting_lock_screen_switch);
        SwitchCompat floating = activity.findViewById(R.id.setting_floating_window_switch);
        // The version text has no id of its own, so it is taken as the second child of the row
        // that holds R.id.textView.
        TextView version = (TextView) ((ViewGroup) activity.findViewById(R.id.textView).getParent()).getChildAt(1);
        assertEquals("10080608", version.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.setting_sleep_timer)).getText().toString().startsWith("02:0"));

        network.performClick();
        assertTrue(ConfDataObtain.getInstance().isAllowCellularLoadMusicMeta());
        meta.performClick();
        assertFalse(ConfDataObtain.getInstance().isAllowLoadMusicMeta());
        // Turning metadata loading off disables the cellular switch, and a click on its row then
        // changes neither the switch nor the stored value.
        assertFalse(network.isEnabled());
        ((View) network.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(network.isChecked());
        assertTrue(ConfDataObtain.getInstance().isAllowCellularLoadMusicMeta());

        ((View) lock.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicPre.getIns(activity).getLockScreenUsed());

        floating.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertFalse(floating.isChecked());

        // The cellular switch of a fresh screen shows off while metadata loading is off, though
        // the stored cellular value is still true.
        SupportActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.setting_lock_screen_switch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.setting_metadata_switch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.setting_network_switch)).isChecked());
    }
}
