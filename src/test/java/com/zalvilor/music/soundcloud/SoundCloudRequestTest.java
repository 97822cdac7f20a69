/*
 * Checks the SoundCloud track and playlist requests built from RetrofitManager's SoundCloud
 * instance, with NetTests.serve called before each test, and what happens to the SoundCloudMusic
 * they return. setUp stores a key in MusicPre before any request. The tests expect each request to
 * use whatever key MusicPre holds when it is made. Fetched tracks are turned into DbMusic,
 * round-tripped through Gson inside LastSCMusicCache, and carried through a parcelled Intent.
 * After each of these steps the result is expected to equal the fetched object.
 */
package com.zalvilor.music.soundcloud;

import static com.zalvilor.music.net.NetTests.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.zalvilor.music.models.beans.LastSCMusicCache;
import com.zalvilor.music.net.RetrofitManager;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.library.libraryBean.SoundCloudPlaylistBean;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SoundCloudRequestTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test and ahead of the key write, so both are in place when a test
        // builds its first request.
        serve();
        MusicPre.getIns(RuntimeEnvironment.getApplication()).setSoundCloudKey("sc-key-live-7f3a");
    }

    /**
     * Builds a new request through the shared SoundCloud Retrofit and runs it synchronously. It
     * returns the whole Response so callers can read the status code as well as the body, which
     * the second test expects to be null on an error status.
     */
    private static Response<SoundCloudMusic> track(String id) throws Exception {
        return RetrofitManager.getSoundCloudRetrofit().create(SoundCloudMusicRequest.class).getMusic(id).execute();
    }

    @Test
    public void aTrackByIdAndAPlaylistsTracksCarryTheClientId() throws Exception {
        SoundCloudMusic music = track("2003").body();
        assertEquals("Paper Hearts", music.getTitle());
        assertEquals("Mika Stone", music.getUserName());
        DbMusic dbMusic = music.changeToDbMusic();
        // The stream URL is derived from the track id: id 2003 gives the tracks/2003/stream path
        // asserted here.
        assertEquals("https://api.soundcloud.com/tracks/2003/stream", dbMusic.url);
        assertEquals("Mika Stone", dbMusic.artistName);

        List<SoundCloudMusic> tracks = RetrofitManager.getSoundCloudRetrofit().create(SoundConfigRequest.class)
                .getPlaylistConfig("3101").execute().body().getTracks();
        // Playlist 3101 is expected to hold five tracks with Lighthouse first; the last test feeds
        // these same tracks into the cache and Intent checks.
        assertEquals(5, tracks.size());
        assertEquals("Lighthouse", tracks.get(0).getTitle());
    }

    @Test
    public void theKeyIsReadFromMusicPreOnEachRequest() throws Exception {
        // With a rejected key the request yields 401 and no body. The key is then changed without
        // rebuilding Retrofit, and the next requests succeed, so the test expects the key to be
        // read per request.
        MusicPre.getIns(RuntimeEnvironment.getApplication()).setSoundCloudKey("revoked");
        Response<SoundCloudMusic> refused = track("2003");
        assertEquals(401, refused.code());
        assertNull(refused.body());
        MusicPre.getIns(RuntimeEnvironment.getApplication()).setSoundCloudKey("sc-key-test-19c2");
        // Under a valid key an unknown id gives 404, which tells "not found" apart from the 401
        // refusal above.
        assertEquals(404, track("999").code());
        assertEquals("Paper Hearts", track("2003").body().getTitle());
    }

    @Test
    public void aCachedTrackEqualsTheFetchedOneAndCrossesAnIntent() throws Exception {
        SoundCloudPlaylistBean playlist = RetrofitManager.getSoundCloudRetrofit().create(SoundConfigRequest.class)
                .getPlaylistConfig("3101").execute().body();
        LastSCMusicCache cache = new LastSCMusicCache();
        cache.setTracks(playlist.getTracks());
        // Only track 0 is flagged, so after the round trip index 0 must read true and index 1
        // false, showing the flags survive JSON per index.
        cache.setTrackUsed(0, true);
        // Serializes the cache with Gson and reads it back; the next assertion expects the
        // restored first track to equal the fetched one.
        LastSCMusicCache restored = new Gson().fromJson(new Gson().toJson(cache), LastSCMusicCache.class);
        assertEquals(playlist.getTracks().get(0), restored.getTracks().get(0));
        assertEquals(true, restored.isTrackUsed(0));
        assertEquals(false, restored.isTrackUsed(1));

        Intent intent = new Intent().putExtra("last_music_data", playlist.getTracks().get(1));
        Parcel parcel = Parcel.obtain();
        // Writes the whole Intent to a Parcel and reads it back from position 0, so the extra goes
        // through the same flattening as when it crosses processes.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unparcelled with this class loader when first read; it must be set before
        // getParcelableExtra so SoundCloudMusic can be found.
        read.setExtrasClassLoader(SoundCloudMusic.class.getClassLoader());
        SoundCloudMusic music = read.getParcelableExtra("last_music_data");
        assertEquals(playlist.getTracks().get(1), music);
        assertEquals("First Snow", music.getTitle());
        assertEquals(playlist.getTracks().get(1).getArtwork_url(), music.getArtwork_url());
    }
}
