/*
 * Inflates the player panel and keeps its up-next list in step with the music player. Player
 * broadcasts arrive through mListener. A song change updates the model's current song and the
 * queue, and a playlist change reloads the queue. The model reports each data change back so the
 * PlayerView shows the current song. The constructor registers with the player controller, and
 * destroyView unregisters and releases the player view.
 */
package com.zalvilor.music.views.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalvilor.music.databinding.LayoutPlayerBinding;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.viewmodels.PlayerLayoutModel;
import com.zalvilor.music.views.PlayerView;

import java.util.List;

import jalvavo.com.player.PlayerControlListener;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * The sliding panel's content: the player view and, under it, the up-next list
 * (PlayerLayoutModel), kept to the player's current song and queue.
 */
public class PlayerControllerLayout extends FrameLayout {

    private final LayoutPlayerBinding mBinding;
    private final PlayerLayoutModel mModel;
    private final PlayerView mPlayerView;
    private final MusicPlayerController mController;

    /**
     * Both callbacks go through showQueue, which reads the queue from the controller rather than
     * from the broadcast.
     */
    private final PlayerControlListener mListener = new PlayerControlListener() {
        @Override
        public void onMusicChanged(DbMusic music) {
            mModel.currentPlayMusic.set(music);
            showQueue(music);
        }

        @Override
        public void onPlayListChanged(int current) {
            // The broadcast's argument is not used; the current song is read from the controller
            // instead.
            showQueue(mController.getCurrentMusic());
        }
    };

    public PlayerControllerLayout(Context context, SlidingUpPanelLayout slidingLayout) {
        super(context);
        mController = MusicPlayerController.getInstance(context);
        mBinding = LayoutPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        mPlayerView = new PlayerView(context);
        mModel = new PlayerLayoutModel(context, mBinding);
        mModel.setPlayerView(mPlayerView);
        mModel.setOnMusicDataChangeListener(new PlayerLayoutModel.OnMusicDataChangeListener() {
            @Override
            public void onDataChange(List<DbMusic> queue, DbMusic current) {
                mPlayerView.show(current);
            }
        });
        // Tells the sliding panel which view scrolls inside it, so a scroll of the playlist is not
        // taken as a drag of the panel.
        slidingLayout.setScrollableView(mBinding.playlist);
        mController.registerPlayerListener(mListener);
    }

    private void showQueue(DbMusic current) {
        List<DbMusic> queue = mController.getPlayList();
        // A null queue leaves the list as it was.
        if (queue != null) {
            mModel.onMusicChange(queue, current);
        }
    }

    /**
     * offset: 0 collapsed, 1 expanded. Collapsed, the panel shows the top of the player view.
     */
    public void monitorParentScrollChange(float offset) {
        if (offset == 0) {
            // The list returns to the top when the panel collapses, so the collapsed panel shows
            // the top again.
            mBinding.playlist.scrollToPosition(0);
        }
    }

    public void destroyView() {
        // Unregisters first so no further broadcast reaches the player view after it is released.
        mController.unregisterPlayerListener(mListener);
        mPlayerView.release();
    }
}
