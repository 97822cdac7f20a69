/*
 * Header view model for the video player, built on FullVideoViewModel. It copies the current
 * video's title into nameField and switches play mode through MusicPre and shuffle through the
 * player controller, redrawing their icons via the binding. Close, more, favourite and list clicks
 * are forwarded to a VideoViewModel. setBinding and setVideoViewModel must be called before icon
 * updates or forwarded clicks, which use those fields directly.
 */
package com.zalvilor.music.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.MusicWebwiewActivity;
import com.zalvilor.music.databinding.VideoViewRecycleHeadBinding;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.video.FullVideoViewModel;

import jalvavo.com.player.mode.PlayMode;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudMedia;

public class VideoViewHeadViewModel extends FullVideoViewModel{
    /**
     * Starts from the constructor argument and is flipped only by setShufflePlay; the controller
     * is not asked for its state.
     */
    private boolean isShuffle;
    private VideoViewRecycleHeadBinding mBinding;
    private VideoViewModel mVideoViewModel;
    private boolean isGoToYouTube;

    public VideoViewHeadViewModel(Context context,boolean shuffle) {
        super(context);
        isShuffle=shuffle;
    }

    /**
     * Bound layouts see the title as soon as updateVideoInfo sets it.
     */
    public ObservableField<String> nameField=new ObservableField<>();
    @Override
    public void updateVideoInfo(CloudMedia cMedia) {
        super.updateVideoInfo(cMedia);
        nameField.set(cMedia.Title);
    }

    public void setBinding(VideoViewRecycleHeadBinding binding){
        mBinding = binding;
    }

    public void setVideoViewModel(VideoViewModel videoViewModel){
        mVideoViewModel=videoViewModel;
    }

    /**
     * Stores the next mode after the saved one, then redraws the icon from the stored value.
     */
    public void setLoopPlay(View view) {
        PlayMode mode = MusicPre.getIns(mContext).getVideoPlayMode();
        MusicPre.getIns(mContext).setVideoPlayMode(mode.getNext());
        updatePlayModeView();
    }

    public void setShufflePlay(View view) {
        if (isShuffle) {
            getVideoPlayerController().unShuffleList();
            isShuffle=false;
        } else {
            getVideoPlayerController().shuffleList();
            isShuffle=true;
        }
        updateShuffleView(isShuffle);
    }

    /**
     * mContext is cast to Activity here, so this needs an Activity context; the flag stays true
     * until setGoToYouTube(false).
     */
    public void toYotobePlay(View view){
        CloudMedia cloudMedia=getVideoPlayerController().getCurrentPlayVideo();

        MusicWebwiewActivity.Companion.startWebviweActivity((Activity) mContext,cloudMedia.URL,cloudMedia.Title);
        AnaltyticsImpl.sendEvent("play_video_youtube");
        getVideoPlayerController().pause();
        isGoToYouTube=true;
    }

    public boolean isGoToYouTube() {
        return isGoToYouTube;
    }

    public void setGoToYouTube(boolean goToYouTube) {
        isGoToYouTube = goToYouTube;
    }

    public void updateShuffleView(boolean isShuffle) {
        if (isShuffle) {
            mBinding.musicShuffle.setImageResource(R.drawable.shuffle);
        } else {
            mBinding.musicShuffle.setImageResource(R.drawable.shuffle_default);
        }
    }

    /**
     * Modes other than these three leave the current icon unchanged.
     */
    public void updatePlayModeView() {
        PlayMode playMode = MusicPre.getIns(mContext).getVideoPlayMode();
        if (playMode == PlayMode.LOOP) {
            mBinding.musicMode.setImageResource(R.drawable.loop);
        } else if (playMode == PlayMode.LOOP_SINGLE) {
            mBinding.musicMode.setImageResource(R.drawable.single_play);
        } else if (playMode == PlayMode.NORMAL) {
            mBinding.musicMode.setImageResource(R.drawable.loop_default);
        }
    }

    /**
     * These click handlers need setVideoViewModel to have been called first.
     */
    public void onClickCloseView(){
        mVideoViewModel.onFinishActivity();
    }

    public void OnMoreClick(){
        mVideoViewModel.showMoreDialog();
    }

    public void onClickFavourite(){
        mVideoViewModel.onFavouriteBtnClick();
    }

    public void OnClickVideoList(){
        mVideoViewModel.playList();
    }
}
