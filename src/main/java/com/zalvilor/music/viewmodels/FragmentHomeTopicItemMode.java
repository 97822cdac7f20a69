/*
 * Binds one topic tile on the home screen. setData stores the topic, shows its view count and
 * loads its thumbnail with a placeholder for the given type. click logs an analytics event, then
 * posts the tagged topic on the EventBus. The section title passed to setData is kept only for
 * that analytics label, so setData must come before click.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentHomeTopicItemBinding;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.base.ViewModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudTopic;

public class FragmentHomeTopicItemMode extends ViewModel {


    public CloudTopic cloudTopic;
    private String mTitle;

    public FragmentHomeTopicItemMode(Context context) {
        super(context);
    }

    public void setData(FragmentHomeTopicItemBinding binding,CloudTopic cloudTopic,int type,String title){
        this.cloudTopic = cloudTopic;
        mTitle = title;
        binding.setTopicItem(this);
        // Writes the display type into the CloudTopic itself, so the object placed on the tag, and
        // later posted on click, carries the style it was shown with.
        cloudTopic.style = type;
        binding.homeFirstItem.setTag(cloudTopic);
        // Without statistics, the whole view-count block is removed from layout rather than
        // showing an empty count.
        if (cloudTopic.statistics != null) {
            binding.viewcountLayout.setVisibility(View.VISIBLE);
            binding.viewcountNum.setText(Utils.getViewCount(cloudTopic.statistics.ViewCount));
        } else {
            binding.viewcountLayout.setVisibility(View.GONE);
        }
        // An empty URL shows the default colour. Types 1 to 4 load the image through Glide, and
        // type 1 also treats the literal text "null" as no image. Any other type leaves the image
        // view untouched.
        if (TextUtils.isEmpty(cloudTopic.Thumbnails.getUrl())) {
            binding.topicImage.setBackgroundResource(R.color.video_list_item_default);
        } else {
            switch(type){
                case 1:
                    if (cloudTopic.Thumbnails.getUrl().equals("null")) {
                        binding.topicImage.setBackgroundResource(R.color.video_list_item_default);
                        break;
                    }
                    Glide.with(mContext).load(cloudTopic.Thumbnails.getUrl()).placeholder(R.drawable.video_geners_defalut).into(binding.topicImage);
                    break;
                case 2:
                    Glide.with(mContext).load(cloudTopic.Thumbnails.getUrl()).placeholder(R.drawable.video_artist_defalut).error(R.drawable.video_artist_defalut).into(binding.topicImage);
                    break;
                case 3:
                    Glide.with(mContext).load(cloudTopic.Thumbnails.getUrl()).placeholder(R.drawable.video_recommendation_defalut).error(R.drawable.video_recommendation_defalut).into(binding.topicImage);
                    break;
                case 4:
                    Glide.with(mContext).load(cloudTopic.Thumbnails.getUrl()).placeholder(R.drawable.video_artist_defalut).error(R.drawable.video_artist_defalut).into(binding.topicImage);
                    break;
            }
        }
    }

    public void click(View view){
        HomeFragment.TopicClickEvent event = new HomeFragment.TopicClickEvent();
        event.tag = view.getTag();
        Map<String, String> params = new HashMap<String, String>();
        // The label joins the section title and the topic id, so a title "Hot" and an id of 12
        // give "Hot_12".
        params.put("type", mTitle+"_"+cloudTopic.id);
        AnaltyticsImpl.sendEvent("video_topic_click", params);
        EventBus.getDefault().post(event);
    }
}
