/*
 * Holds the load-more footer row, whose layout binding is ItemVideoFootBinding; getBinding returns
 * null until setBinding has stored a binding for this holder.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemVideoFootBinding;

public class ItemSoundLoadMoreHolder extends RecyclerView.ViewHolder {
    private ItemVideoFootBinding binding;

    public ItemSoundLoadMoreHolder(View itemView) {
        super(itemView);
    }

    public ItemVideoFootBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemVideoFootBinding binding) {
        this.binding = binding;
    }
}
