/*
 * Lists online videos for one media id, showing eight blank placeholder entries until a non-empty
 * list arrives through setmDataList, and adds a footer row whenever the stored next-page token is
 * anything other than the literal string "null". onBindViewHolder passes each row's model to the
 * holder's bindTo, and onbindTo styles the title, opens VideoViewActivity on a debounced click
 * and, for the footer, keeps its binding. startProgressBar and sTopProgressBar later use that kept
 * binding to change the footer's spinner and text. Tapping the footer forwards to the
 * RequestDataListener set by setLoadingListener.
 */
package com.zalvilor.music.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.databinding.ItemVideoFootBinding;
import com.zalvilor.music.databinding.ItemVideoListBinding;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;
import com.zalvilor.music.views.holder.BaseHolder;
import com.zalvilor.music.views.holder.ContentHolder;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;

public class VideoListAdapter extends BaseAdapter<BaseHolder<ViewDataBinding>, CloudMedia>{
    private List<CloudMedia> mDataList;
    private Activity mActivity;

    /**
     * Passed unchanged to VideoViewActivity together with the current list and token.
     */
    private String mMediaId;

    /**
     * Footer binding from the most recent footer bind; while it is null, startProgressBar and
     * sTopProgressBar do nothing.
     */
    private ItemVideoFootBinding itemVideoFootBinding;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Next-page token; the literal string "null", which is also the starting value, means no
     * further page and hides the footer row.
     */
    private String mToken = "null";

    /**
     * Static, so the one-second debounce is shared by every adapter instance in the process, not
     * kept per list.
     */
    private static long lastClickTime = 0;
    private static final int  MIN_CLICK_DELAY_TIME = 1000;

    private RequestDataListener mRequestDataListener;

    public interface RequestDataListener {
        void onRequestData();
    }

    public VideoListAdapter(Activity activity, String mediaId) {
        mDataList = null;
        mActivity = activity;
        mMediaId = mediaId;
        mDataList = new ArrayList<>();
        // The eight placeholders have empty titles, so onbindTo renders them with the default
        // title background and text size; their thumbnail URL is the string "null", not a null
        // reference.
        for (int i = 0; i < 8; i++) {
            CloudMedia videoData = new CloudMedia();
            videoData.PublishedAt = "";
            videoData.Title = "";
            videoData.URL = "";
            videoData.YoutubeVideoID = "";
            videoData.Thumbnails = new Thumbnails();
            videoData.Thumbnails.URL = "null";
            mDataList.add(videoData);
        }
    }

    /**
     * 放置新的ArrayList对象
     */
    public void setmDataList(List<CloudMedia> dataList, String nextToken) {
        // The token is stored even when the list is null or empty, so such a call can switch the
        // footer on or off while the current items stay.
        mToken = nextToken;
        if (null != dataList && dataList.size() > 0) {
            this.mDataList = (ArrayList<CloudMedia>) dataList;
        }
    }

    @Override
    public BaseHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants; getItemViewType only returns
        // those two.
        ContentHolder holder = null;
        if (viewType == TYPE_ITEM) {
             holder = new ContentHolder<>(
                     DataBindingUtil.inflate(LayoutInflater.from(mActivity),
                             R.layout.item_video_list, parent, false), this);
        } else if (viewType == TYPE_FOOTER) {
             holder =  new ContentHolder<>(
                     DataBindingUtil.inflate(LayoutInflater.from(mActivity),
                             R.layout.item_video_foot, parent, false), this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<ViewDataBinding> holder, int position) {
        // The footer row, whose position equals the list size, gets a null model here, as does any
        // binding that is not an item binding.
        if (mDataList.size() > position && holder.mBinding instanceof ItemVideoListBinding) {
            holder.bindTo(mDataList.get(position));
        } else {
            holder.bindTo(null);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // With the token "null" the row count equals the list size; any other token, including an
        // empty or null one, adds one footer row, so 8 items with token "abc" give 9 rows.
        if (!TextUtils.isEmpty(mToken) && mToken.equals("null")) {
            if (mDataList != null) {
                count = mDataList.size();
            }
        } else {
            if (mDataList != null) {
                count = mDataList.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row can be the footer, and only when the token is not "null"; with 8 items
        // and token "abc", position 8 is the footer.
        if (position + 1 == getItemCount() && !mToken.equals("null")) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onbindTo(BaseHolder<ViewDataBinding> viewDataBindingBaseHolder, final CloudMedia model) {

        if (viewDataBindingBaseHolder.mBinding instanceof ItemVideoListBinding) {
            ItemVideoListBinding itemVideoListBinding = (ItemVideoListBinding) viewDataBindingBaseHolder.mBinding;
            itemVideoListBinding.setVideoListData(model);
            // An empty title marks a placeholder or untitled entry and gets the default background
            // and text size; a real title gets a transparent background and the top text size.
            if (TextUtils.isEmpty(model.Title)) {
                itemVideoListBinding.videoTitle.setBackgroundResource(R.color.video_list_item_default);
                // In pixels, which is what getDimension returns.
                itemVideoListBinding.videoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimension(R.dimen.video_list_item_default_text_size));
            } else {
                itemVideoListBinding.videoTitle.setBackgroundResource(android.R.color.transparent);
                itemVideoListBinding.videoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimension(R.dimen.video_list_item_top_text_size));
            }
            itemVideoListBinding.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止多次点击问题
                    long curClickTime = System.currentTimeMillis();
                    // Clicks less than MIN_CLICK_DELAY_TIME milliseconds after the last accepted
                    // one are dropped; after an accepted click at time t, a click at t+400 is
                    // ignored and one at t+1000 opens the player.
                    if((curClickTime-lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = curClickTime;
                        startVideoActivity(model);
                    }
                }
            });
        }

        if (viewDataBindingBaseHolder.mBinding instanceof ItemVideoFootBinding) {
            // Kept so the progress methods can reach the footer later; each newer footer bind
            // replaces it.
            itemVideoFootBinding = (ItemVideoFootBinding) viewDataBindingBaseHolder.mBinding;
            itemVideoFootBinding.videoListFootText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRequestDataListener != null) {
                        mRequestDataListener.onRequestData();
                    }
                }
            });
            // For the footer row onBindViewHolder supplies a null model, so this binds null.
            itemVideoFootBinding.setVideoFootData(model);
        }
    }

    /**
     * Starts the spinner and shows the loading text; does nothing until a footer has been bound.
     */
    public void startProgressBar() {
        if (itemVideoFootBinding != null) {
            itemVideoFootBinding.videoListProgress.start();
            itemVideoFootBinding.videoListProgress.setVisibility(View.VISIBLE);
            itemVideoFootBinding.videoListFootText.setText(mActivity.getString(R.string.video_list_foot_loading));
        }
    }

    /**
     * Always stops the spinner; with false it hides the spinner, shows the error text with its
     * retry part colored and re-enables the footer so a tap can request again, while true disables
     * the footer text.
     */
    public void sTopProgressBar(boolean isNoMoreData) {
        if (itemVideoFootBinding != null) {
            itemVideoFootBinding.videoListProgress.stop();

            if (isNoMoreData) {
                itemVideoFootBinding.videoListProgress.setVisibility(View.VISIBLE);
                itemVideoFootBinding.videoListFootText.setText(mActivity.getString(R.string.video_list_foot_loading));
                itemVideoFootBinding.videoListFootText.setEnabled(false);
            } else {
                itemVideoFootBinding.videoListProgress.setVisibility(View.GONE);
                itemVideoFootBinding.videoListFootText.setText(Utils.MatcherSearchText(mActivity.getResources().getColor(R.color.video_list_refresh_color),
                        mActivity.getString(R.string.video_list_foot_error_loading),
                        mActivity.getString(R.string.video_list_foot_error_retry)));
                itemVideoFootBinding.videoListFootText.setEnabled(true);
            }
        }
    }

    public void setLoadingListener(RequestDataListener listener) {
        mRequestDataListener = listener;
    }

    private void startVideoActivity(CloudMedia model) {
        // The clicked item's position comes from lastIndexOf, so if equal entries exist the index
        // of the last match is passed.
        int index = mDataList.lastIndexOf(model);
        // The player receives a new ArrayList holding the same items, not the adapter's own list.
        ArrayList<CloudMedia> videoData = new ArrayList<>();
        videoData.addAll(mDataList);
        VideoViewActivity.toVideoListForOnline(mActivity,videoData, index, mMediaId, mToken);
    }
}
