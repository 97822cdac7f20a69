package com.zalvilor.music.models.beans;

import com.zalvilor.music.soundcloud.SoundCloudMusic;

import java.util.List;

/**
 * The tracks of the last SoundCloud playlist seen, each marked once it has been notified.
 */
public class LastSCMusicCache {
    private List<SoundCloudMusic> tracks;
    private boolean[] used;

    public List<SoundCloudMusic> getTracks() {
        return tracks;
    }

    /**
     * New tracks start unused.
     */
    public void setTracks(List<SoundCloudMusic> tracks) {
        this.tracks = tracks;
        used = new boolean[tracks.size()];
    }

    public boolean isTrackUsed(int index) {
        return used[index];
    }

    public void setTrackUsed(int index, boolean used) {
        this.used[index] = used;
    }
}
