/*
 * Shows one channel's data through an MvCategoryModel bound to the layout, under a toolbar titled
 * with the channel's title and a back icon. The toolbar's navigation icon, the back press and any
 * String posted on the EventBus while the view exists each pop the page.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentMvCategoryBinding;
import com.zalvilor.music.fragments.base.ToobarFragment;
import com.zalvilor.music.viewmodels.MvCategoryModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.cloudDataSource.CloudChannel;

/**
 * Lists the videos of one CloudChannel. newInstance puts the channel in the arguments Bundle, so a
 * recreated fragment or a rebuilt view still has it.
 */
public class MVCategoryFragment extends ToobarFragment {

    private FragmentMvCategoryBinding binding;
    private CloudChannel mCloudChannel;

    private   MvCategoryModel mvCategoryModel;
     /**
      * Written by newInstance and nulled once a view is created; the channel used for display
      * comes from the arguments.
      */
     public static CloudChannel cloudChannel =null;


    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Take the channel from the arguments and clear the static slot newInstance used.
        mCloudChannel = (CloudChannel) getArguments().getSerializable("cloud_channel");
        cloudChannel = null;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mv_category, container, false);

        // Registered here and unregistered in onDestroyView, as the view can be rebuilt.
        EventBus.getDefault().register(this);
        initData();
        return binding.getRoot();
    }

    public static MVCategoryFragment newInstance(Object object) {
        // object must be a CloudChannel or null, since the cast throws on any other type.
        cloudChannel= (CloudChannel) object;
        Bundle args = new Bundle();
        args.putSerializable("cloud_channel", cloudChannel);
        MVCategoryFragment fragment = new MVCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initData(){
        // With no channel in the arguments, no model, title or back icon is set up.
        if (mCloudChannel!=null) {
            mvCategoryModel = new MvCategoryModel(getContext());
            mvCategoryModel.setCloudTopicData(binding,mCloudChannel.data);
            binding.setMvCategoryMode(mvCategoryModel);
            // Clicking the toolbar's navigation icon pops this page, as back does.
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            getToolbar().setTitle(mCloudChannel.title);
            showBackIcon();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        // Returning true marks the back press as handled here.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(String event) {
            onBackPressedSupport();
    }

}
