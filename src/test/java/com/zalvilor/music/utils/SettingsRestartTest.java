/*
 * Checks that settings written through MusicPre, ConfDataObtain and GlobalPref survive a simulated
 * restart, and that a fresh install reads the defaults its callers rely on. restart flushes queued
 * preference writes, has the application reload its preferences, and runs onCreate again. As a
 * result, the second half of the first test reads only what reached storage. The second test runs
 * with an en-rDE configuration and also covers FileUtil's JSON write and read.
 */
package com.zalvilor.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.QueuedWork;
import android.content.Context;

import com.zalvilor.music.MusicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import music.commonlibrary.datasource.ConfDataObtain;
import music.commonlibrary.utils.FileUtil;
import music.commonlibrary.utils.globalpref.GlobalPref;

@RunWith(RobolectricTestRunner.class)
public class SettingsRestartTest {
    private final MusicApplication app = (MusicApplication) RuntimeEnvironment.getApplication();

    /** As a new process would: pending writes reach the disk, the stores read it again, the app starts. */
    private void restart() {
        // Blocks until the apply() writes queued by the setters have finished; reloading before
        // that could read stale files.
        QueuedWork.waitToFinish();
        app.reloadSharedPreferences();
        app.onCreate();
    }

    @Test
    public void settingsAreKeptAcrossARestart() {
        MusicPre pre = MusicPre.getIns(app);
        pre.setLockScreenUsed(true);
        pre.setFirstPrivarcyPolicy(false);
        // Play time accumulates: 1500 plus 500 reads back as 2000.
        pre.addPrePlayTime(1500);
        pre.addPrePlayTime(500);
        pre.setUpdateInfo("{\"VersionCode\":2}");
        pre.putString("priority_1001", "81");
        ConfDataObtain.getInstance().setAllowLoadMusicMeta(false);
        ConfDataObtain.getInstance().setAllowCellularLoadMusicMeta(true);
        GlobalPref.getIns(app).putBooleanValue("floating_window_permission_state", true);

        restart();

        // Fetched again after the restart rather than reusing the earlier reference.
        pre = MusicPre.getIns(app);
        assertTrue(pre.getLockScreenUsed());
        assertFalse(pre.isFirstPrivarcyPolicy());
        assertEquals(2000, pre.getPrePlayTime());
        assertEquals("{\"VersionCode\":2}", pre.getUpdateInfo());
        assertEquals("81", pre.getString("priority_1001", null));
        assertFalse(ConfDataObtain.getInstance().isAllowLoadMusicMeta());
        assertTrue(ConfDataObtain.getInstance().getAllowCellularLoadMusicMeta());
        // Reads GlobalPref's value straight from the "global_pref" file, which also pins the file
        // where GlobalPref keeps it.
        assertTrue(app.getSharedPreferences("global_pref", Context.MODE_PRIVATE)
                .getBoolean("floating_window_permission_state", false));
    }

    @Test
    @Config(qualifiers = "en-rDE")
    public void aFreshInstallReadsTheDefaultsItsCallersRelyOn() {
        MusicPre pre = MusicPre.getIns(app);
        assertTrue(pre.isFirstPrivarcyPolicy());
        assertEquals("", pre.getUpdateInfo());
        assertEquals("", pre.getCurShort());
        // An unset limit date reads as null, while the update info and country code read as empty
        // strings.
        assertNull(pre.getLimitDate());
        assertEquals(new Locale("", "DE").getDisplayCountry(), pre.getCurLocation(app));
        assertTrue(ConfDataObtain.getInstance().isAllowLoadMusicMeta());
        assertFalse(ConfDataObtain.getInstance().isAllowCellularLoadMusicMeta());
        // A name with nothing written yet reads as null; after the write, the same name returns
        // the stored text.
        assertNull(FileUtil.readToJson(app, "Hot Music"));
        FileUtil.writeToJson(app, "vid42", "Hot Music");
        assertEquals("vid42", FileUtil.readToJson(app, "Hot Music"));
    }
}
