/*
 * Screen for selecting songs for a playlist. Callers build its extras with createBundle, and the
 * view model gets the playlist id and the list of music ids before it creates its adapter.
 */
package com.zalvilor.music.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.BaseActivity;
import com.zalvilor.music.databinding.ActivitySelectBinding;
import com.zalvilor.music.viewmodels.SelectViewModel;

import java.util.ArrayList;

public class SelectActivity extends BaseActivity {

    public static final String PLAY_LIST_ID = "play_list_id";
    public static final String MUSIC_LIST_ID = "music_list_id";
    private ActivitySelectBinding mBinding;
    private SelectViewModel mModel;

    /**
     * Builds the extras that bindViewModel reads back under the same two keys.
     */
    public static Bundle createBundle(int playListId, ArrayList<Integer> musicIdList) {
        Bundle bundle = new Bundle();
        bundle.putInt(PLAY_LIST_ID, playListId);
        bundle.putIntegerArrayList(MUSIC_LIST_ID, musicIdList);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel();
    }

    @Override
    protected void bindViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select);
        mModel = new SelectViewModel(this, this);
        // Extras must be present, or getExtras returns null and this line throws; a missing
        // playlist id reads as 0 and a missing list as null.
        mModel.setSelectedListId(getIntent().getExtras().getInt(PLAY_LIST_ID), getIntent().getExtras().getIntegerArrayList(MUSIC_LIST_ID));
        mModel.createAdapter(mBinding);
    }

    @Override
    protected void attachListener() {

    }
}
