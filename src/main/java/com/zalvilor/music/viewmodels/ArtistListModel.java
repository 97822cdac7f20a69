/*
 * Queries MusicDataObtain for all artists and, in its callback, either shows the grid with a fresh
 * adapter or hides it behind the empty view.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.view.View;

import com.zalvilor.music.databinding.FragmentArtistListBinding;
import com.zalvilor.music.fragments.ArtistListAdapter;
import com.zalvilor.music.fragments.ArtistListFragment;

import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * Loads the library's artists into the artist grid, or shows its empty view.
 */
public class ArtistListModel extends BaseListModel {

    /**
     * Passed to each new adapter, so setFragment must be called before the query completes.
     */
    private ArtistListFragment mFragment;

    public ArtistListModel(Context context) {
        super(context);
    }

    public void setFragment(ArtistListFragment fragment) {
        mFragment = fragment;
    }

    public void getArtistListForDataBinding(Context context, final FragmentArtistListBinding binding) {
        MusicDataObtain.getInstance(context).getArtistRxJava(new IDataObtain.IDBResCallback<List<DbArtist>>() {
            @Override
            public void complete(List<DbArtist> artists) {
                // A null result is treated the same as an empty one.
                boolean empty = artists == null || artists.isEmpty();
                binding.artistList.setVisibility(empty ? View.GONE : View.VISIBLE);
                binding.nullContent.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    // A new adapter is built on every load, replacing whatever the grid showed.
                    ArtistListAdapter adapter = new ArtistListAdapter();
                    adapter.setFragment(mFragment);
                    adapter.setArtistData(artists);
                    binding.artistList.setAdapter(adapter);
                }
            }
        });
    }
}
