/*
 * Loads every playlist asynchronously, wraps each one as an entry bean, inserts one
 * create-playlist entry among them, and hands the list to a new adapter. Only after that does it
 * bind this model into the fragment layout. The grid receives the adapter through the "adapter"
 * binding attribute when the model is set. So mAdapter has to be assigned before binding.setModel
 * runs.
 */
package com.zalvilor.music.viewmodels.library;

import android.content.Context;
import android.databinding.BindingAdapter;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentPlaylistBinding;
import com.zalvilor.music.fragments.LibraryFragment;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.viewmodels.library.adapter.PlayListAdapter;
import com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean;
import com.zalvilor.music.views.GridRecycleView;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * The playlist page: the automatic playlists, the new-playlist entry, then the user's playlists.
 */
public class PlayListViewModel extends ViewModel {

    public PlayListAdapter mAdapter;

    public PlayListViewModel(Context context) {
        super(context);
    }

    /**
     * Binding adapter for the "adapter" attribute. A null value leaves the grid without an adapter
     * instead of clearing one it already has.
     */
    @BindingAdapter("adapter")
    public static void setAdapter(GridRecycleView view, PlayListAdapter adapter) {
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    public void getDataForDataBind(Context context, final FragmentPlaylistBinding binding,
                                   final LibraryFragment.OnItemFragmentClickCallBack callBack) {
        MusicDataObtain.getInstance(context).getAllPlaylistsRxJava(new IDataObtain.IDBResCallback<List<DbPlaylist>>() {
            @Override
            public void complete(List<DbPlaylist> playlists) {
                List<PlayListBean> beans = new ArrayList<>();
                int autos = 0;
                for (DbPlaylist playlist : playlists) {
                    // A negative id marks an automatic playlist. Zero and positive ids become user
                    // playlists.
                    beans.add(new PlayListBean(playlist, playlist.id < 0 ? PlayListBean.TYPE_AUTO : PlayListBean.TYPE_USER));
                    if (playlist.id < 0) {
                        autos++;
                    }
                }
                // Inserting at index autos puts the create entry right after the automatic
                // playlists when the loaded list has them first. For example, with 2 automatic and
                // 3 user playlists it lands at index 2 of 6.
                beans.add(autos, new PlayListBean(new DbPlaylist(PlayListBean.CREATE_ID,
                        mContext.getString(R.string.library_create_playlist), DbPlaylist.MUSIC), PlayListBean.TYPE_CREATE));
                // Each load builds a new adapter over a new list. Setting the model afterwards
                // makes the binding pick up this mAdapter.
                mAdapter = new PlayListAdapter(beans, callBack);
                binding.setModel(PlayListViewModel.this);
            }
        });
    }
}
