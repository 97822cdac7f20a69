/*
 * Inflates each row from the layout id given in the constructor with data binding, and binds a
 * CheckItem to the layout's model variable. A tap on the row's root reports the view and that item
 * to the listener.
 */
package com.zalvilor.music.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.BR;
import com.zalvilor.music.utils.OnItemClickListener;
import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;
import com.zalvilor.music.views.holder.BaseHolder;
import com.zalvilor.music.views.holder.ContentHolder;
import com.zalvilor.music.models.beans.CheckItem;

import java.util.List;

/**
 * Rows of the language and country lists, each bound as the layout's model; a tap goes to the
 * listener.
 */
public class CheckItemAdapter extends BaseAdapter<BaseHolder<ViewDataBinding>, CheckItem> {
    private final Context mContext;
    private final int mLayoutId;
    private final List<CheckItem> mList;
    private final OnItemClickListener<CheckItem> mListener;

    public CheckItemAdapter(Context context, int layoutId, List<CheckItem> list, OnItemClickListener<CheckItem> listener) {
        mContext = context;
        mLayoutId = layoutId;
        mList = list;
        mListener = listener;
    }

    @Override
    public BaseHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the adapter is
        // handed to the holder along with the binding.
        return new ContentHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseHolder<ViewDataBinding> holder, int position) {
        // The list is the one passed to the constructor, kept not copied, so changes to it take
        // effect only after a notify call.
        holder.bindTo(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onbindTo(BaseHolder<ViewDataBinding> holder, final CheckItem model) {
        holder.mBinding.setVariable(BR.model, model);
        // Runs the binding at once, so a recycled row doesn't show the previous item's values
        // until the next frame.
        holder.mBinding.executePendingBindings();
        // The listener is replaced on each bind, so a tap always reports the item this row
        // currently shows.
        holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(v, model);
            }
        });
    }
}
