/*
 * Shows one flat list of DbMusic entries as three kinds of row: section titles, empty placeholders
 * and songs. A row's kind is read from the entry itself in getItemViewType. A song row whose id
 * matches the id given to setCurrentMusic is highlighted, with a moving or still indicator
 * depending on the play flag. Each song row binding also receives a copy of the list without its
 * first entry, the shared model and a click handler built from the model's analytics type.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalvilor.music.BR;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ItemAlbumSongTitleBinding;
import com.zalvilor.music.databinding.ItemAlbumSongsBinding;
import com.zalvilor.music.databinding.PlayListEmptyBinding;
import com.zalvilor.music.fragments.holder.ItemAlbumSongEmptyHolder;
import com.zalvilor.music.fragments.holder.ItemAlbumSongHolder;
import com.zalvilor.music.fragments.holder.ItemAlbumSongTitleHolder;
import com.zalvilor.music.viewmodels.AlbumSongListModel;
import com.zalvilor.music.viewmodels.ItemAlbumSongClick;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class AlbumSongsListAdapter extends RecyclerView.Adapter {
    /**
     * The three view-type codes are the only values getItemViewType returns, and
     * onCreateViewHolder picks its layout by them.
     */
    public static final int TYPE_MUSIC_TITLE = 1000;
    public static final int TYPE_MUSIC_CONTENT = 1001;
    public static final int TYPE_MUSIC_EMPTY = 1002;
    private List<DbMusic> albumSongsList;
    /**
     * Compared with each song row's id in onBindViewHolder. It starts at 0, an id that title and
     * placeholder entries also carry, but those rows never reach the highlight code.
     */
    private int mMusicId = 0;
    private boolean isPlayMusic;
    public AlbumSongListModel model;

    public AlbumSongsListAdapter(AlbumSongListModel model) {
        this.model = model;
        albumSongsList = new ArrayList<>();
    }

    /**
     * The list must not be null, because getItemCount reads its size directly.
     */
    public void setData(List<DbMusic> list) {
        albumSongsList = list;
        notifyDataSetChanged();
    }
    public List<DbMusic> getData() {
        return albumSongsList;
    }

    /**
     * Only stores the values. The highlight shows on the next bind, so the caller has to notify
     * the adapter.
     */
    public void setCurrentMusic(int id, boolean play) {
        mMusicId = id;
        isPlayMusic = play;
    }

    @Override
    public int getItemCount() {
        return albumSongsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with id 0 and an empty path is not a song. Its display name decides the rest:
        // id 0, path "", name "Songs" gives TYPE_MUSIC_TITLE, the same with an empty name gives
        // TYPE_MUSIC_EMPTY, and any entry with id 12 gives TYPE_MUSIC_CONTENT.
        return (albumSongsList.get(position).id == 0 && TextUtils.isEmpty(albumSongsList.get(position).path)) ? (TextUtils.isEmpty(albumSongsList.get(position).displayName) ? TYPE_MUSIC_EMPTY : TYPE_MUSIC_TITLE) : TYPE_MUSIC_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_MUSIC_TITLE) {
            ItemAlbumSongTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_album_song_title, parent, false);
            holder = new ItemAlbumSongTitleHolder(binding.getRoot());
            ((ItemAlbumSongTitleHolder) holder).setBinding(binding);
        } else if (viewType == TYPE_MUSIC_EMPTY) {
            PlayListEmptyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.play_list_empty, parent, false);
            holder = new ItemAlbumSongEmptyHolder(binding.getRoot());
            ((ItemAlbumSongEmptyHolder) holder).setBinding(binding);
        } else {
            ItemAlbumSongsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_album_songs, parent, false);
            holder = new ItemAlbumSongHolder(binding.getRoot());
            ((ItemAlbumSongHolder) holder).setBinding(binding);
            // The copy is taken when the holder is created, not when it is bound, so it holds the
            // list as it stood at that moment. Removing index 0 cannot fail here, since a content
            // row means the list is not empty.
            List<DbMusic> playList = new ArrayList<>();
            playList.addAll(albumSongsList);
            playList.remove(0);
            binding.setDbMusicList(playList);
            binding.setModel(model);
            ItemAlbumSongClick itemAlbumSongClick = new ItemAlbumSongClick(model.getAnaltyticsType());
            binding.setItemClick(itemAlbumSongClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemAlbumSongTitleHolder) {
            ((ItemAlbumSongTitleHolder) holder).getBinding().setVariable(BR.musicItem, albumSongsList.get(position));
            ((ItemAlbumSongTitleHolder) holder).getBinding().executePendingBindings();
        } else if (holder instanceof ItemAlbumSongHolder) {
            ItemAlbumSongsBinding binding = ((ItemAlbumSongHolder) holder).getBinding();
            binding.setVariable(BR.music, albumSongsList.get(position));
            binding.executePendingBindings();

            // Both branches set the text colour and the indicator's visibility because holders are
            // reused. Without the else branch, a reused row would keep the highlight from an
            // earlier song.
            if (albumSongsList.get(position).id == mMusicId) {
                binding.songGif.setVisibility(View.VISIBLE);
                binding.songName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.current_player_music_title));
                // The same drawable loads as an animated GIF while playing and as a still bitmap
                // otherwise, so a paused current song shows a frozen frame.
                if (isPlayMusic) {
                    Glide.with(holder.itemView.getContext()).load(R.drawable.play_music).asGif().into(binding.songGif);
                } else {
                    Glide.with(holder.itemView.getContext()).load(R.drawable.play_music).asBitmap().into(binding.songGif);
                }
            } else {
                binding.songName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.music_title));
                binding.songGif.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemAlbumSongEmptyHolder) {
            ((ItemAlbumSongEmptyHolder) holder).getBinding().executePendingBindings();
        }
    }
}
