/*
 * Builds the song picker used to add tracks to a play list. setSelectedListId must run before
 * createAdapter, because createAdapter's asynchronous callback filters against the ids it stores.
 * That callback sorts all music by the first character of each title, drops songs already given,
 * and puts a select-all item at index 0. Item and select-all clicks update the shared
 * mSelectMusicIds list and the header's three-way state, then showViewOfSongs refreshes the empty
 * view and the confirm button. onFinishSelectClick writes the chosen ids to the play list and
 * closes the activity.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.zalvilor.music.activities.SelectActivity;
import com.zalvilor.music.databinding.ActivitySelectBinding;
import com.zalvilor.music.fragments.SelectAdapter;
import com.zalvilor.music.utils.AlphabetUtils;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.views.LinearRecyclerView;
import com.zalvilor.music.views.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;

public class SelectViewModel extends ViewModel {

    private Context mContext;
    /**
     * Ids the user has picked so far, sent to the play list by onFinishSelectClick;
     * addOrDeleteMusic checks contains before adding or removing.
     */
    private List<Integer> mSelectMusicIds;
    private SelectItemModel mSelectBean;
    /**
     * The filtered songs plus the select-all item at index 0, so its size is one more than the
     * number of selectable songs, which is why the counts below compare against songs.size() - 1.
     */
    private ArrayList<SelectItemModel> songs;

    public SelectAdapter mAdapter;

    public ObservableBoolean isShowEmptyView;
    public ObservableBoolean isShowSelectConfirm;
    /**
     * Ids of the listed songs in list order, without the header; select all copies these into the
     * selection.
     */
    private List<Integer> mMusicIds;
    private int mPlayListId;     // 列表id
    private SelectActivity mActivity;
    /**
     * Must be set through setSelectedListId before createAdapter's callback runs, since the
     * callback calls contains on it.
     */
    private List<Integer> mDeliveryMusicsIds;    // 传入的歌曲id列表

    public SelectViewModel(Context context, SelectActivity activity) {
        super(context);

        mContext = context;
        mSelectMusicIds = new ArrayList<>();
        mActivity = activity;
        isShowEmptyView = new ObservableBoolean(false);
        isShowSelectConfirm = new ObservableBoolean(true);
    }

    /**
     * Binding adapter for the "selectAdapter" attribute; a null adapter is ignored, so binding
     * before createAdapter has built one leaves the list untouched.
     */
    @BindingAdapter("selectAdapter")
    public static void setAdapter(LinearRecyclerView recyclerView, SelectAdapter mAdapter) {

        if (null != mAdapter) {
            recyclerView.setAdapter(mAdapter);
        }
    }

    // 设置列表id和已选中得歌曲id
    public void setSelectedListId(int checkedListId, List<Integer> musicIds) {
        mDeliveryMusicsIds = musicIds;
        mPlayListId = checkedListId;
    }

    public void createAdapter(final ActivitySelectBinding mBinding) {
        MusicDataObtain.getInstance(mContext).getMusicListRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {

            @Override
            public void complete(List<DbMusic> dbMusics) {
                mMusicIds = new ArrayList<Integer>();
                songs = new ArrayList<SelectItemModel>();
                // Only the upper-cased first character is compared, so "apple" and "Avocado" are
                // equal here and keep their incoming order, because Collections.sort is stable.
                Collections.sort(dbMusics, new Comparator<DbMusic>() {
                    @Override
                    public int compare(DbMusic o1, DbMusic o2) {
                        String o1Pinyin = o1.title.substring(0, 1).toUpperCase();
                        String o2Pinyin = o2.title.substring(0, 1).toUpperCase();
                        return o1Pinyin.compareTo(o2Pinyin);
                    }
                });
                for (DbMusic dbMusic : dbMusics) {
                    // 过滤掉已有歌曲
                    if (!mDeliveryMusicsIds.contains(dbMusic.id)) {
                        mMusicIds.add(dbMusic.id);
                        SelectItemModel songBean = new SelectItemModel();
                        songBean.setMusic(dbMusic);
                        songs.add(songBean);
                    }
                }
                // Runs before the header is inserted, so size 0 here means there are no selectable
                // songs.
                showViewOfSongs();
                mSelectBean = new SelectItemModel();
                songs.add(0, mSelectBean);

                mAdapter = new SelectAdapter(songs, mContext);
                mAdapter.setItemClickListener(new SelectAdapter.OnSelectItemClickListener() {
                    @Override
                    public void onItemClick(boolean select, DbMusic dbMusic) {
                        addOrDeleteMusic(select, dbMusic);
                    }

                    @Override
                    public void onSelectAllClick(boolean select) {
                        selectAllMusic(select);
                    }
                });
                // The model is bound only after mAdapter exists, so the selectAdapter binding
                // receives a non-null adapter.
                mBinding.setModel(SelectViewModel.this);

                // Sidebar letters are derived from the same list the adapter shows, and the
                // position the sidebar reports is passed straight to the recycler as a list
                // position.
                mBinding.selectSidebar.setSongsAlphabets(AlphabetUtils.filterAlpha(songs));
                mBinding.selectSidebar.setOnAlphabetChangeListener(new Sidebar.OnAlphabetChangeListener() {
                    @Override
                    public void alphabetChangeListener(View v, String alphabet, int pos) {
                        mBinding.selectRecycler.smoothScrollToPosition(pos);
                    }
                });
            }
        });
    }

    /**
     * The second check overrides the first for the confirm button, so it shows only when at least
     * one song is selected; with 5 songs and none picked, both the empty view and the confirm
     * button are hidden.
     */
    private void showViewOfSongs() {
        if (songs.size() == 0) {
            isShowSelectConfirm.set(false);
            isShowEmptyView.set(true);
        } else {
            isShowSelectConfirm.set(true);
            isShowEmptyView.set(false);
        }
        if (mSelectMusicIds.size() == 0) {
            isShowSelectConfirm.set(false);
        } else {
            isShowSelectConfirm.set(true);
        }
    }

    private void addOrDeleteMusic(boolean isSelect, DbMusic music) {
        if (isSelect && !mSelectMusicIds.contains(music.id)) {
            mSelectMusicIds.add(music.id);
        } else if (!isSelect && mSelectMusicIds.contains(music.id)) {
            mSelectMusicIds.remove(Integer.valueOf(music.id));
        }

        // Header state: 0 means all selected, 2 means some, 1 means none. With 4 songs,
        // songs.size() is 5: 4 picked gives 0, 2 picked gives 2, 0 picked gives 1.
        if (mSelectMusicIds.size() == songs.size() - 1) {
            mSelectBean.selectAllState.set(0);
        } else if (mSelectMusicIds.size() > 0 && mSelectMusicIds.size() < songs.size() - 1) {
            mSelectBean.selectAllState.set(2);
        } else {
            mSelectBean.selectAllState.set(1);
        }

        showViewOfSongs();
    }

    private void selectAllMusic(boolean isSelect) {
        // From a partial selection, tapping select all always selects everything, whatever flag
        // the adapter passed.
        if (mSelectMusicIds.size() > 0 && mSelectMusicIds.size() < songs.size() - 1) {
            mSelectMusicIds.clear();
            isSelect = true;
        }

        if (isSelect) {
            mSelectMusicIds.addAll(mMusicIds);
        } else {
            mSelectMusicIds.clear();
        }

        // Also sets the header item's own select flag, since it is part of songs.
        for (SelectItemModel songBean : songs) {
            songBean.select.set(isSelect);
        }

        mSelectBean.selectAllState.set(isSelect ? 0 : 1);

        showViewOfSongs();
    }

    /**
     * 触发点击返回键
     */
    public void onBackPressed() {
        mActivity.finish();
    }

    /**
     * 触发点击完成按钮
     */
    public void onFinishSelectClick() {
        // 未选中歌曲不发送消息
        if (mSelectMusicIds.size() == 0) {
            mActivity.finish();
        } else {
            // The activity is finished only in the callback, after the insert completes, followed
            // by the playlist_add_success analytics event.
            MusicDataObtain.getInstance(mContext).addMusicListToPlayListRxJava(mSelectMusicIds, mPlayListId, new IDataObtain.IDBResCallback<Integer>() {
                @Override
                public void complete(Integer integer) {
                    mActivity.finish();
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("category", "0");
                    AnaltyticsImpl.sendEvent("playlist_add_success", map);
                }
            });
        }
    }

}
