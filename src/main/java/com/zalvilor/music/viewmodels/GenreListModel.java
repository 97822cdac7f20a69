/*
 * Loads the genre list asynchronously and switches the screen between the list and an empty-state
 * view. getGenreListForDataBinding asks MusicDataObtain for genres. On a non-empty result it
 * builds a fresh GenreListAdapter, gives it the fragment from setFragment and the data, then binds
 * this model so the layout picks up mAdapter. isListEmpty mirrors the outcome for bound views.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.zalvilor.music.databinding.FragmentGenreListBinding;
import com.zalvilor.music.fragments.AlbumListAdapter;
import com.zalvilor.music.fragments.GenreListAdapter;
import com.zalvilor.music.fragments.GenreListFragment;
import com.zalvilor.music.views.GridRecycleView;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.utils.IDataObtain;

public class GenreListModel extends BaseListModel{

    public List<DbGenres> mGenresData;
    public GenreListAdapter mAdapter;
    public ObservableBoolean isListEmpty;

    private GenreListFragment mSupportFragment;

    public GenreListModel(Context context){
        super(context);
        mGenresData = new ArrayList<>();
        // Starts as true, so the empty state is assumed until the first load reports data.
        isListEmpty = new ObservableBoolean();
        isListEmpty.set(true);
    }

    public void setFragment(GenreListFragment fragment){
        mSupportFragment = fragment;
    } 

    /**
     * Data-binding setter for the "adapter" attribute on a GridRecycleView; a null adapter is
     * ignored, so the view keeps any adapter it already has.
     */
    @BindingAdapter("adapter")
    public static void setAdapter(GridRecycleView view, AlbumListAdapter adapter) {
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    public void getGenreListForDataBinding(Context context, final FragmentGenreListBinding binding){
        MusicDataObtain.getInstance(context).getGenreRxJava(new IDataObtain.IDBResCallback<List<DbGenres>>() {
            @Override
            public void complete(List<DbGenres> dbGenres) {

                // A null result and an empty list are handled alike; in that branch the binding is
                // not refreshed, and mAdapter and mGenresData keep their earlier values.
                if (dbGenres == null || dbGenres.size() == 0) {
                    binding.albumList.setVisibility(View.GONE);
                    binding.nullContent.setVisibility(View.VISIBLE);
                    isListEmpty.set(true);
                } else {
                    binding.albumList.setVisibility(View.VISIBLE);
                    binding.nullContent.setVisibility(View.GONE);
                    isListEmpty.set(false);
                    mGenresData = dbGenres;
                    mAdapter = new GenreListAdapter();
                    // The fragment is read here, when the result arrives, so setFragment has to be
                    // called before the load completes.
                    mAdapter.setFragment(mSupportFragment);
                    mAdapter.setGenresData(mGenresData);
                    binding.setGenreList(GenreListModel.this);
                }
            }
        });
    }
}
