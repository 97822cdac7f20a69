/*
 * Uses a new LandFeedList as its whole view, so each view creation starts a fresh feed.
 */
package com.fennolix.feed.ui.land.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The landing feed for hosts on framework fragments.
 */
public class LandFeedFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list's constructor already sends the first page request.
        return new LandFeedList(inflater.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.solrilia.videoplayer.player.c.a().c();
    }
}
