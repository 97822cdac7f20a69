/*
 * Keeps a search divider line row's SearchDividerLineLayoutBinding alongside its view; the
 * constructor does not set the binding, so getBinding returns null until setBinding runs.
 */
package com.zalvilor.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.databinding.SearchDividerLineLayoutBinding;

public class ItemSearchDividerLineHolder extends RecyclerView.ViewHolder {
    private SearchDividerLineLayoutBinding binding;

    public ItemSearchDividerLineHolder(View itemView) {
        super(itemView);
    }

    public SearchDividerLineLayoutBinding getBinding() {
        return binding;
    }

    public void setBinding(SearchDividerLineLayoutBinding binding) {
        this.binding = binding;
    }
}
