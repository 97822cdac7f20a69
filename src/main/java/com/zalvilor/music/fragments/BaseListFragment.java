/*
 * Abstract base for the list fragments: each subclass must supply initData to load its data.
 */
package com.zalvilor.music.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.databinding.FragmentAlbumListBinding;
import com.zalvilor.music.fragments.base.SupportFragment;

public abstract class BaseListFragment extends SupportFragment {
    private FragmentAlbumListBinding binding;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subclasses such as ArtistListFragment call this from onCreateView and again on each reload.
     */
    abstract void initData();
}
