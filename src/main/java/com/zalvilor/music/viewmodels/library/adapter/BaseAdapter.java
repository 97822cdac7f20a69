package com.zalvilor.music.viewmodels.library.adapter;

import android.support.v7.widget.RecyclerView;

import com.zalvilor.music.views.holder.BaseHolder;

/**
 * Adapter whose rows bind their item through onbindTo, called by BaseHolder.bindTo.
 */
public abstract class BaseAdapter<VH extends BaseHolder<?>, T> extends RecyclerView.Adapter<VH> {

    public abstract void onbindTo(VH holder, T model);
}
