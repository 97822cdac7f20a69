package com.zalvilor.music.fragments.library;

import android.os.Bundle;

/**
 * The page of a user's video playlist: the video playlist page, on that playlist's videos.
 */
public class PlayListVideoFragment extends PlayListFavoriteFragment {

    public static PlayListVideoFragment newInstance(int playlistId) {
        Bundle args = new Bundle();
        args.putInt(PLAYLIST_ID_KEY, playlistId);
        PlayListVideoFragment fragment = new PlayListVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
