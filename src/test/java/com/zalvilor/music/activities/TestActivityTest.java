/*
 * One test for the test page: a WAV is written into a temporary Music folder and registered, then
 * scanned into the database through MusicDataObtain. After that the page's add button is tapped,
 * the test waits for the page to log that it listed one song, and it checks that the image view
 * holds a drawable.
 */
package com.zalvilor.music.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.zalvilor.music.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import music.commonlibrary.datasource.MusicDataObtain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.media.MediaFolder;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theTestPageLoadsTheScannedSongsCover() throws Exception {
        File folder = tmp.newFolder("Music");
        MediaFolder.writeSong(folder, "a1.wav", "Alpha", "Ann", "First", "Rock", 3);
        MediaFolder.register(folder);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        AtomicBoolean scanned = new AtomicBoolean();
        MusicDataObtain.getInstance(activity).updateSongsToDB(() -> scanned.set(true));
        // Idles the main looper and sleeps 10 ms per round, for at most 500 rounds, until the scan
        // callback sets the flag; the assertion after the loop fails if it never did.
        for (int i = 0; i < 500 && !scanned.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(scanned.get());

        activity.findViewById(R.id.test_add).performClick();
        for (int i = 0; i < 500 && !logged(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(logged());
        // The cover of the listed songs is asked of Glide, its placeholder shown meanwhile.
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
    }

    /**
     * True once any log line under the page's tag ends with the text reporting one song, the WAV
     * written above.
     */
    private static boolean logged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TestActivity.TAG)) {
            if (item.msg.endsWith("size of musics is 1")) {
                return true;
            }
        }
        return false;
    }
}
