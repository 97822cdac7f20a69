/*
 * Shows artists in a three-column grid and rebuilds its data when an ArtistUpdatedEvent arrives.
 * It registers with the default EventBus when the view is created and unregisters in
 * onDestroyView, so the subscription follows the view's lifetime. Each reload creates a new
 * ArtistListModel, which loads into the same binding.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentArtistListBinding;
import com.zalvilor.music.viewmodels.ArtistListModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.event.ArtistUpdatedEvent;
import music.commonlibrary.datasource.utils.IOnArtistUpdated;

public class ArtistListFragment extends BaseListFragment {
    private FragmentArtistListBinding binding;
    private ArtistListModel artistListModel;
    private ArtistUpdateListner artistUpdateListner = new ArtistUpdateListner();


    public static ArtistListFragment newInstance() {
        Bundle args = new Bundle();
        ArtistListFragment fragment = new ArtistListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_artist_list, container, false);
        // Sets the three-column grid before initData, so the model loads into a list that already
        // has its layout manager.
        binding.artistList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        initData();
        addArtistListner();
        return binding.getRoot();
    }

    @Override
    void initData() {
        // Every call builds a new model and drops the previous one, so each event triggers a full
        // reload.
        artistListModel = new ArtistListModel(getContext());
        artistListModel.getArtistListForDataBinding(getContext(), binding);
        artistListModel.setFragment(this);
    }

    private void addArtistListner() {
        // Paired with the unregister in onDestroyView, so a view that is created again registers
        // again.
        EventBus.getDefault().register(this);
    }

    private void removeArtistListner() {
        // Checks registration first, so the call does nothing if this fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MainThread delivers the event on the UI thread, which the binding updates in
     * initData require.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMusicDataChange(ArtistUpdatedEvent event) {
        initData();
    }

    /**
     * Reloads the same way the bus subscriber does.
     */
    private class ArtistUpdateListner implements IOnArtistUpdated {

        @Override
        public void onArtistUpdated() {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeArtistListner();
    }

}
