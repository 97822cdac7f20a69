/*
 * Holds the album song title row and its ItemAlbumSongTitleBinding, which is public as well as
 * reachable by getter; it is null until a caller assigns it.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemAlbumSongTitleBinding;

public class ItemAlbumSongTitleHolder extends RecyclerView.ViewHolder {
    public ItemAlbumSongTitleBinding binding;

    public ItemAlbumSongTitleHolder(View itemView) {
        super(itemView);
    }

    public ItemAlbumSongTitleBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemAlbumSongTitleBinding binding) {
        this.binding = binding;
    }
}
