/*
 * Runs the daily notification loop under Robolectric. An unlock broadcast leads to
 * NotifyFilterService being started, and each run posts under PriorityNotification.NOTIFICATION_ID
 * and schedules an alarm; sending that alarm's PendingIntent starts the next run. check and
 * nextCheck drive this loop, source reads the notification_class extra to tell which update item
 * built a notification, and tap follows its content intent. The single test asserts which item
 * wins at each check as the cap, the day and the items' priorities change.
 */
package com.zalvilor.music.dailycap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalvilor.music.activities.SplashActivity;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.module.notification.item.HotMusicTopicUpdate;
import com.zalvilor.music.module.notification.item.LastTopicUpdate;
import com.zalvilor.music.module.notification.item.LocalMusicUpdate;
import com.zalvilor.music.module.notification.item.PriorityNotification;
import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.utils.MusicPre;

import java.lang.reflect.Field;

import music.commonlibrary.accessor.CommonSettingValue;
import music.commonlibrary.cloudDataSource.CloudMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Runs the check the app started, which ends by arming the next one; returns what is shown. */
    private Notification check(Intent start) throws Exception {
        // The service is started with the intent the app itself sent. The test then waits until an
        // alarm is scheduled, which marks the end of that run.
        Robolectric.buildService(NotifyFilterService.class, start).create().startCommand(0, 1);
        PlayerHarness.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        return shadowOf(nm).getNotification(PriorityNotification.NOTIFICATION_ID);
    }

    /** The next check, once the config's interval has passed. */
    private Notification nextCheck() throws Exception {
        Thread.sleep(1000);
        // Sending the alarm's operation starts the service again, and check picks that start up as
        // the next started service.
        alarms.getNextScheduledAlarm().operation.send();
        return check(shadowOf(app).getNextStartedService());
    }

    private static String source(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getStringExtra("notification_class");
    }

    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        PlayerHarness.idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void unlockingShowsTheCappedNotificationsOfTheSourceWithNewsThatTapsAndSwipesRank() throws Exception {
        // the app's one AlarmHelper holds the application an earlier test made
        Field helper = AlarmHelper.class.getDeclaredField("alarmHelper");
        helper.setAccessible(true);
        // Clearing the static field makes the next use build a new AlarmHelper with this test's
        // application.
        helper.set(null, null);
        StubServer.start();
        MusicPre pre = MusicPre.getIns(app);
        pre.setDailyCap(2);
        pre.setNotificationInterval(1);
        CommonSettingValue.getIns(app).setMusicUpdate(true);

        // an earlier day's hot-music notification, of another video
        CloudMedia older = new CloudMedia();
        older.Title = "Older video";
        // PendingIntent matching ignores extras, so a later request for the same activity with
        // request code 0 and no update flag would return this one, extras and all. In that case
        // the title compared below would be the older video's.
        PendingIntent.getActivity(app, 0, VideoViewActivity.buildVideoLocalIntent(app, older).setPackage(app.getPackageName()), 0);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        PlayerHarness.idle();
        // The unlock broadcast led to a started service; check runs that start and returns what
        // was posted.
        Notification hot = check(shadowOf(app).getNextStartedService());
        assertEquals(HotMusicTopicUpdate.class.getName(), source(hot));
        Intent video = tap(hot);
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        // The tapped video's first media must carry the notification's own title, not the older
        // video registered above.
        CloudMedia media = video.<CloudMedia>getParcelableArrayListExtra("mediaList_key").get(0);
        assertEquals(hot.extras.getString(Notification.EXTRA_TITLE), media.Title);
        // A fresh instance is asked, so the value checked is what the item reports after the tap,
        // not state held by the shown notification.
        assertEquals(90, new HotMusicTopicUpdate().getPriority());

        // nothing new on the hot list now: the local library's news is next, and a swipe lowers it
        Notification local = nextCheck();
        assertEquals(LocalMusicUpdate.class.getName(), source(local));
        local.deleteIntent.send();
        PlayerHarness.idle();
        assertEquals(52, new LocalMusicUpdate().getPriority());

        // the day's cap is reached until the next day's first check, where the latest music now ranks first
        CommonSettingValue.getIns(app).setMusicUpdate(true);
        // The cap is 2 and two notifications have been shown, so this check posts nothing new and
        // the manager still holds the local one.
        assertSame(local, nextCheck());
        // A limit date long past makes the next check count as a new day's first.
        pre.setLimitDate("01-01-2000");
        Notification nextDay = nextCheck();
        assertEquals(LastTopicUpdate.class.getName(), source(nextDay));
        assertEquals(SplashActivity.class.getName(), tap(nextDay).getComponent().getClassName());
        assertEquals(71, new LastTopicUpdate().getPriority());
        assertTrue(CommonSettingValue.getIns(app).isMusicUpdate());
        // The shown count restarted with the new day, so only the last-topic notification is
        // counted.
        assertEquals(1, pre.getNotifyShowedTimes());
    }
}
