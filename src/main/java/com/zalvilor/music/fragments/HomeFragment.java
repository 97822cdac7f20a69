/*
 * Hosts the home tab: a data-bound layout whose HomeFragmentMode loads the home content. Topic and
 * channel clicks reach it as EventBus events, and each opens a child page through start: a
 * VideoListFragment for a topic, an MVCategoryFragment for a channel. The region code read in
 * onCreateView is compared again in onSupportVisible, and a change reloads the data.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentHomeBinding;
import com.zalvilor.music.fragments.base.ToobarFragment;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.library.HomeFragmentMode;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudTopic;

public class HomeFragment extends ToobarFragment {

    private FragmentHomeBinding binding;


    private HomeFragmentMode homeFragmentMode;
    public static final int TYPE_BANNER_ITEM = 0;
    public static final int TYPE_MUSIC_GENRES_ITEM = 1;
    public static final int TYPE_ARTISTS_ITEM = 2;
    public static final int TYPE_RECOMMENDATION_ITEM = 3;
    public static final int TYPE_MOODS_ACTIVITLES_ITEM = 4;
    /**
     * Region code seen at the last load; onSupportVisible reloads when the stored preference no
     * longer matches it.
     */
    private String country;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        country = MusicPre.getIns(getContext()).getCurShort();

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The home page's toolbar carries the search and settings items.
        showSearchMenu();
        showSettingsMenu();
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        AnaltyticsImpl.sendEvent("tab_youtube_show");

        initData();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, from onCreate to onDestroy, so the click
        // handlers below keep running across view rebuilds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
/**
 * Posted with tag holding a CloudTopic; the cast in the handler throws on any other type.
 */
public static class TopicClickEvent{
     public Object tag;
}

    /**
     * tag is handed on to MVCategoryFragment.newInstance, which casts it to CloudChannel.
     */
    public static class ChannelClickEvent{
        public Object tag;
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(TopicClickEvent event) {
        CloudTopic  mCloudTopic = (CloudTopic) event.tag;
        String key = null;
        // key is the topic's first data entry, or null when data is null or empty.
        if (mCloudTopic!=null&&mCloudTopic.data!=null&& mCloudTopic.data.size()>0){
            key=mCloudTopic.data.get(0);
        }
        if (getActivity()!=null&&!getActivity().isFinishing()) {
            // A thumbnail URL is passed only for style 0; every other style gets null.
            start(VideoListFragment.newInstance(mCloudTopic.title, key, mCloudTopic.style,
                    mCloudTopic.style!=0?null:mCloudTopic.Thumbnails.getUrl()));
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(ChannelClickEvent event) {
        if (event.tag !=null&&getActivity()!=null&&!getActivity().isFinishing()){
                start(MVCategoryFragment.newInstance(event.tag));
        }

    }


    public void initData() {
        // Runs after the inflate in onCreateContentView, as the model is built on binding.
        homeFragmentMode = new HomeFragmentMode(getContext(),binding);
        binding.setHomeFragmentMode(homeFragmentMode);
        homeFragmentMode.loadData();
        showLogoNavigaIcon();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportVisible() {
            // Updating country before the post keeps a second visibility in the meantime from
            // queueing another load.
            if (!MusicPre.getIns(getContext()).getCurShort().equals(country)){
                country = MusicPre.getIns(getContext()).getCurShort();
                Handler handler = new Handler();
                // A zero delay still posts to the current thread's queue, so loadData runs after
                // this method and super.onSupportVisible return; the activity is checked again
                // then, as it may be finishing by that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity()!=null&&!getActivity().isFinishing())
                        homeFragmentMode.loadData();
                    }
                },0);
            }
        super.onSupportVisible();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }
}
