/*
 * Wraps the empty-playlist row view and its PlayListEmptyBinding; the binding field starts null
 * and is filled only through setBinding or by direct assignment, since it is public.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.PlayListEmptyBinding;

public class ItemAlbumSongEmptyHolder extends RecyclerView.ViewHolder {
    public PlayListEmptyBinding binding;

    public ItemAlbumSongEmptyHolder(View itemView) {
        super(itemView);
    }

    public PlayListEmptyBinding getBinding() {
        return binding;
    }

    public void setBinding(PlayListEmptyBinding binding) {
        this.binding = binding;
    }
}
