/*
 * Exercises MusicPlayerController over the real MusicPlayerService built by PlayerHarness, with
 * songs of 60, 120 and 180 s scanned into the database and known to the media player. Tests give
 * commands, then poll with waitFor until the player, the controller, the listener records or the
 * stored queue from MusicDataObtain match. Next and previous go out as started intents and reach
 * the service only when deliverStarts hands them over. Moving the looper clock by a song's length
 * makes it end, which is how the move to the next song and the handling of deleted files are
 * checked.
 */
package com.zalvilor.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import com.zalvilor.music.utils.MusicPre;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.config.PlayerConfig;
import jalvavo.com.player.mode.PlayMode;
import jalvavo.com.player.pojo.PlayError;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.notification.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerControllerTest {
    private PlayerHarness h;
    private List<DbMusic> songs;
    /**
     * Each song passed to onMusicChanged since setUp, so the last entry is the song most recently
     * switched to.
     */
    private final List<DbMusic> changed = new ArrayList<>();
    private final List<PlayError> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        h = new PlayerHarness();
        songs = h.songs(60, 120, 180);
        // Registered before anything plays so that no change or error is missed.
        h.controller.registerPlayerListener(new PlayerControlListener() {
            @Override
            public void onMusicChanged(DbMusic music) {
                changed.add(music);
            }

            @Override
            public void onPlayError(PlayError error) {
                errors.add(error);
            }
        });
    }

    private void playing(final DbMusic music) throws Exception {
        // Fails with an AssertionError if the song is not both current and playing within the
        // harness's 30 s.
        PlayerHarness.waitFor(() -> h.controller.isPlaying() && music.equals(h.controller.getCurrentMusic()));
    }

    private void paused() throws Exception {
        PlayerHarness.waitFor(() -> !h.controller.isPlaying());
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<DbMusic> dbQueue() throws Exception {
        final List<List<DbMusic>> out = new ArrayList<>();
        // The query answers asynchronously; only the first list it delivers is returned.
        MusicDataObtain.getInstance(h.app).getPlayQueueRxJava(out::add);
        PlayerHarness.waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    private void start(int index) throws Exception {
        h.controller.playNewList(songs, songs.get(index), null);
        playing(songs.get(index));
    }

    @Test
    public void playNewListPlaysTheChosenSong() throws Exception {
        // This overload takes the song's id instead of the song itself.
        h.controller.playNewList(songs, songs.get(1).id, null);
        playing(songs.get(1));
        PlayerHarness.waitFor(() -> MusicPre.getIns(h.app).getPrePlayNum() == 1);

        assertEquals(songs.get(1), changed.get(changed.size() - 1));
        assertEquals(songs, dbQueue());
        assertEquals(songs, h.controller.getPlayList());
    }

    @Test
    public void controlsDriveThePlayer() throws Exception {
        start(0);
        h.controller.pause();
        paused();
        h.controller.play(false);
        playing(songs.get(0));
        h.controller.seekTo(30000);
        PlayerHarness.waitFor(() -> h.controller.getLeft() == 30000);
        // Next and previous are started intents, so they only run once deliverStarts passes them
        // to the service.
        h.controller.playNext();
        h.deliverStarts();
        playing(songs.get(1));
        h.controller.playPrevious();
        h.deliverStarts();
        playing(songs.get(0));
        h.controller.stopPlay();
        paused();
    }

    @Test
    public void playModesPickTheNextSong() throws Exception {
        start(2);
        // In the default mode, next from the last of the three songs wraps round to the first.
        h.controller.playNext();
        h.deliverStarts();
        playing(songs.get(0));

        h.controller.setPlayMode(PlayMode.LOOP_SINGLE);
        h.controller.playNext();
        h.deliverStarts();
        playing(songs.get(0));

        h.controller.setPlayMode(PlayMode.NORMAL);
        h.controller.playPrevious();
        h.deliverStarts();
        // In NORMAL mode, previous from the first song stops playback and makes the last song the
        // current one.
        paused();
        assertEquals(songs.get(2), h.controller.getCurrentMusic());
    }

    @Test
    public void shuffleReordersTheQueueAndSequenceRestoresIt() throws Exception {
        songs = h.songs(60, 60, 60, 60, 60, 60, 60, 60, 60, 60);
        start(5);
        h.controller.shufflePlayList();
        PlayerHarness.waitFor(() -> new PlayerConfig(h.app).isShuffled());
        List<DbMusic> shuffled = dbQueue();
        // Shuffling keeps the playing song at the head of the stored queue and puts the other nine
        // songs in another order.
        assertEquals(songs.get(5), shuffled.get(0));
        assertNotEquals(songs, shuffled);
        assertTrue(shuffled.containsAll(songs));

        h.controller.unShufflePlayList();
        PlayerHarness.waitFor(() -> !new PlayerConfig(h.app).isShuffled());
        // Turning shuffle off puts the stored queue back in its original order.
        assertEquals(songs, dbQueue());
    }

    @Test
    public void queueChangesWhilePlaying() throws Exception {
        // songs keeps the first two, and a is held back so it can be added later.
        DbMusic a = songs.remove(2);
        start(0);
        final List<Boolean> done = new ArrayList<>();
        h.controller.addToPlayList(Arrays.asList(a), done::add);
        PlayerHarness.waitFor(() -> done.size() == 1);
        // addToPlayList appends to the end of the queue.
        assertEquals(Arrays.asList(songs.get(0), songs.get(1), a), dbQueue());

        h.controller.moveMusic(a, songs.get(0), done::add);
        PlayerHarness.waitFor(() -> done.size() == 2);
        // moveMusic puts a just before songs.get(0).
        assertEquals(Arrays.asList(a, songs.get(0), songs.get(1)), dbQueue());

        h.controller.removeMusic(songs.get(0));
        PlayerHarness.waitFor(() -> h.controller.getPlayList().size() == 2);
        // Removing the playing song moves play on to the next song in the queue.
        assertEquals(songs.get(1), h.controller.getCurrentMusic());
        assertEquals(Arrays.asList(a, songs.get(1)), dbQueue());

        h.controller.addToNext(Arrays.asList(songs.get(0)), done::add);
        PlayerHarness.waitFor(() -> done.size() == 3);
        // addToNext places the song right after the playing one, which here is the end.
        assertEquals(Arrays.asList(a, songs.get(1), songs.get(0)), dbQueue());

        h.controller.removeMusic(Arrays.asList(a, songs.get(0)));
        PlayerHarness.waitFor(() -> h.controller.getPlayList().size() == 1);
        h.controller.addToPlayList(Arrays.asList(a), done::add);
        h.controller.clearPlayList();
        // The add and the clear are issued together; once the add's callback has run and the clear
        // has finished, only the playing song is left.
        PlayerHarness.waitFor(() -> done.size() == 4 && h.controller.getPlayList().size() == 1);
        assertEquals(Arrays.asList(songs.get(1)), dbQueue());
    }

    @Test
    public void theNextSongPlaysAtTheEndAndAMissingFileIsDropped() throws Exception {
        start(0);
        new File(songs.get(1).path).delete();
        // 60000 ms is the first song's length, so it ends and the next song's file is found
        // missing.
        advance(60000);
        playing(songs.get(2));
        // The missing song is dropped from the stored queue and play skips to the third song.
        assertEquals(Arrays.asList(songs.get(0), songs.get(2)), dbQueue());
    }

    @Test
    public void aSongAskedForWhoseFileIsGoneIsReportedAndDroppedAndTheNextPlays() throws Exception {
        start(0);
        new File(songs.get(1).path).delete();
        h.controller.play(songs.get(1), true);
        PlayerHarness.waitFor(() -> errors.size() == 1 && h.controller.getPlayList().size() == 2);
        assertEquals(PlayError.TYPE_FILE_NOT_EXIST, errors.get(0).getType());
        playing(songs.get(2));
        // the notification's play button, on a paused song whose file is gone
        h.controller.pause();
        paused();
        new File(songs.get(2).path).delete();
        // The intent sent by the notification's play button is handed straight to the service.
        h.service.get().onStartCommand(new Intent("action_play_resume"), 0, 0);
        PlayerHarness.waitFor(() -> errors.size() == 2 && h.controller.getPlayList().size() == 1);
        // With the second and third songs dropped, the first is the only song left and plays
        // again.
        playing(songs.get(0));
    }

    @Test
    public void removingThePlayingSongsMovesPastThemAndASongOutsideTheQueueIsStillMarkedFavourite() throws Exception {
        start(0);
        // The removed songs include the playing one, so play moves to the third song, the only one
        // left.
        h.controller.removeMusic(songs.subList(0, 2));
        PlayerHarness.waitFor(() -> h.controller.getPlayList().size() == 1);
        assertEquals(songs.get(2), h.controller.getCurrentMusic());
        // The first song plays although it is no longer in the queue, and setCurrentFavor still
        // marks it.
        h.controller.play(songs.get(0), true);
        playing(songs.get(0));
        final List<Boolean> done = new ArrayList<>();
        h.controller.setCurrentFavor(true, done::add);
        PlayerHarness.waitFor(() -> done.size() == 1 && h.controller.getCurrentMusic().isFavourite());
    }

    private static long commandThreads() {
        // The service's command thread has the service class's name, so counting threads with that
        // name counts running command threads.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals(MusicPlayerService.class.getName())).count();
    }

    @Test
    public void destroyingTheServiceEndsItsCommandThread() throws Exception {
        long running = commandThreads();
        // The count is polled because the thread may end after destroy returns.
        h.service.unbind().destroy();
        PlayerHarness.waitFor(() -> commandThreads() == running - 1);
    }

    @Test
    public void unpluggingTheHeadphonesPauses() throws Exception {
        start(0);
        // The system sends this broadcast when audio output is about to become noisy, as when
        // headphones are unplugged.
        h.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        paused();
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsDriveTheService() throws Exception {
        start(0);
        NotificationManager manager = (NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE);
        PlayerHarness.waitFor(() -> shadowOf(manager).getNotification(NotificationUtils.ONGOING_ID) != null);
        Notification notification = shadowOf(manager).getNotification(NotificationUtils.ONGOING_ID);
        assertEquals("Song 1", notification.extras.getString(Notification.EXTRA_TITLE));

        // getSavedIntent takes the intent out of the action's PendingIntent; the third action
        // moves to the next song and the second pauses.
        h.service.get().onStartCommand(shadowOf(notification.actions[2].actionIntent).getSavedIntent(), 0, 0);
        playing(songs.get(1));
        h.service.get().onStartCommand(shadowOf(notification.actions[1].actionIntent).getSavedIntent(), 0, 0);
        paused();
    }

    @Test
    public void theCurrentSongIsMarkedFavouriteAndListeningTimeCounted() throws Exception {
        start(0);
        final List<Boolean> done = new ArrayList<>();
        h.controller.setCurrentFavor(true, done::add);
        PlayerHarness.waitFor(() -> done.size() == 1);
        assertTrue(done.get(0));
        assertTrue(h.controller.getCurrentMusic().isFavourite());
        // The change listener is told again, with the song now marked favourite.
        assertTrue(changed.get(changed.size() - 1).isFavourite());
        final List<DbMusic> stored = new ArrayList<>();
        MusicDataObtain.getInstance(h.app).getMusicByIDRxJava(songs.get(0).id, stored::add);
        PlayerHarness.waitFor(() -> !stored.isEmpty());
        assertTrue(stored.get(0).isFavourite());

        Thread.sleep(20);
        h.controller.pause();
        // Listening time is counted up to the pause, so after sleeping 20 ms the stored time is at
        // least 20.
        PlayerHarness.waitFor(() -> MusicPre.getIns(h.app).getPrePlayTime() >= 20);
    }

    @Test
    public void anOnlineSongPlaysFromItsUrlWithTheClientId() throws Exception {
        MusicPre.getIns(h.app).setSoundCloudKey("key1");
        DbMusic track = new DbMusic();
        track.title = "Online";
        track.url = "http://127.0.0.1:8080/tracks/9/stream";
        track.duration = 60000;
        final List<DbMusic> stored = new ArrayList<>();
        MusicDataObtain.getInstance(h.app).addSoundCloudMusic(track, stored::add);
        PlayerHarness.waitFor(() -> !stored.isEmpty());
        DbMusic online = stored.get(0);
        // The media player only knows the stream URL with the client_id query added, so the song
        // plays only if the controller builds that URI from the saved key.
        h.play(Uri.parse(track.url + "?client_id=key1"), 60000);
        h.controller.playNewList(Arrays.asList(online), online, null);
        playing(online);
    }

    @Test
    public void aPlayerErrorReachesTheListeners() throws Exception {
        // This local list hides the errors field, so only this listener's call is counted.
        final List<PlayError> errors = new ArrayList<>();
        h.controller.registerPlayerListener(new PlayerControlListener() {
            @Override
            public void onPlayError(PlayError error) {
                errors.add(error);
            }
        });
        // Setting the first song's file as data source now throws IOException, which must reach
        // the listener as TYPE_PLAY_ERROR.
        ShadowMediaPlayer.addException(DataSource.toDataSource(h.app, Uri.fromFile(new File(songs.get(0).path))),
                new IOException("unreadable"));
        h.controller.playNewList(songs, songs.get(0), null);
        PlayerHarness.waitFor(() -> errors.size() == 1);
        assertEquals(PlayError.TYPE_PLAY_ERROR, errors.get(0).getType());
        assertFalse(h.controller.isPlaying());
    }

    @Test
    public void whenNoFileIsLeftTheQueueEmptiesAndNothingPlays() throws Exception {
        start(0);
        for (DbMusic music : songs) {
            new File(music.path).delete();
        }
        // The first song ends and no other file can be played, so the controller's queue, its
        // current song and the stored queue all end up empty.
        advance(60000);
        PlayerHarness.waitFor(() -> h.controller.getPlayList().isEmpty() && h.controller.getCurrentMusic() == null);
        assertEquals(0, dbQueue().size());
        assertFalse(h.controller.isPlaying());
    }
}
