/*
 * Drives the video page: a VideoPlayerController plays a list of CloudMedia into a
 * VideoPlayerView, and this model adds that view to the page's player area. The controller is
 * either made new or taken over from the floating window together with its player view. The on...
 * methods near the end update the head model's fields and refresh the list. The list's first row
 * is the head binding, inflated once in the constructor. Each later row shows the controller's
 * media entry one index lower, so adapter position equals media index plus one.
 */
package com.zalvilor.music.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.TimerActivity;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.databinding.ActivityVideoViewBinding;
import com.zalvilor.music.databinding.ItemVideoListBinding;
import com.zalvilor.music.databinding.VideoViewRecycleHeadBinding;
import com.zalvilor.music.utils.DialogPlayClickImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.views.VideoPlayerView;
import com.zalvilor.music.window.VideoPlayerController;
import com.zalvilor.music.window.WindowActionController;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * The video page: the player on top, and under it a list headed by the player controls
 * (VideoViewHeadViewModel) with the videos being played, the current one marked.
 */
public class VideoViewModel extends ViewModel {
    private final Activity mActivity;
    private final ActivityVideoViewBinding mBinding;
    private final VideoPlayerController mController;
    private final VideoPlayerView mPlayerView;
    private final VideoViewHeadViewModel mHeadModel;
    private final VideoViewRecycleHeadBinding mHeadBinding;
    /**
     * Built at field initialisation, so it already exists when the constructor body hands it to
     * the list.
     */
    private final QueueAdapter mAdapter = new QueueAdapter();
    /**
     * Fixed at construction; initVideoData reads it to decide whether a newly set list is
     * shuffled.
     */
    private final boolean mShuffle;

    /** The page comes back from the floating window, with its controller and player view. */
    public VideoViewModel(Activity activity, ActivityVideoViewBinding binding, VideoPlayerController controller) {
        // Reuses the player view held by WindowActionController and the controller's own shuffle
        // state, so playback carries on with the same controller and view.
        this(activity, binding, controller, WindowActionController.getInstance().getVideoPlayerView(), controller.isShuffle());
    }

    public VideoViewModel(Activity activity, ActivityVideoViewBinding binding, int listId, int type, boolean shuffle) {
        // Starts with a fresh controller and a player view built on the application context; the
        // video list only arrives later through initVideoData.
        this(activity, binding, new VideoPlayerController(activity), new VideoPlayerView(activity.getApplicationContext()), shuffle);
    }

    private VideoViewModel(Activity activity, ActivityVideoViewBinding binding, VideoPlayerController controller,
                           VideoPlayerView playerView, boolean shuffle) {
        super(activity);
        mActivity = activity;
        mBinding = binding;
        mController = controller;
        mPlayerView = playerView;
        mShuffle = shuffle;
        // attachToRoot is false because the adapter hands this same root to the RecyclerView as
        // its position-0 row.
        mHeadBinding = VideoViewRecycleHeadBinding.inflate(LayoutInflater.from(activity), binding.videoList, false);
        mHeadModel = new VideoViewHeadViewModel(activity, shuffle);
        mHeadModel.setBinding(mHeadBinding);
        mHeadModel.setVideoViewModel(this);
        mHeadModel.setVideoPlayerController(controller);
        mHeadBinding.setModel(mHeadModel);
        // The head's play-mode and shuffle views are set up front, before any video data exists.
        mHeadModel.updatePlayModeView();
        mHeadModel.updateShuffleView(shuffle);
        mHeadBinding.fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFullScreen();
            }
        });
        binding.videoList.setAdapter(mAdapter);
        // Runs last, when mHeadModel and mAdapter, which the on... methods use, are already set
        // and the model is about to be registered on the controller.
        attachPlayer();
    }

    private void attachPlayer() {
        // Android refuses to add a view that still has a parent, so the view is detached first;
        // resetPlayer relies on this when the view comes back from the window.
        mPlayerView.detach();
        mBinding.videoPlayerPart.addView(mPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mController.setPlayerView(mPlayerView);
        mController.setModel(this);
    }

    public void initVideoData(String id, String token, int position, ArrayList<CloudMedia> list, int type, int listId) {
        // The list and start index go to the controller first; shuffling, when asked for, is
        // applied to the list after it is set.
        mController.setMediaList(list, position);
        if (mShuffle) {
            mController.shuffleList();
        }
    }

    /** Shows the video the window was playing, and plays on. */
    public void initVideoDataFromWindow(VideoPlayerController controller) {
        // Head and rows are refreshed from the window's controller before play resumes.
        onVideoChanged(controller.getCurrentPlayVideo(), controller.getPosition());
        controller.play();
    }

    public VideoPlayerView getVideoPlayerView() {
        return mPlayerView;
    }

    public VideoPlayerController getVideoPlayerController() {
        return mController;
    }

    public void setComeToYouTube(boolean comeToYouTube) {
        mHeadModel.setGoToYouTube(comeToYouTube);
    }

    public boolean isComeToYouTube() {
        return mHeadModel.isGoToYouTube();
    }

    /** Takes the player back from the floating window. */
    public void resetPlayer() {
        attachPlayer();
        // After re-attaching, the head, rows and play state are read again from the controller,
        // since the page's views may be stale while the window held the player.
        onVideoChanged(mController.getCurrentPlayVideo(), mController.getPosition());
        onPlayingChanged(mController.isPlaying());
    }

    public boolean isFullScreen() {
        // Read back from the requested orientation, so it is true after toFullScreen and false
        // after toPortraitScreen.
        return mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void toFullScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The player area fills the screen and the list is hidden; toPortraitScreen undoes each
        // step, taking the height from R.dimen.video_player_height.
        mBinding.videoPlayerPart.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.videoPlayerPart.requestLayout();
        mBinding.videoList.setVisibility(View.GONE);
    }

    public void toPortraitScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBinding.videoPlayerPart.getLayoutParams().height = mActivity.getResources().getDimensionPixelSize(R.dimen.video_player_height);
        mBinding.videoPlayerPart.requestLayout();
        mBinding.videoList.setVisibility(View.VISIBLE);
    }

    public boolean isPause() {
        // Buffering counts as not paused, so a video that is still loading reports false.
        return !mController.isBufferingOrPlaying();
    }

    public void pauseVideo() {
        mController.pause();
    }

    /** The page closes: its video ends unless it plays on in the floating window. */
    public void release() {
        // With the floating window showing nothing is changed and play goes on; otherwise playback
        // stops and the model is unset on the controller so no more updates reach a closed page.
        if (!WindowActionController.getInstance().isWindowShowing()) {
            mController.stop();
            mController.setModel(null);
        }
    }

    public void removePlayerView() {
        mPlayerView.detach();
    }

    public void onFinishActivity() {
        mActivity.finish();
    }

    /** Adds the video to favourite videos, or takes it out. */
    public void onFavouriteBtnClick() {
        // The media is captured before the asynchronous call, and the result is applied only if
        // that same video is still current, so a late answer cannot mark another video.
        final CloudMedia media = mController.getCurrentPlayVideo();
        // The requested state is the opposite of favorField; what gets shown is the value the
        // callback returns, not the requested one.
        MusicDataObtain.getInstance(mActivity).setVideoFavouriteRxJava(media, !mHeadModel.favorField.get(),
                new IDataObtain.IDBResCallback<Boolean>() {
                    @Override
                    public void complete(Boolean favourite) {
                        if (media == mController.getCurrentPlayVideo()) {
                            mHeadModel.favorField.set(favourite);
                        }
                    }
                });
    }

    /** The play queue: the list scrolls to the video playing. */
    public void playList() {
        // The +1 skips the head row: the media at index 2 sits at adapter position 3.
        mBinding.videoList.smoothScrollToPosition(mController.getPosition() + 1);
    }

    /** Add to a playlist, power-saving mode, share, the sleep timer. */
    public void showMoreDialog() {
        // Captured when the dialog opens, so adding to a playlist uses this video even if playback
        // moves on meanwhile.
        final CloudMedia media = mController.getCurrentPlayVideo();
        DialogUtils.getDialogUtilInstance().setActivity(mActivity);
        DialogUtils.getDialogUtilInstance().showVideoPlayViewDialog(mActivity, media, new DialogPlayClickImp<CloudMedia>() {
            @Override
            public void onAddToPlayClick(List<CloudMedia> musics) {
                DialogUtils.getDialogUtilInstance().showAddVideolistmDialog(mActivity, media, new IDBResCallbackBean() {
                    @Override
                    public void complete(Integer added) {
                        // A null or zero count shows no toast.
                        if (added != null && added > 0) {
                            Toast.makeText(mActivity, R.string.video_added_to_playlist, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onPowerModeClick() {
                WindowActionController.getInstance().startWindowPower(mActivity.getApplicationContext());
            }

            @Override
            public void onSleepTimerClick() {
                mActivity.startActivity(new Intent(mActivity, TimerActivity.class).putExtra("source", 0));
            }
        });
    }

    // the controller's reports

    public void onVideoChanged(CloudMedia media, int position) {
        mHeadModel.updateVideoInfo(media);
        // The whole list is refreshed so both the old and the new current row repaint their
        // highlight.
        mAdapter.notifyDataSetChanged();
    }

    public void onListChanged(int position) {
        mAdapter.notifyDataSetChanged();
    }

    public void onPlayingChanged(boolean playing) {
        mHeadModel.playStateField.set(playing);
    }

    public void onProgress(int current, int total, int loaded) {
        mHeadModel.updateProgress(current, total, loaded);
    }

    /** The controls on top, then a row for each video; a row's tap plays it. */
    private class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Type 0 is the head, used only at position 0; every other position is a video row.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The head row reuses the one mHeadBinding root made in the constructor instead of
            // inflating a new one.
            View view = viewType == 0 ? mHeadBinding.getRoot()
                    : ItemVideoListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The head row is bound through its own model, so nothing is set here.
                return;
            }
            // DataBindingUtil finds the binding made in onCreateViewHolder from the row's root
            // view.
            ItemVideoListBinding binding = android.databinding.DataBindingUtil.getBinding(holder.itemView);
            binding.setVideoListData(mController.getmMediaList().get(position - 1));
            // With current index 2, only position 3 gets the playing colour; resource 0 clears the
            // background of reused rows.
            binding.contentView.setBackgroundResource(position - 1 == mController.getPosition() ? R.color.video_row_playing : 0);
            binding.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so it stays right after list changes; the
                    // -1 turns it back into a media index.
                    mController.play(holder.getAdapterPosition() - 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the media list for the head row, so an empty list still shows the
            // controls.
            return mController.getmMediaList().size() + 1;
        }
    }
}
