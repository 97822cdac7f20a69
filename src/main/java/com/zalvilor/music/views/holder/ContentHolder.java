package com.zalvilor.music.views.holder;

import android.databinding.ViewDataBinding;

import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;

/**
 * The holder of a list's content rows.
 */
public class ContentHolder<B extends ViewDataBinding> extends BaseHolder<B> {

    public ContentHolder(B binding, BaseAdapter adapter) {
        super(binding, adapter);
    }
}
