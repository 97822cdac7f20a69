package com.zalvilor.music.views.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;

/**
 * A row holding its binding; bindTo hands the row and its item to the adapter's onbindTo.
 */
public class BaseHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public B mBinding;

    private final BaseAdapter mAdapter;

    public BaseHolder(B binding, BaseAdapter adapter) {
        super(binding.getRoot());
        mBinding = binding;
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void bindTo(Object model) {
        mAdapter.onbindTo(this, model);
    }
}
