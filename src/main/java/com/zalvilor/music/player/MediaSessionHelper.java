/*
 * Wraps one MediaSessionCompat, created with the tag MusicPlayerService. Each update fills it with
 * the song's title, artist and duration and a playing or paused state, and onDestroy releases it.
 */
package com.zalvilor.music.player;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The media session that tells the system what plays; the ongoing notification shows its token.
 */
class MediaSessionHelper {
    private final MediaSessionCompat mSession;

    MediaSessionHelper(Context context) {
        mSession = new MediaSessionCompat(context, "MusicPlayerService");
    }

    public MediaSessionCompat getSession() {
        return mSession;
    }

    /**
     * music must not be null, since it is read field by field.
     */
    public void updateMediaSession(boolean isPlaying, DbMusic music) {
        mSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.artistName)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.duration)
                .build());
        // The position is given as unknown with speed 1, so only playing versus paused is
        // reported.
        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
        // Set active on every update, not just the first.
        mSession.setActive(true);
    }

    public void onDestroy() {
        mSession.release();
    }
}
