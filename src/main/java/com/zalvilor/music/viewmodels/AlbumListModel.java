/*
 * Loads albums for a data-bound album list fragment. getAlbumListForDataBinding asks
 * MusicDataObtain for the albums, then either shows the empty-content view or builds an
 * AlbumListAdapter. It then rebinds this model so that the "adapter" binding attribute installs
 * the adapter on the GridRecycleView. setFragment must be called before loading finishes, because
 * the adapter receives mSupportFragment at that moment.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.zalvilor.music.databinding.FragmentAlbumListBinding;
import com.zalvilor.music.fragments.AlbumListAdapter;
import com.zalvilor.music.fragments.AlbumListFragment;
import com.zalvilor.music.views.GridRecycleView;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.utils.IDataObtain;

public class AlbumListModel extends BaseListModel{

    /**
     * Mirrors the empty state shown by the views: true when the query returned null or no albums.
     */
    public ObservableBoolean isListEmpty;

    public AlbumListAdapter mAdapter;
    private List<DbAlbum> mAlbumData;
    public  AlbumListFragment mSupportFragment;

    /**
     * Runs when the bound adapter value changes. A null adapter, as before any data has loaded,
     * leaves the view's current adapter in place.
     */
    @BindingAdapter(value={"adapter"})
    public static void setAdapter(GridRecycleView recyclerView, AlbumListAdapter adapter){
        if(adapter!=null){
            recyclerView.setAdapter(adapter);
        }
    }

    public void setFragment(AlbumListFragment mSupportFragment){
        this.mSupportFragment = mSupportFragment;
    }


    public AlbumListModel(Context context) {
        super(context);
        isListEmpty = new ObservableBoolean();
    }

    public void getAlbumListForDataBinding(final Context context,final FragmentAlbumListBinding binding){

        MusicDataObtain.getInstance(context.getApplicationContext()).getAlbumRxJava(new IDataObtain.IDBResCallback<List<DbAlbum>>() {
            @Override
            public void complete(List<DbAlbum> data) {
                // Null and empty results are handled alike: the list is hidden and the
                // empty-content view is shown.
                if(data==null || data.size()==0){
                    binding.albumList.setVisibility(View.GONE);
                    binding.nullContent.setVisibility(View.VISIBLE);
                    isListEmpty.set(true);

                }else{
                    isListEmpty.set(false);
                    binding.albumList.setVisibility(View.VISIBLE);
                    binding.nullContent.setVisibility(View.GONE);
                    mAlbumData = new ArrayList<>();
                    mAlbumData =  data;
                    mAdapter = new AlbumListAdapter(context);
                    mAdapter.setFragment(mSupportFragment);
                    mAdapter.setAlbumData(mAlbumData);
                    // Setting the variable again makes the binding re-read mAdapter, which now
                    // holds the adapter built from this result.
                    binding.setAlbumList(AlbumListModel.this);
                }

            }
        });

    }


}
