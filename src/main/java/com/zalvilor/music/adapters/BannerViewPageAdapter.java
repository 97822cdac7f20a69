/*
 * Builds each banner page as a FrameLayout holding a centre-cropped picture of a topic loaded with
 * Glide. Positions are mapped onto the topic list by modulo, so the pager can move in either
 * direction without reaching an end. A tap hands the page to the listener, which can read the
 * topic back from the page's tag.
 */
package com.zalvilor.music.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvilor.music.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * The banner's pages, one picture a topic, going round without end; each page's tag is its topic.
 */
public class BannerViewPageAdapter extends PagerAdapter {
    private final Context mContext;
    private List<CloudTopic> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public BannerViewPageAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<CloudTopic> data) {
        // The list is kept, not copied; a null list would make getCount throw.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, so instantiateItem never takes a modulo by zero; otherwise
        // Integer.MAX_VALUE pages make the pager practically endless.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is itself the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 topics, position 7 shows topic 7 % 3 = 1.
        CloudTopic topic = mData.get(position % mData.size());
        ImageView picture = new ImageView(mContext);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until the thumbnail loads.
        Glide.with(mContext).load(topic.Thumbnails.getUrl()).placeholder(R.drawable.video_recommendation_defalut).into(picture);
        FrameLayout page = new FrameLayout(mContext);
        page.addView(picture);
        page.setTag(topic);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener is read at tap time, so one set after the pages were built
                    // still gets the clicks.
                    mListener.onItemClick(v);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the page view created for this position.
        container.removeView((View) object);
    }
}
