/*
 * Decides whether the sliding player panel is shown. The constructor registers a playlist listener
 * with the shared MusicPlayerController, which shows the panel while the playlist is non-empty.
 * destroy must be called to unregister that listener from the controller.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.viewmodels.base.ViewModel;

import jalvavo.com.player.PlayerControlListener;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class SlidingUpViewModel extends ViewModel {

    public ObservableBoolean bPlayerVisible = new ObservableBoolean(false);

    private PlayerControlListener listener;

    public SlidingUpViewModel(Context context){
        super(context);
        setInitialState();
    }

    /**
     * Called from the constructor, so an override in a subclass runs before that subclass's own
     * fields are initialised.
     */
    protected void setInitialState(){
        listener = new PlayerControlListener() {
            @Override
            public void onPlayListChanged(int current) {
                MusicPlayerController playerController = MusicPlayerController.getInstance(mContext);
                List<DbMusic> playlist = playerController.getPlayList();
                if (playlist != null && playlist.size() > 0) {
                    bPlayerVisible.set(true);
                    // When nothing is current, the first song is loaded with play and at once
                    // paused, so the player has a track ready without starting playback.
                    if (playerController.getCurrentMusic() == null) {
                        playerController.play(playlist.get(0), true);
                        playerController.pause();
                    }
                }
                else {
                    bPlayerVisible.set(false);
                }
            }
        };
        MusicPlayerController.getInstance(mContext).registerPlayerListener(listener);
    }

    public void destroy(){
        if(listener != null) {
            MusicPlayerController.getInstance(mContext).unregisterPlayerListener(listener);
        }
    }
}
