/*
 * Pairs an album song row view with its ItemAlbumSongsBinding so callers can reach the bound views
 * later; the binding stays null until setBinding stores it.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemAlbumSongsBinding;

public class ItemAlbumSongHolder extends RecyclerView.ViewHolder {
    private ItemAlbumSongsBinding binding;

    public ItemAlbumSongHolder(View itemView) {
        super(itemView);
    }

    public ItemAlbumSongsBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemAlbumSongsBinding binding) {
        this.binding = binding;
    }
}
