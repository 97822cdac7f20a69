/*
 * Keeps the data binding for one album list row on a RecyclerView holder; the binding is null
 * until setBinding is called, and getBinding returns the last one set.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.AlbumListItemBinding;

public class AlbumItemHolder extends RecyclerView.ViewHolder {
    private AlbumListItemBinding binding;

    public AlbumItemHolder(View itemView) {
        super(itemView);
    }

    public AlbumListItemBinding getBinding() {
        return binding;
    }

    public void setBinding(AlbumListItemBinding binding) {
        this.binding = binding;
    }
}
