/*
 * Lists the songs passed in as arguments in a vertical RecyclerView. One ArrayList, read back from
 * the arguments, is shared by the adapter, both row click listeners and the menu model. A deletion
 * reported through onMusicDeleted therefore removes those songs from what the rows show before the
 * adapter refreshes. Each row keeps its data binding as a view tag and is rebound to the song at
 * its position.
 */
package com.zalvilor.music.fragments.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ViewSongsItemBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.viewmodels.AlbumSongListModel;
import com.zalvilor.music.viewmodels.ItemAlbumSongClick;
import com.zalvilor.music.viewmodels.library.libraryBean.SongBean;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The songs of a folder: a tap plays them from that song, "more" opens the song's menu.
 */
public class SongsFragment extends SupportFragment {
    private static final String MUSIC_LIST = "music_list";

    /**
     * The list travels in the fragment's arguments, so it is back in place when the system
     * recreates the fragment.
     */
    public static SongsFragment newInstance(ArrayList<DbMusic> musics) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(MUSIC_LIST, musics);
        SongsFragment fragment = new SongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same instance serves the adapter, the click listeners and the delete callback; the
        // arguments must be set, as newInstance does.
        final ArrayList<DbMusic> musics = getArguments().getParcelableArrayList(MUSIC_LIST);
        final RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_songs, container, false);
        final AlbumSongListModel menu = new AlbumSongListModel(getContext(), this) {
            @Override
            protected void onMusicDeleted(List<DbMusic> deleted) {
                // Removing from the shared list changes getItemCount and the positions, so the
                // full refresh follows.
                musics.removeAll(deleted);
                list.getAdapter().notifyDataSetChanged();
            }
        };
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewSongsItemBinding binding = ViewSongsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The holder is a bare ViewHolder, so the binding is parked on the root view and
                // fetched by onBindViewHolder under the same id.
                binding.getRoot().setTag(R.id.songs_item_container, binding);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewSongsItemBinding binding = (ViewSongsItemBinding) holder.itemView.getTag(R.id.songs_item_container);
                final DbMusic music = musics.get(position);
                binding.setModel(new SongBean(music));
                // Applies the new SongBean at once, so a recycled row does not show its previous
                // song before it is drawn.
                binding.executePendingBindings();
                // Listeners are replaced on every bind, so each one captures the song at this
                // position.
                binding.songsItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ItemAlbumSongClick(menu.getAnaltyticsType()).onItemAlbumSongClick(v.getContext(), musics, music);
                    }
                });
                binding.songsMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ItemAlbumSongClick(menu.getAnaltyticsType()).onItemEditClick(v.getContext(), music, menu);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return musics.size();
            }
        });
        return list;
    }
}
