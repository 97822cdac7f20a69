/*
 * Drives the play options dialog for a list of items of type T. onItemClick first dismisses the
 * dialog, then sends the choice to the DialogPlayClickImp listener or starts a Facebook share.
 * setVisiable converts three flags into View visibility values for the dialog's rows.
 */
package com.zalvilor.music.viewmodels.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.utils.DialogPlayClickImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.FaceBookShareUtils;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudMedia;

public class PlayDialogMode<T> extends ViewModel {

    /**
     * Set through setMusicList before a click; the add-to-playlist action receives it and the
     * share action reads its first element.
     */
    private List<T> musicList;

    public int addToPlayVisiable;
    public int powerModeVisiable;
    public int sleepTimerVisiable;

    private DialogPlayClickImp<T> listener;

    public PlayDialogMode(Context activity,DialogPlayClickImp listener) {
        super(activity);
        this.listener = listener;
    }

    public List<T> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<T> musicList) {
        this.musicList = musicList;
    }

    /**
     * Clicks on any other view id only dismiss the dialog.
     */
    public void onItemClick(View view){
        DialogUtils.getDialogUtilInstance().dismiss();
        switch (view.getId()){
            case R.id.add_playlist_layout:
                listener.onAddToPlayClick(musicList);
                break;
            case R.id.power_save_mode_layout:
                listener.onPowerModeClick();
                break;
            case R.id.share_playlist_layout:
                // Sharing needs a non-empty list whose first item is a CloudMedia; otherwise the
                // click just closes the dialog.
                if (musicList != null && !musicList.isEmpty()){
                    if (musicList.get(0) instanceof CloudMedia){

                        Map<String, String> params = new HashMap<>();
                        params.put("type", "1");
                        params.put("source", "1");
                        AnaltyticsImpl.sendEvent("share_button_click",params);
                        // Casts the stored context to Activity, so this path requires the model to
                        // have been built with an Activity. Only the first item's id is shared.
                        FaceBookShareUtils.initAndShow((Activity) mContext,((CloudMedia) musicList.get(0)).id);
                    }
                }
                break;
            case R.id.sleep_timer_layout:
                listener.onSleepTimerClick();
                break;
        }
    }

    /**
     * Each flag becomes View.VISIBLE when true and View.GONE when false, so hidden rows take no
     * space.
     */
    public void setVisiable(boolean show,boolean showSleepTimer,boolean showPowerMode){
        this.addToPlayVisiable = show?View.VISIBLE:View.GONE;
        this.sleepTimerVisiable = showSleepTimer?View.VISIBLE:View.GONE;
        this.powerModeVisiable = showPowerMode?View.VISIBLE:View.GONE;
    }
}
