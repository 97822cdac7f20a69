/*
 * Checks how MusicDataObtain stores YouTube videos in the built-in favourite-video list and in a
 * user playlist, reading each back through getPlayListVideoRxJava. Every asynchronous call goes
 * through answer from MusicDataObtainTest, which returns the value passed to the callback so the
 * assertions can use it inline. Videos are compared as "id:title" strings, so one assertion checks
 * order, membership and stored title together.
 */
package music.commonlibrary.datasource;

import static music.commonlibrary.datasource.MusicDataObtainTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbPlaylist;

@RunWith(RobolectricTestRunner.class)
public class MusicDataObtainVideoTest {
    private final MusicDataObtain db = MusicDataObtain.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Builds a video with only its YouTube id and a title made from it, so id "a" gives "Video a".
     */
    private static CloudMedia video(String id) {
        CloudMedia media = new CloudMedia();
        media.YoutubeVideoID = id;
        media.Title = "Video " + id;
        return media;
    }

    private List<String> videos(int playlistId) {
        List<String> ids = new ArrayList<>();
        for (CloudMedia media : answer((MusicDataObtain.IDBResCallback<List<CloudMedia>> cb) -> db.getPlayListVideoRxJava(playlistId, cb)))
            ids.add(media.YoutubeVideoID + ":" + media.Title);
        return ids;
    }

    @Test
    public void favouriteVideosListTheMarkedOnesLastFirstUntilUnmarked() {
        CloudMedia a = video("a"), b = video("b");
        assertTrue(answer((MusicDataObtain.IDBResCallback<Boolean> cb) -> db.setVideoFavouriteRxJava(a, true, cb)));
        assertTrue(answer((MusicDataObtain.IDBResCallback<Boolean> cb) -> db.setVideoFavouriteRxJava(b, true, cb)));
        // Favourites come back newest first: b was marked after a, so b leads.
        assertEquals(Arrays.asList("b:Video b", "a:Video a"), videos(MusicDataObtain.PLAYLIST_FAVORITE_VIDEO));
        assertTrue(answer((MusicDataObtain.IDBResCallback<Boolean> cb) -> db.isVideoFavouriteRxJava("a", cb)));

        a.Title = "Renamed";
        // The result mirrors the new favourite state, so unmarking answers false. The title
        // "Renamed" is passed in here but does not appear in any later listing.
        assertFalse(answer((MusicDataObtain.IDBResCallback<Boolean> cb) -> db.setVideoFavouriteRxJava(a, false, cb)));
        assertFalse(answer((MusicDataObtain.IDBResCallback<Boolean> cb) -> db.isVideoFavouriteRxJava("a", cb)));
        assertEquals(Arrays.asList("b:Video b"), videos(MusicDataObtain.PLAYLIST_FAVORITE_VIDEO));
        // the same video again, found by its YouTube id, now with the new title
        assertEquals(1, (int) answer((MusicDataObtain.IDBResCallback<Integer> cb) ->
                db.addVideoListToPlayListRxJava(Arrays.asList(video("a"), b), MusicDataObtain.PLAYLIST_FAVORITE_VIDEO, cb)));
        // The count of 1 means only a was added, because b was already present. The re-added a now
        // comes first as the newest entry, and its title comes from the fresh object.
        assertEquals(Arrays.asList("a:Video a", "b:Video b"), videos(MusicDataObtain.PLAYLIST_FAVORITE_VIDEO));
    }

    @Test
    public void userVideoPlaylistKeepsAddedOrderOnceEachAndGoesWithItsPlaylist() {
        DbPlaylist list = answer((MusicDataObtain.IDBResCallback<DbPlaylist> cb) -> db.addPlayListRxJava("Clips", cb));
        // Two ids not yet in the list give a count of 2.
        assertEquals(2, (int) answer((MusicDataObtain.IDBResCallback<Integer> cb) ->
                db.addVideoListToPlayListRxJava(Arrays.asList(video("x"), video("y")), list.id, cb)));
        // y is already in the list, so only z is counted.
        assertEquals(1, (int) answer((MusicDataObtain.IDBResCallback<Integer> cb) ->
                db.addVideoListToPlayListRxJava(Arrays.asList(video("y"), video("z")), list.id, cb)));
        // Unlike favourites, a user playlist lists its oldest entry first.
        assertEquals(Arrays.asList("x:Video x", "y:Video y", "z:Video z"), videos(list.id));
        db.reflashVideoPlay();
        // The three entries must still be listed after reflashVideoPlay.
        assertEquals(3, videos(list.id).size());

        // Deleting the playlist also drops its video entries, so listing by its old id afterwards
        // yields nothing.
        assertTrue(answer((MusicDataObtain.IDBResCallback<Boolean> cb) -> db.deletePlayListRxJava(list.id, cb)));
        assertEquals(0, videos(list.id).size());
    }
}
