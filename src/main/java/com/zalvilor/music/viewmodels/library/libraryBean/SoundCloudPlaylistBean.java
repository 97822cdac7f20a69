package com.zalvilor.music.viewmodels.library.libraryBean;

import com.zalvilor.music.soundcloud.SoundCloudMusic;

import java.util.List;

/**
 * A SoundCloud playlist as the API gives it, with its tracks.
 */
public class SoundCloudPlaylistBean {
    private List<SoundCloudMusic> tracks;

    public List<SoundCloudMusic> getTracks() {
        return tracks;
    }
}
