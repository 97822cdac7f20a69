/*
 * Inflates a tab container and, once the view exists, puts HomeFragment at the root of the child
 * back stack in it.
 */
package com.zalvilor.music.fragments.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.HomeFragment;

/**
 * The home tab of the home screen: its pages open on a stack rooted at HomeFragment.
 */
public class TabOneFragment extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup goes by class-name tag; after a state restore the child manager already holds
        // HomeFragment, so this check stops a second copy from being stacked.
        if (findChildFragment(HomeFragment.class) == null) {
            loadRootFragment(R.id.tab_container, HomeFragment.newInstance());
        }
    }
}
