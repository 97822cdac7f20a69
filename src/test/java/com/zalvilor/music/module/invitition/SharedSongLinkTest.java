/*
 * Checks that launching with a shared music link fetches the song from the local server and shows
 * a dialog with its title and artist. The dialog's play button starts the song through the player
 * harness; its close button only closes it. Each test registers on the default EventBus so the
 * what code of every MessageEvent lands in events. tearDown unregisters because that bus is shared
 * by the whole process. Links with another path, without an item, or for a screen already closed
 * must show no dialog.
 */
package com.zalvilor.music.module.invitition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.net.NetTests;
import com.zalvilor.music.net.RetrofitManager;
import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.soundcloud.SoundCloudMusicRequest;
import com.zalvilor.music.utils.MusicHelper;
import com.zalvilor.music.utils.MusicPre;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import music.commonlibrary.utils.eventbus.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class SharedSongLinkTest {

    /** An activity of the app's own kind, which looks for a shared link on every start. */
    public static class LinkActivity extends BaseActivity {
        @Override
        protected void bindViewModel() {
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void attachListener() {
        }
    }

    /**
     * The what value of each MessageEvent, in the order they arrive; the tests expect none or
     * exactly one.
     */
    private final List<Integer> events = new ArrayList<>();
    private PlayerHarness player;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getWhat());
    }

    @Before
    public void setUp() throws Exception {
        // Comes first so every request made by the harness and the activities goes to the local
        // server.
        NetTests.serve();
        player = new PlayerHarness();
        MusicPre.getIns(player.app).setSoundCloudKey("sc-key-live-7f3a");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void open(String link) {
        // setup() runs create, start and resume, so the link in the intent's data is handled as on
        // a normal launch.
        Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    private static AlertDialog dialogShown() throws Exception {
        // await idles the main looper between checks, which is where the server's answer becomes
        // the dialog; it gives up after 10 s.
        NetTests.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void playStoresThePlaysFromTwoSecondsBeforeAndOpensThePlayer() throws Exception {
        // The track the link names is fetched here so its stream URI and duration can be
        // registered with the media player before the dialog asks to play it.
        SoundCloudMusic track = RetrofitManager.getSoundCloudRetrofit().create(SoundCloudMusicRequest.class)
                .getMusic("2002").execute().body();
        player.play(MusicHelper.parseSoundCloudUri(player.app, track.changeToDbMusic()), track.getDuration());

        open("https://music.example/music?item=2002&seek=10");
        AlertDialog dialog = dialogShown();
        assertEquals("City of Glass", text(dialog, R.id.dynamic_title));
        assertEquals("The Harbor Lights", text(dialog, R.id.dynamic_artist));

        dialog.findViewById(R.id.dynamic_play).performClick();
        assertFalse(dialog.isShowing());
        PlayerHarness.waitFor(() -> player.controller.isPlaying()
                && "City of Glass".equals(player.controller.getCurrentMusic().title));
        PlayerHarness.waitFor(() -> {
            player.controller.obtainCurrentDuration();
            // The link's seek of 10 s, less the two seconds the test name speaks of, gives the
            // 8000 ms here.
            return player.controller.getLeft() == track.getDuration() - 8000;
        });
        assertEquals(1, events.size());
        // Playing from the dialog posts exactly one event, with what 2; closing it in the other
        // test posts none.
        assertEquals(2, (int) events.get(0));
    }

    @Test
    public void closeOnlyClosesAndOtherLinksAreIgnored() throws Exception {
        open("https://music.example/music?item=2001&seek=1");
        AlertDialog dialog = dialogShown();
        assertEquals("Morning Rain", text(dialog, R.id.dynamic_title));
        dialog.findViewById(R.id.dynamic_close).performClick();
        assertFalse(dialog.isShowing());
        // The close click gets 300 ms of looper time, to show that nothing starts playing
        // afterwards.
        NetTests.settle(300);
        assertNull(player.controller.getCurrentMusic());
        assertTrue(events.isEmpty());

        // Clears the last dialog so the null checks below only see dialogs from the links that
        // follow.
        ShadowAlertDialog.reset();
        open("https://music.example/video?item=2001&seek=1");
        open("https://music.example/music?seek=1");
        NetTests.settle(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // left before the song's answer came: no dialog on the closed screen
        Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://music.example/music?item=2001"))).create().start().get().finish();
        // That activity was created and started but never resumed, and was finished before the
        // answer came, so 500 ms later there is still no dialog.
        NetTests.settle(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a seek that is not a whole number plays from the start
        open("https://music.example/music?item=2001&seek=2.5");
        assertEquals("Morning Rain", text(dialogShown(), R.id.dynamic_title));
    }
}
