/*
 * Backs the MV category list. setCloudTopicData builds an MVCategoryAdapter over the given topics
 * and exposes it as mAdapter. The static "adapter" binding installs that adapter into a
 * RecyclerView with a vertical linear layout. The fragment passed to setFragment is only stored.
 * The list fills only once the binding receives a non-null adapter.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.MVCategoryAdapter;
import com.zalvilor.music.databinding.FragmentMvCategoryBinding;
import com.zalvilor.music.fragments.AlbumListFragment;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudTopic;
import music.commonlibrary.datasource.bean.DbAlbum;

/**
 * MV section
 */

public class MvCategoryModel extends ViewModel {
    private List<DbAlbum> mAlbumData;
    public MVCategoryAdapter mAdapter;
    public AlbumListFragment mSupportFragment;

    public MvCategoryModel(Context context) {
        super(context);
    }

    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView recyclerView, MVCategoryAdapter mAdapter) {

        // A null adapter, as happens before setCloudTopicData runs, leaves the RecyclerView
        // untouched.
        if (mAdapter != null) {

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the item at adapter position 0 gets a top offset, sized by the
                    // spaces_item_decoration dimension, which separates the list from the top
                    // edge.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = (int) recyclerView.getContext().getResources().getDimension(R.dimen.spaces_item_decoration);
                    }
                }
            });

            recyclerView.setHasFixedSize(true);
            // A fresh LinearLayoutManager is built from the RecyclerView's own context, giving the
            // default vertical orientation.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(mAdapter);
        }
    }

    public void setFragment(AlbumListFragment albumListFragment) {
        this.mSupportFragment = albumListFragment;
    }

    public void setCloudTopicData(FragmentMvCategoryBinding   fragmentMvCategoryBinding, List<CloudTopic> cloudTopics) {
        this.mAdapter = new MVCategoryAdapter();
         this.mAdapter.setData( cloudTopics);
    }
}
