/*
 * Drives the home banner: a looping ViewPager of topics plus a row of indicator dots. The
 * constructor attaches the adapter and page listener and starts the loop at once. setData later
 * supplies topics and rebuilds the dots, and the page listener moves the highlighted dot as pages
 * change. A tapped page logs analytics and posts its CloudTopic on the EventBus.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.BannerViewPageAdapter;
import com.zalvilor.music.databinding.ViewpageHomeBannerBinding;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.viewmodels.base.ViewModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudTopic;

public class HomeBannerViewPageModel extends ViewModel implements BannerViewPageAdapter.OnItemClickListener{

    private ViewpageHomeBannerBinding bannerBinding;
    private BannerViewPageAdapter mAdapter;
    private List<CloudTopic> mListData;
    private String mTitle;

    /**
     * The last selected pager position, which can exceed the list size while looping; it is
     * reduced modulo the size when picking a dot.
     */
    private int presentPostion;
    private Context mContext;

    public HomeBannerViewPageModel(Context context,ViewpageHomeBannerBinding binding) {
        super(context);
        presentPostion=0;
        mContext = context;
        bannerBinding = binding;
        initView();
    }


    private void initView(){
        mAdapter = new BannerViewPageAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        bannerBinding.viewPage.setAdapter(mAdapter);
        bannerBinding.viewPage.addOnPageChangeListener( new PageChangeListener());
        bannerBinding.viewPage.setCurrentItem(0);
        bannerBinding.viewPage.startLoop();
    }
    public void setData(List<CloudTopic> data,String title){
        // Compares references, so the same list object is skipped but a new list with equal
        // contents is loaded again.
        if(mListData == data){
            return;
        }
        mListData = data;
        mTitle = title;
        mAdapter.setData(data);
        // Dots are rebuilt only when their count differs from the topic count, so a new list of
        // the same length keeps the current dots and highlight.
        if(bannerBinding.llPointGroup.getChildCount() != mListData.size()) {
            bannerBinding.llPointGroup.removeAllViews();
            //初始化点
            for (int i = 0; i < mListData.size(); i++) {
                ImageView point = new ImageView(mContext);
                point.setBackgroundResource(R.drawable.point_selecte);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                // The disabled dot marks the current page, so the first dot starts disabled to
                // match item 0; each other dot gets a 20-pixel left gap.
                if (i == 0) {
                    point.setEnabled(false);
                } else {
                    point.setEnabled(true);
                    params.leftMargin = 20;
                }
                point.setLayoutParams(params);
                bannerBinding.llPointGroup.addView(point);
            }
            bannerBinding.viewPage.setCurrentItem(0);
        }
    }
    @Override
    public void onItemClick(View view) {
        HomeFragment.TopicClickEvent event = new HomeFragment.TopicClickEvent();
        event.tag = view.getTag();
        // Requires the view's tag to be a CloudTopic; the analytics label joins the section title
        // and the topic id with an underscore.
        CloudTopic cloudTopic = (CloudTopic) view.getTag();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", mTitle+"_"+cloudTopic.id);
        AnaltyticsImpl.sendEvent("video_topic_click", params);
        EventBus.getDefault().post(event);
    }

    class  PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Needs mListData set and non-empty. With five topics, moving from position 6 to 7
            // re-enables dot 1 and disables dot 2, then records 7 as current and passes it to the
            // pager.
            bannerBinding.llPointGroup.getChildAt(presentPostion%mListData.size()).setEnabled(true);
            bannerBinding.llPointGroup.getChildAt(position%mListData.size()).setEnabled(false);
            presentPostion = position;
            bannerBinding.viewPage.setPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
