/*
 * Adapts the video playlist model to a favorites list by swapping in the favorite-specific edit
 * and item dialogs. It also changes how edit mode updates the rows and the shuffle button.
 */
package com.zalvilor.music.viewmodels.library;

import android.content.Context;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean;

public class PlayListFavoriteModel extends PlayListVideoModel {

    public PlayListFavoriteModel(Context activity, SupportFragment fragment) {
        super(activity,fragment);
    }

    @Override
    public void showEditDialog() {
        // The subtitle is a plural string built from the list size, used both to choose the form
        // and as the format argument; three videos give the "3" form with 3 substituted.
        DialogUtils.getDialogUtilInstance().showFavoriteVideoPlaylistEditDialog(mContext,getCurrentDbMusicList(),
                name.get(),
                mContext.getResources().getQuantityString(R.plurals.library_play_list_title, getCurrentDbMusicList().size(), getCurrentDbMusicList().size()),this);
    }

    @Override
    public void showMusicItemDialog(VideoListBean bean) {
        DialogUtils.getDialogUtilInstance()
                .showFavoriteVideoItemDialog(mContext,bean.getDbMusic(),bean.getDbMusic().Title,this);
    }

    @Override
    public void setEdit(boolean isEdit){
        // Each row's own isEdit flag is set before the model's flag, so rows and header agree on
        // the mode.
        for (int i = 0;i<mData.size();i++){
            mData.get(i).isEdit.set(isEdit);
        }
        this.isEdit.set(isEdit);
        // Clears visiable whether edit mode is being turned on or off.
        visiable.set(false);
        // While editing, the shuffle bar gets the no-click background; leaving edit mode restores
        // the normal one.
        if (isEdit){
            mBinding.suffleLayout.setBackgroundResource(R.drawable.play_list_music_type_back_noclick);
        }else {
            mBinding.suffleLayout.setBackgroundResource(R.drawable.play_list_music_type_back);
        }

    }

}
