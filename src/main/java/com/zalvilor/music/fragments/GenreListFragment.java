/*
 * Inflates the genre layout through data binding and hands the binding to a new GenreListModel,
 * which fills it. The same load runs again on each ArtistUpdatedEvent, delivered on the main
 * thread. The event-bus registration made in onCreateView is undone in onDestroyView, so events
 * reach the fragment only while its view exists.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentGenreListBinding;
import com.zalvilor.music.viewmodels.GenreListModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.event.ArtistUpdatedEvent;

/**
 * The genre list of the library; reloads when the library's songs change.
 */
public class GenreListFragment extends BaseListFragment {
    /**
     * Set in onCreateView before initData runs; initData passes it to the model, so it must not be
     * called earlier.
     */
    private FragmentGenreListBinding binding;

    public static GenreListFragment newInstance() {
        GenreListFragment fragment = new GenreListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_genre_list, container, false);
        // The first fill comes from here, before registering; later fills come from
        // onMusicDataChange.
        initData();
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    void initData() {
        GenreListModel model = new GenreListModel(getContext());
        model.setFragment(this);
        model.getGenreListForDataBinding(getContext(), binding);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMusicDataChange(ArtistUpdatedEvent event) {
        // Each reload builds a fresh model bound to the same binding rather than reusing the
        // earlier one.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
