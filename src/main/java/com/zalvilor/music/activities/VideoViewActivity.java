/*
 * Shows a full-screen video player and hands playback back and forth with a floating window
 * player. The view model is built from the media list and settings in the launching intent, or
 * from the window's existing player controller when the screen is opened from the floating window.
 * The static launch helpers write the same extra keys that bindViewModel reads back, so the keys
 * must match on both sides. The WindowActionController singleton carries the player view and
 * controller between this screen and the window. The isFromHome flag links the home callback to
 * the next onResume and to back-press handling.
 */
package com.zalvilor.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.databinding.ActivityVideoViewBinding;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.FloatWindowManager;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.VideoViewModel;
import com.zalvilor.music.window.WindowActionController;

import java.util.ArrayList;

import music.commonlibrary.cloudDataSource.CloudMedia;

public class VideoViewActivity extends BaseActivity implements WindowActionController.OnHomeClickListener {
    private VideoViewModel mViewModel;
    public static final String VIDEO_TYPE = "video_type";
    private String id;
    private String token;
    private int position;
    private boolean shuffle;
    private int type;
    private boolean isFromHome;
    public static final int NETWORK_VIDEO = 0;
    public static final int LOCAL_VIDEO = 1;
    private ArrayList<CloudMedia> mDataList;
    public static final String INTENT_FROM_TYPE="video_from";
    public static final int INTENT_FROM_NORMAL=0;
    public static final int INTENT_FROM_WINDOW=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which through BaseActivity has already called bindViewModel
        // and attachListener, so the music player is stopped only once the video view model
        // exists.
        MusicPlayerController.getInstance(this).stopPlay();
    }

    @Override
    protected void bindViewModel() {
        // Stops the floating window player before this screen builds its own player.
        WindowActionController.getInstance().stopWindowPlayer();
        ActivityVideoViewBinding mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
        registerListener();
        int fromWindowFlag=getIntent().getIntExtra(INTENT_FROM_TYPE,INTENT_FROM_NORMAL);
        // Any flag other than INTENT_FROM_NORMAL counts as coming from the window, but only while
        // the window still holds a controller. Otherwise it falls back to the extras, which
        // JumpToVideoActivityFromWindow never sets, so the list is null and the screen finishes.
        if (fromWindowFlag!=INTENT_FROM_NORMAL&& WindowActionController.getInstance().getVideoPlayerController()!=null) {
            mDataList=WindowActionController.getInstance().getVideoPlayerController().getmMediaList();
            mViewModel = new VideoViewModel(this, mBinding, WindowActionController.getInstance().getVideoPlayerController());
            mViewModel.initVideoDataFromWindow(WindowActionController.getInstance().getVideoPlayerController());
        }else{
            mDataList=getIntent().getParcelableArrayListExtra("mediaList_key");
            if(mDataList==null||mDataList.isEmpty()) {
                // Returning here leaves mViewModel null; onStop, onDestroy, onBackPressedSupport
                // and OnHomeClickListener test for that.
                finish();
                return;
            }
            id=getIntent().getStringExtra("mediaId_key");
            // A missing extra defaults to 0, which is NETWORK_VIDEO.
            type=getIntent().getIntExtra(VIDEO_TYPE, 0);
            token=getIntent().getStringExtra("mediaToken_key");
            // The online helper passes -1, and an absent extra gives 0.
            int listId=getIntent().getIntExtra("listId_key",0);
            position=getIntent().getIntExtra("position_key",0);
            shuffle=getIntent().getBooleanExtra("isShuffle",false);
            mViewModel = new VideoViewModel(this, mBinding,listId, type,shuffle);
            mBinding.setModel(mViewModel);
            mViewModel.initVideoData(id, token, position,mDataList ,type,listId);
        }
    }

    private void registerListener() {
        WindowActionController.getInstance().setListener(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        WindowActionController.getInstance().hideWindowPlayer();
        // Each time the screen comes back, its player view and controller are handed to the shared
        // controller again, taking them back from the window.
        WindowActionController.getInstance().initVideoPlayerView(mViewModel.getVideoPlayerView());
        WindowActionController.getInstance().initController(mViewModel.getVideoPlayerController());
        WindowActionController.getInstance().setListener(this);
        mViewModel.setComeToYouTube(false);
        // Set by OnHomeClickListener after playback moved to the window; the player is reset once
        // on return and the flag is cleared.
        if(isFromHome){
            isFromHome=false;
            mViewModel.resetPlayer();
        }
    }

    @Override
    protected void attachListener() {

    }

    @Override
    public void onBackPressedSupport() {
        // While isShowPower() is true, back press does nothing at all.
        if (!WindowActionController.getInstance().isShowPower()){
            // In landscape, back returns to portrait instead of leaving.
            if(getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mViewModel.toPortraitScreen();
            }else{
                // Leaves directly after a home hand-off, with no view model, or when paused;
                // otherwise it tries to move playback into the floating window first.
                if(isFromHome||mViewModel==null||mViewModel.isPause()){
                    super.onBackPressedSupport();
                }else {
                    showVideoWindow();
                    super.onBackPressedSupport();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses unless overlay permission is granted and the floating-window preference is on; in
        // that case playback keeps going for the window.
        if(mViewModel!=null && (!FloatWindowManager.getInstance().checkPermission(VideoViewActivity.this)||!MusicPre.getIns(this).getFloatingWindowUsed())){
            mViewModel.pauseVideo();
        }
    }

    private void showVideoWindow(){
        // With no media to hand over, the screen just finishes.
        if(mDataList==null||mDataList.isEmpty()){
            finish();
            return;
        }
        if (!WindowActionController.getInstance().isShowPower())
           showWindowView();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the close animation to every finish, including the early one in bindViewModel.
        overridePendingTransition(0,R.anim.activity_close);
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base teardown; the shared listener is cleared last.
        if(mViewModel!=null){
            mViewModel.release();
        }
        super.onDestroy();
        unregisterListener();
    }

    private void unregisterListener() {
        WindowActionController.getInstance().setListener(null);
    }

    /**
     * A local launch carries no id or token and uses type LOCAL_VIDEO.
     */
    public static void toVideoListForLocal(Context context, ArrayList<CloudMedia> list, int listId, int position, boolean shuffle){
        newVideoListActivityInstance( context,list,listId,position,null,null,shuffle,LOCAL_VIDEO);
    }

    /**
     * An online launch uses listId -1 and shuffle false.
     */
    public static void toVideoListForOnline(Context context, ArrayList<CloudMedia> list, int position, String id, String token){
        newVideoListActivityInstance( context,list,-1,position,id,token,false,NETWORK_VIDEO);
    }

    /**
     * Builds the same intent as newVideoListActivityInstance but returns it instead of starting
     * it.
     */
    public static Intent buildVideoIntent(Context context, ArrayList<CloudMedia> list, int listId, int position, String id, String token, boolean shuffle,int type) {
        Intent i = new Intent(context, VideoViewActivity.class);
        i.putParcelableArrayListExtra("mediaList_key",list);
        i.putExtra("listId_key",listId);
        i.putExtra("position_key",position);
        i.putExtra("mediaId_key",id);
        i.putExtra("mediaToken_key",token);
        i.putExtra("isShuffle",shuffle);
        i.putExtra(VIDEO_TYPE, type);
        return i;
    }
    public static Intent buildVideoLocalIntent(Context context,ArrayList<CloudMedia> list, int listId, int position, boolean shuffle) {
        return  buildVideoIntent( context,list,listId,position,null,null,shuffle,LOCAL_VIDEO);
    }


    /**
     * Wraps a single item as a one-element list at position 0 with listId -1.
     */
    public static Intent buildVideoLocalIntent(Context context,CloudMedia cloudMedia) {
        ArrayList<CloudMedia> list=new ArrayList<>();
        list.add(cloudMedia);
        return  buildVideoLocalIntent( context,list,-1,0,false);
    }

    /**
     * The context must be an Activity: the cast for the transition runs after startActivity, so
     * any other context throws a ClassCastException.
     */
    private static void newVideoListActivityInstance(Context context, ArrayList<CloudMedia> list, int listId, int position, String id, String token, boolean shuffle, int type) {
        Intent i = new Intent(context, VideoViewActivity.class);
        i.putParcelableArrayListExtra("mediaList_key",list);
        i.putExtra("listId_key",listId);
        i.putExtra("position_key",position);
        i.putExtra("mediaId_key",id);
        i.putExtra("mediaToken_key",token);
        i.putExtra("isShuffle",shuffle);
        i.putExtra(VIDEO_TYPE, type);
        context.startActivity(i);
        ((Activity)context).overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
    }

    private void showWindowView(){
        // Acts only with overlay permission and the preference on. It detaches this screen's
        // player view and clears the shared controller's model and the view's listener, then
        // starts the window player with the application context, which outlives this activity.
        if(FloatWindowManager.getInstance().checkPermission(VideoViewActivity.this)&&MusicPre.getIns(this).getFloatingWindowUsed()) {
            mViewModel.removePlayerView();
            if (WindowActionController.getInstance().getVideoPlayerController() != null)
                WindowActionController.getInstance().getVideoPlayerController().setModel(null);
            if (WindowActionController.getInstance().getVideoPlayerView() != null)
                WindowActionController.getInstance().getVideoPlayerView().setVideoListener(null);
            WindowActionController.getInstance().startWindowPlayer(getApplicationContext());
        }
    }

    public static void JumpToVideoActivityFromWindow(Context mcontext) {
        Intent intent = new Intent(mcontext, VideoViewActivity.class);
        intent.putExtra(INTENT_FROM_TYPE, INTENT_FROM_WINDOW);
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    @Override
    public void OnHomeClickListener() {
        // Requires permission, the preference, a shared view and controller, and a view model; if
        // any is missing, the home press has no effect here.
        if(FloatWindowManager.getInstance().checkPermission(VideoViewActivity.this)&&MusicPre.getIns(this).getFloatingWindowUsed() && WindowActionController.getInstance().getVideoPlayerView()!=null && WindowActionController.getInstance().getVideoPlayerController()!=null&&mViewModel!=null){
            if(mViewModel.isFullScreen()){
                mViewModel.toPortraitScreen();
            }
            // Moves playback to the window unless the video is paused and comeToYouTube is set.
            if(!mViewModel.isPause() || !mViewModel.isComeToYouTube()) {
                WindowActionController.getInstance().setFromActivity(false);
                WindowActionController.getInstance().removePowWindowListener();
                showVideoWindow();
                // Makes the next onResume reset the player and makes back press leave without
                // another window hand-off.
                isFromHome=true;
            }
        }
    }

}
