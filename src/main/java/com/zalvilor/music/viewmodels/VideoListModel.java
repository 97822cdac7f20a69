/*
 * Loads pages of cloud media for one topic id into a VideoListAdapter, and drives the loading,
 * error and retry views around it. createAdapter must run first: it wires the retry button and
 * scroll listener, builds the adapter and the fetcher, and sends the first request, because
 * requestData does nothing while the fetcher is null. The isLoading flag marks a pending next-page
 * request, started by scrolling or by the adapter's callback. While it is set, a successful result
 * is appended to the list, and a failure restores the current list instead of showing the error
 * view. The header image comes from topUrl when it is set, otherwise from the drawable chosen by
 * setStyle.
 */
package com.zalvilor.music.viewmodels;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentVideoListBinding;
import com.zalvilor.music.fragments.VideoListAdapter;
import com.zalvilor.music.utils.ImageUtil;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.views.LinearRecyclerView;

import java.util.List;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.utils.FileUtil;

public class VideoListModel extends ViewModel implements SwipeRefreshLayout.OnRefreshListener, VideoListAdapter.RequestDataListener {
    private CloudMusicObtain.MediaDetailFetcher mFetcher;
    private LinearLayout mErrorView;
    private Activity mActivity;
    public VideoListAdapter mAdapter;
    private String mMediaId;
    private int mPages = 10;
    private List<CloudMedia> mDateList;
    /**
     * postDelayed reads this as milliseconds, so failure handling in onFail waits one second.
     */
    private int mDelayedTime = 1000;//网络加载延迟时间
    public String topUrl;
    public int mTopImageId = R.drawable.videolist_recommendation;
    public String mTopicName;
    /**
     * Set by the scroll listener and onRequestData, and cleared in both fetcher callbacks, so only
     * one next-page request is pending at a time.
     */
    private boolean isLoading;

    public VideoListModel(Activity activity, String topicName, String id) {
        super(activity);
        mActivity = activity;
        mMediaId = id;
        mTopicName = topicName;
    }

    /**
     * A null adapter is ignored, so the binding can run before createAdapter has assigned
     * mAdapter.
     */
    @BindingAdapter("adapter")
    public static void setAdapter(LinearRecyclerView recyclerView, VideoListAdapter adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void createAdapter(final FragmentVideoListBinding mBinding) {
        mErrorView = mBinding.listError;
        // Retry leaves isLoading false, so the result replaces the list rather than being appended
        // to it.
        mBinding.viewRetry.setOnClickListener(new View.OnClickListener() {//点击重新刷新界面
            @Override
            public void onClick(View v) {
                mBinding.listError.setVisibility(View.GONE);
                mBinding.videoListLoadingLayout.setVisibility(View.VISIBLE);
                mBinding.videoListLoading.setVisibility(View.VISIBLE);
                mBinding.videoListLoading.show();
                requestData();
            }
        });


        final LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.videoList.getLayoutManager();
        mBinding.videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last adapter item is visible, no page is pending, and the token
                // is not the string "null", which the code uses to stop fetching; with 20 items,
                // lastPosition 19 gives 19+1 == 20. mAdapter and mFetcher are assigned further
                // down, but they are only read once scrolling happens.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (lastPosition+1 == mAdapter.getItemCount() && !isLoading && !mFetcher.getToken().equals("null")) {
                    isLoading = true;
                    mAdapter.startProgressBar();
                    requestData();

                }
            }
        });
        mAdapter = new VideoListAdapter(mActivity, mMediaId);
        mAdapter.setLoadingListener(this);
        mBinding.setVideoListModel(this);
        mFetcher = new CloudMusicObtain.MediaDetailFetcher(mContext.getApplicationContext(), mMediaId, mPages, new CloudMusicObtain.ICloudCallBack<List<CloudMedia>>() {
            @Override
            public void onSuccess(List<CloudMedia> data) {
                mBinding.videoListLoading.hide();
                mBinding.videoListLoadingLayout.setVisibility(View.GONE);
                // Appends only for a pending next-page load when both lists exist; otherwise the
                // result, even null, replaces mDateList. With 10 items shown, a next page of 10
                // gives 20, while a refresh returning 10 leaves 10.
                if (mDateList != null && data!=null && isLoading) {
                    mDateList.addAll(data);
                }else{
                    mDateList=data;
                }
                isLoading = false;
                // isLoading is already cleared here, so a later scroll can request again; an empty
                // or null list shows the error view instead.
                if (mDateList != null && mDateList.size() != 0) {
                    AnaltyticsImpl.sendEvent("video_list_show");
                    mAdapter.sTopProgressBar(true);
                    mErrorView.setVisibility(View.GONE);
                    mAdapter.setmDataList(mDateList, mFetcher.getToken());
                    saveAnchor(mDateList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }

            // Runs only once the token is "null" and only for these two topic names; onSuccess
            // calls it after checking that the list is non-empty, so get(0) has an item.
            private void saveAnchor(List<CloudMedia> cloudMedia) {//保存当前热点播放列表、最新歌曲的第一首歌曲
                if(mFetcher.getToken().equals("null")){
                    if ("Hot Music".equals(mTopicName)||"Latest Music".equals(mTopicName)){
                    FileUtil.writeToJson(mActivity,cloudMedia.get(0).YoutubeVideoID,mTopicName);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // A failed next-page load clears the flag and hands the unchanged list and token
                // back to the adapter; a first load, retry or refresh hides the loading views and
                // shows the error view.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isLoading) {
                            isLoading = false;
                            mAdapter.sTopProgressBar(false);
                            mAdapter.setmDataList(mDateList, mFetcher.getToken());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mBinding.videoListLoading.hide();
                            mBinding.videoListLoadingLayout.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }
                }, mDelayedTime);

            }
        });
        // The first request is sent with isLoading false, so its result replaces any list.
        requestData();
        mBinding.videoListLoading.show();
        mBinding.videoListLoading.setVisibility(View.VISIBLE);
        mBinding.videoListLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        requestData();
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Does nothing if no list has arrived yet; otherwise it empties and drops the list, then
     * redraws the adapter.
     */
    public void clearData() {
        if (mDateList != null) {
            mDateList.clear();
            mDateList = null;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestData() {
        isLoading = true;
        mAdapter.startProgressBar();
        requestData();
    }

    /**
     * Every request that is actually sent also records an analytics event.
     */
    private void requestData() {
        if (mFetcher != null) {
            mFetcher.requestData();
            AnaltyticsImpl.sendEvent("video_list_request");
        }
    }

    /**
     * Styles 1, 3 and 4 pick their own drawables; any other value, such as 2, picks
     * videolist_aryists.
     */
    public void setStyle(int style) {
        switch (style) {
            case 1:
                mTopImageId = R.drawable.videolist_genres;
                break;
            case 3:
                mTopImageId = R.drawable.videolist_recommendation;
                break;
            case 4:
                mTopImageId = R.drawable.videolist_moods;
                break;
            default:
                mTopImageId = R.drawable.videolist_aryists;
                break;
        }
    }

    public void setTopUrl(String url) {
        this.topUrl = url;
    }

    /**
     * Call after setTopUrl, since the choice between the URL and the drawable is made at call
     * time.
     */
    public void initTopImage(ImageView titleIv) {
        if (topUrl != null) {
            ImageUtil.VideoImageLoader(titleIv,topUrl);
        } else {
            ImageUtil.ImageLoader(titleIv, mTopImageId);
        }
    }

    /**
     * The title and foreground are hidden only when a URL image is used.
     */
    public void initTopTitle(TextView titleTv, View foreGround) {
        if (topUrl != null) {
            titleTv.setVisibility(View.GONE);
            foreGround.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            foreGround.setVisibility(View.VISIBLE);
        }
    }
}
