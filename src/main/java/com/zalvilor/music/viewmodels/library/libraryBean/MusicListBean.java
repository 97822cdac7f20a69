/*
 * Wraps one song for a data-bound row and sends its clicks to the owning PlayListMusicModel. The
 * drawable ids are public fields for the layout to read. Selection lives in mSelect, and each
 * toggle refreshes the whole list through the model's adapter.
 */
package com.zalvilor.music.viewmodels.library.libraryBean;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.utils.ImageUtil;
import com.zalvilor.music.viewmodels.library.PlayListMusicModel;
import com.zalvilor.music.views.RoundImageView;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * One song row of a music playlist page: a tap plays the list from it, its "more" button opens its
 * menu, and in edit mode a tap selects it.
 */
public class MusicListBean {

    /**
     * Observable, so the row's binding updates when edit mode is switched.
     */
    public final ObservableField<Boolean> isEdit = new ObservableField<>(false);
    public int mMoveButtonId = R.drawable.icon_move;
    public int mMoreButtonId = R.drawable.icon_more;
    public int mCheckBoxSelect = R.drawable.icon_check_select;
    public int mCheckBoxNormal = R.drawable.icon_check_normal;

    private final DbMusic mDbMusic;
    private final PlayListMusicModel mModel;
    private boolean mSelect;

    public MusicListBean(DbMusic music, PlayListMusicModel model) {
        mDbMusic = music;
        mModel = model;
    }

    public DbMusic getDbMusic() {
        return mDbMusic;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void onItemClick(View view) {
        // Only the more button opens the song menu. Any other clicked view plays the list starting
        // from this song.
        if (view.getId() == R.id.music_item_more_button) {
            mModel.showMusicItemDialog(this);
        } else {
            mModel.playMusicList(this);
        }
    }

    public void onCheckBoxClick(View view) {
        mSelect = !mSelect;
        // Rebinds every row so the check box drawable follows mSelect. It needs mModel.mAdapter to
        // be set by the time the box can be tapped.
        mModel.mAdapter.notifyDataSetChanged();
    }

    @BindingAdapter("titleImage")
    public static void setTitleImage(RoundImageView view, DbMusic music) {
        ImageUtil.ImageLoader(view, music);
    }
}
