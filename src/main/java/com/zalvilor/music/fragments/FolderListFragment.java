/*
 * Loads every local song through MusicDataObtain and groups the songs by parent directory in a
 * TreeMap, so folders come out sorted by path. It shows one row per folder in a RecyclerView. Each
 * load builds a new FolderAdapter and replaces the old one. Rows hold their folder's song list,
 * and their listeners pass that list on to the next page or dialog. Event registration spans from
 * onCreateView to onDestroyView.
 */
package com.zalvilor.music.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FolderListItemBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.holder.FolderItemHolder;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.AlbumSongListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.event.ArtistUpdatedEvent;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * The folder list of the library: the local songs grouped by the folder they are in. A tap opens
 * the folder's songs, "more" the folder's menu; reloads when the library's songs change.
 */
public class FolderListFragment extends BaseListFragment {
    /**
     * The inflated root itself; the load callback sets a new adapter on it each time.
     */
    private RecyclerView mList;

    public static FolderListFragment newInstance() {
        FolderListFragment fragment = new FolderListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is cast straight to RecyclerView, so fragment_songs must have one as
        // its root.
        mList = (RecyclerView) inflater.inflate(R.layout.fragment_songs, container, false);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        initData();
        EventBus.getDefault().register(this);
        return mList;
    }

    @Override
    void initData() {
        MusicDataObtain.getInstance(getContext()).getMusicListRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> musics) {
                // Keys are parent directory paths, ordered as strings, e.g. /a/b before /a/c;
                // songs keep their list order inside each folder.
                TreeMap<String, ArrayList<DbMusic>> folders = new TreeMap<>();
                for (DbMusic music : musics) {
                    // For example, /sdcard/Music/a.mp3 gives the key /sdcard/Music.
                    String folder = new File(music.path).getParent();
                    // A folder's list is created by its first song, so every list holds at least
                    // one song; onBindViewHolder relies on this when it reads get(0).
                    if (!folders.containsKey(folder)) {
                        folders.put(folder, new ArrayList<DbMusic>());
                    }
                    folders.get(folder).add(music);
                }
                // Copying the values in key order lets adapter positions index folders directly.
                mList.setAdapter(new FolderAdapter(new ArrayList<>(folders.values())));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMusicDataChange(ArtistUpdatedEvent event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderItemHolder> {
        private final List<ArrayList<DbMusic>> mFolders;

        FolderAdapter(List<ArrayList<DbMusic>> folders) {
            mFolders = folders;
        }

        @Override
        public FolderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FolderListItemBinding binding = FolderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            FolderItemHolder holder = new FolderItemHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(FolderItemHolder holder, int position) {
            final ArrayList<DbMusic> musics = mFolders.get(position);
            // All songs in the list share this parent, so the first one stands for the folder,
            // e.g. /sdcard/Music/a.mp3 gives Music.
            final String name = new File(musics.get(0).path).getParentFile().getName();
            // The size is passed twice: once to pick the plural form, once as the format argument.
            final String songNum = getResources().getQuantityString(R.plurals.library_play_list_title, musics.size(), musics.size());
            holder.getBinding().folderName.setText(name);
            holder.getBinding().folderSongNum.setText(songNum);
            // The parent is LibraryFragment, whose pager uses its child fragment manager, so the
            // cast holds; start then opens the page over LibraryFragment.
            holder.getBinding().folderItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SupportFragment) getParentFragment()).start(FolderSongsFragment.newInstance(musics));
                }
            });
            holder.getBinding().folderMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the same name and count text as the row, plus a new
                    // AlbumSongListModel tied to this fragment.
                    DialogUtils.getDialogUtilInstance().showFolderDialog(getContext(), musics, name, songNum,
                            new AlbumSongListModel(getContext(), FolderListFragment.this));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFolders.size();
        }
    }
}
