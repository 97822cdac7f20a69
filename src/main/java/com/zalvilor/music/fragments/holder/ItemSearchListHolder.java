/*
 * Carries one search result row and its ItemSearchListBinding for later rebinding; setBinding
 * stores the binding and getBinding returns it, or null if none was set.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.ItemSearchListBinding;

public class ItemSearchListHolder extends RecyclerView.ViewHolder {
    private ItemSearchListBinding binding;

    public ItemSearchListHolder(View itemView) {
        super(itemView);
    }

    public ItemSearchListBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemSearchListBinding binding) {
        this.binding = binding;
    }
}
