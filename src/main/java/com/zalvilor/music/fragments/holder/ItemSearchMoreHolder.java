/*
 * Holds the view of a search "more" row and its ItemSearchMoreTypeLayoutBinding; the constructor
 * only passes the view to RecyclerView.ViewHolder, leaving the binding null until setBinding.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemSearchMoreTypeLayoutBinding;

public class ItemSearchMoreHolder extends RecyclerView.ViewHolder {
    private ItemSearchMoreTypeLayoutBinding binding;

    public ItemSearchMoreHolder(View itemView) {
        super(itemView);
    }

    public ItemSearchMoreTypeLayoutBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemSearchMoreTypeLayoutBinding binding) {
        this.binding = binding;
    }
}
