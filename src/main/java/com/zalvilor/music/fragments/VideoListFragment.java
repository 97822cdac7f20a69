/*
 * Hosts a video list under a collapsing header. newInstance stores title, media id, style and
 * topic in the fragment arguments, and onCreateView inflates the layout and hands those values and
 * the header views to a VideoListModel, which builds the list adapter. The toolbar title is blank
 * while the app bar is expanded and shows the model's topic name once it collapses. Back
 * navigation pops this fragment, and onDestroy clears the model's data and drops it.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentVideoListBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.viewmodels.VideoListModel;
import com.zalvilor.music.views.AppBarStateChangeListener;

public class VideoListFragment extends SupportFragment {

    public static final String TAG = VideoListFragment.class.getName();

    private FragmentVideoListBinding mBinding;

    private VideoListModel mVideoListModel;

    /**
     * Bundle keys shared by newInstance and initView; changing a key on only one side makes
     * initView read null or 0 for that value.
     */
    private static String TILTE_KEY = "title_key";
    private static String MEDIAID_KEY = "mediaid_key";
    private static String STYLE_KEY = "style_key";
    private static String TOPIC_KEY = "topic_key";

    public static VideoListFragment newInstance(String title, String mediaId, int style, String topic) {
        Bundle bundle = new Bundle();
        bundle.putString(TILTE_KEY,title);
        bundle.putString(MEDIAID_KEY,mediaId);
        bundle.putInt(STYLE_KEY,style);
        bundle.putString(TOPIC_KEY,topic);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false);

        initView();

        return mBinding.getRoot();
    }

    private void initView() {

        // Needs the arguments set by newInstance; a fragment created any other way has null
        // arguments here.
        mVideoListModel = new VideoListModel(getActivity(), getArguments().getString(TILTE_KEY), getArguments().getString(MEDIAID_KEY));
        mVideoListModel.setStyle(getArguments().getInt(STYLE_KEY));
        // The topic falls back to null when its key is missing.
        mVideoListModel.setTopUrl(getArguments().getString(TOPIC_KEY,null));
        mVideoListModel.initTopImage(mBinding.titleIv);
        mVideoListModel.initTopTitle(mBinding.titleTv, mBinding.titleForeground);
        // The model is put on the binding only after its style, top URL, header views and adapter
        // are prepared.
        mVideoListModel.createAdapter(mBinding);
        mBinding.setVideoListModel(mVideoListModel);

        mBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });

        mBinding.appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Any other state leaves the toolbar title as it was.
                if (state == State.EXPANDED) {
                    mBinding.toolBar.setTitle("");
                } else if (state == State.COLLAPSED) {
                    mBinding.toolBar.setTitle(mVideoListModel.mTopicName);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public boolean onBackPressedSupport() {
        // Pops this fragment and returns true to mark the back press as handled; the toolbar
        // navigation icon comes here too.
        pop();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is nulled after clearing so the destroyed fragment no longer holds it.
        if (mVideoListModel != null) {
            mVideoListModel.clearData();
            mVideoListModel = null;
        }
    }
}
