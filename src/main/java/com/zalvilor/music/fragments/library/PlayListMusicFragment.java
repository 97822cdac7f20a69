/*
 * Registers on the event bus, inflates the binding and has a MusicPlaylistMusicModel load the
 * playlist named by the argument id into it. The title bar gets a back icon and a right-side view
 * with more and sure buttons; tapping the head name asks the model for a rename dialog. The back
 * icon always pops. The back key first leaves edit mode when the model is in it. A
 * PlaylistChangedEvent reloads the same playlist into the same binding.
 */
package com.zalvilor.music.fragments.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentLibraryPlaylistMusiclBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.AnimationUtils;
import com.zalvilor.music.viewmodels.library.MusicPlaylistMusicModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.event.PlaylistChangedEvent;

/**
 * The page of a music playlist: a user's playlist or favourite music.
 */
public class PlayListMusicFragment extends SupportFragment {
    public static final String PLAYLIST_ID_KEY = "list_id";
    public static final String DESCRIPTION_KEY = "description";

    /**
     * Set in onCreateView; the button listeners and the event handler all read it.
     */
    private FragmentLibraryPlaylistMusiclBinding mBinding;
    /**
     * Holds the playlist id and edit state after the first load; the back handler and the event
     * reload query it.
     */
    private MusicPlaylistMusicModel mModel;

    public static PlayListMusicFragment newInstance(int playlistId, String description) {
        Bundle args = new Bundle();
        args.putInt(PLAYLIST_ID_KEY, playlistId);
        args.putString(DESCRIPTION_KEY, description);
        PlayListMusicFragment fragment = new PlayListMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mBinding = FragmentLibraryPlaylistMusiclBinding.inflate(inflater, container, false);
        mModel = new MusicPlaylistMusicModel(getContext(), this);
        // The id is read from the arguments only here; later reloads take it from the model.
        mModel.initData(getArguments().getInt(PLAYLIST_ID_KEY), mBinding);
        mBinding.back.setBackIconVisible(View.VISIBLE);
        mBinding.back.getBackIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // The more/sure view is added to the title bar's right side.
        mBinding.back.getTitleRightWrapper().addView(getMoreSetView());
        mBinding.headName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel.showRenameDialog();
            }
        });
        AnimationUtils.viewZoomAnim(mBinding.playTypeLayout);
        return mBinding.getRoot();
    }

    /**
     * "More" opens the playlist's menu; in edit mode "sure" takes the selected songs out of the
     * playlist and leaves edit mode.
     */
    private View getMoreSetView() {
        // The wrapper is passed for layout params but not attached, since the caller adds the view
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_more_image, mBinding.back.getTitleRightWrapper(), false);
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel.showEditDialog();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check keeps an empty selection from reaching removeFromPlayList;
                // onEditClick(null) runs in both cases.
                if (!mModel.getSelectList().isEmpty()) {
                    mModel.removeFromPlayList(mModel.getSelectList());
                }
                mModel.onEditClick(null);
            }
        });
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true in both branches, so the press never reaches the parent or the activity;
        // closing the page happens through pop() here instead.
        if (mModel.isEdit()) {
            mModel.onEditClick(null);
        } else {
            pop();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(PlaylistChangedEvent event) {
        // Reloads with the id the model holds, not the arguments.
        mModel.initData(mModel.getPlaylistId(), mBinding);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration at the start of onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
