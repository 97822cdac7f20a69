/*
 * Keeps one search result row and its ItemSoundcloudSearchListBinding together; the constructor
 * sets only the item view, so the binding must be supplied with setBinding.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemSoundcloudSearchListBinding;

public class ItemSoundSearchListHolder extends RecyclerView.ViewHolder {
    private ItemSoundcloudSearchListBinding binding;

    public ItemSoundSearchListHolder(View itemView) {
        super(itemView);
    }

    public ItemSoundcloudSearchListBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemSoundcloudSearchListBinding binding) {
        this.binding = binding;
    }
}
