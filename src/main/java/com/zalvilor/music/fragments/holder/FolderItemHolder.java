/*
 * Holds a folder list row's view together with its FolderListItemBinding; getBinding returns null
 * until setBinding stores one, and each call replaces the previous binding.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.FolderListItemBinding;

public class FolderItemHolder extends RecyclerView.ViewHolder {
    private FolderListItemBinding binding;

    public FolderItemHolder(View itemView) {
        super(itemView);
    }

    public FolderListItemBinding getBinding() {
        return binding;
    }

    public void setBinding(FolderListItemBinding binding) {
        this.binding = binding;
    }
}
