package com.zalvilor.music.fragments;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter of the library's grid lists: rows are bound in BindViewHolder.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindViewHolder(holder, position);
    }

    abstract void BindViewHolder(RecyclerView.ViewHolder holder, int position);
}
