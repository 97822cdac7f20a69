/*
 * Binds one MV topic tile. setData stores the topic, exposes this model to the layout, tags the
 * tile view with the topic and loads its thumbnail. click then posts that view's tag on the
 * default EventBus as a TopicClickEvent.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentMvCategoryItemBinding;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.viewmodels.base.ViewModel;

import de.greenrobot.event.EventBus;

import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * MV 分类主题ViewModel
 */
public class MVCategoryItemMode extends ViewModel {


    public CloudTopic cloudTopic;

    public MVCategoryItemMode(Context context) {
        super(context);
    }



    public void setData(FragmentMvCategoryItemBinding binding, CloudTopic cloudTopic) {
        this.cloudTopic = cloudTopic;

        binding.setTopicItem(this);

        // click reads the tag from the view it receives, so the clicked view must be the one
        // tagged here.
        binding.homeFirstItem.setTag(cloudTopic);

        Glide.with(mContext)
                .load(cloudTopic.Thumbnails.getUrl())
                .placeholder(R.drawable.video_geners_defalut)
                .into(binding.topicImage);
    }




    public void click(View v) {
        HomeFragment.TopicClickEvent topicClickEvent = new HomeFragment.TopicClickEvent();
        topicClickEvent.tag = v.getTag();
        EventBus.getDefault().post(topicClickEvent);
    }

}
