/*
 * Handles the action-dialog choices for a playlist of DbMusic songs. It sends queue actions to
 * MusicPlayerController and opens the add-to-playlist dialog. It toggles edit mode on the title
 * bar and list, and passes delete and remove actions to the base PlayListMusicModel.
 */
package com.zalvilor.music.viewmodels.library;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.library.PlayListMusicFragment;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.AnimationUtils;
import com.zalvilor.music.utils.DialogClickImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.bean.DbMusic;

public class MusicPlaylistMusicModel extends PlayListMusicModel<DbMusic> {

    public MusicPlaylistMusicModel(Context activity, SupportFragment fragment) {
        super(activity,fragment);
    }

    /**
     * Returns this model, so the same object that built the screen also receives the dialog's
     * click callbacks.
     */
    @Override
    public DialogClickImp getClickimp() {
        return this;
    }

    @Override
    public void onPlayNextClick(List<DbMusic> musics) {
        // Hands the songs to the player to play right after the current track; the second argument
        // is passed as null.
        MusicPlayerController.getInstance(mContext).addToNext(musics,null);
    }

    /**
     * Sends a "library_shuffle_click" event with type 0, then appends the songs to the play queue.
     */
    @Override
    public void onAddToQueueClick(List<DbMusic> musics) {
        AnaltyticsImpl.sendEvent("library_shuffle_click",
                "type", Integer.valueOf(0));
        MusicPlayerController.getInstance(mContext).addToPlayList(musics,null);
    }

    @Override
    public void onAddToPlaylistClick(List<DbMusic> musics) {
        // Everything in the callback runs only after the dialog reports completion.
        DialogUtils.getDialogUtilInstance().showAddPlaylistmDialog(fragment,musics, new IDBResCallbackBean() {
            @Override
            public void complete(Integer musicCount) {
                Map<String, String> map = new HashMap<String, String>();
                // Type is "1" when more than one song was added and "0" for a single song.
                map.put("type", musics.size()>1?"1":"0");
                map.put("category", ""+Utils.getMusicListType(musics));
                AnaltyticsImpl.sendEvent("playlist_add_success", map);

                // Opens the target playlist's screen using the id the base class holds after the
                // dialog completes.
                fragment.start(PlayListMusicFragment.newInstance(getPlaylistId(),"music"));
                // The toast is skipped when no playlist name is available, so the format argument
                // is never null.
                if (getPlaylistName() != null){
                    Toast.makeText(mContext, mContext.getString(R.string.dialog_add_to_playlist_toast,getPlaylistName()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onEditClick(List<DbMusic> musics) {
        // Flips the mode first, so the branch below lays out the title bar for the new state.
        setEdit(!isEdit());
        if (isEdit()){
            // In edit mode the back icon and "more" button are hidden and a confirm button is
            // shown, and the play-type bar's zoom animation is removed; leaving edit mode reverses
            // all three and zooms the bar back in.
            mBinding.back.getBackIconView().setVisibility(View.INVISIBLE);
            mBinding.back.getTitleRightWrapper().findViewById(R.id.more).setVisibility(View.GONE);
            mBinding.back.getTitleRightWrapper().findViewById(R.id.sure).setVisibility(View.VISIBLE);
            AnimationUtils.removeZoomAnim(mBinding.playTypeLayout);
        }else {
            mBinding.back.getBackIconView().setVisibility(View.VISIBLE);
            mBinding.back.getTitleRightWrapper().findViewById(R.id.more).setVisibility(View.VISIBLE);
            mBinding.back.getTitleRightWrapper().findViewById(R.id.sure).setVisibility(View.GONE);
            AnimationUtils.viewZoomAnim(mBinding.playTypeLayout);
        }
        // Rebinds every row so the rows redraw for the new mode.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDeletePlaylitClick(List<DbMusic> musics) {
        deletePlaylist(fragment);
    }

    @Override
    public void onDeleteMusicClick(List<DbMusic> musics) {
        deleteMusic(musics);
    }

    @Override
    public void onRemoveMusicClick(List<DbMusic> musics) {
        removeFromPlayList(musics);
    }
}
