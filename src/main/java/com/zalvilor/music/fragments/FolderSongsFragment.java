/*
 * Toolbar screen that shows the songs passed to newInstance by placing a SongsFragment in its
 * content area. The songs travel in the arguments under the key "music_list". The child is loaded
 * lazily in onLazyInitView rather than when the view is created. The toolbar's back button and the
 * system back key both pop this fragment.
 */
package com.zalvilor.music.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.base.ToobarFragment;
import com.zalvilor.music.fragments.library.SongsFragment;

import java.util.ArrayList;

import music.commonlibrary.datasource.bean.DbMusic;

public class FolderSongsFragment extends ToobarFragment {

    /**
     * Stores the list with putParcelableArrayList, so it is carried in the arguments Bundle under
     * the key "music_list".
     */
    public static FolderSongsFragment newInstance(ArrayList<DbMusic> childMusic) {
        Bundle args = new Bundle();
        FolderSongsFragment fragment = new FolderSongsFragment();
        args.putParcelableArrayList("music_list", childMusic);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the content view is inflated here. The toolbar comes from ToobarFragment and is set
        // up in initView.
        View view = inflater.inflate(R.layout.fragment_folder_songs, container, false);
        initView();
        return view;
    }

    private void initView() {
        getToolbar().setTitle(R.string.folders);
        // The navigation click and onBackPressedSupport both pop, so the two ways back behave the
        // same.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        showBackIcon();
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The arguments must hold "music_list", as set by newInstance. A restored songs child is
        // kept, not loaded again.
        super.onLazyInitView(savedInstanceState);
        if (findChildFragment(SongsFragment.class) == null) {
            ArrayList<DbMusic> musicList = getArguments().getParcelableArrayList("music_list");
            loadRootFragment(R.id.content, SongsFragment.newInstance(musicList));
        }
    }
}
