/*
 * Pairs a search type header row with its ItemSearchTypeLayoutBinding; the binding is not created
 * here and reads as null until setBinding has been called.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemSearchTypeLayoutBinding;

public class ItemSearchTypeHolder extends RecyclerView.ViewHolder {
    private ItemSearchTypeLayoutBinding binding;

    public ItemSearchTypeHolder(View itemView) {
        super(itemView);
    }

    public ItemSearchTypeLayoutBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemSearchTypeLayoutBinding binding) {
        this.binding = binding;
    }
}
