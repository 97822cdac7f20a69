/*
 * Shows a LandFeedList built in code from the inflater's context as the fragment's whole view, and
 * on pause makes a call into the video player package after the framework's own pause handling.
 */
package com.fennolix.feed.ui.land.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The landing feed for hosts on support fragments.
 */
public class LandFeedSupportFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated and the container is not used: a fresh list view is made each time
        // the view is created.
        return new LandFeedList(inflater.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.solrilia.videoplayer.player.c.a().c();
    }
}
