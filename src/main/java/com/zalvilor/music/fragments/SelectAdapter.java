/*
 * Shows a selectable list of songs with a select-all row on top, putting each SelectItemModel into
 * one of two data-binding layouts. Position 0 gets the select-all layout and every later position
 * gets the song layout. onBindViewHolder passes the model to the holder's bindTo, and onbindTo,
 * the BaseAdapter hook given that holder and model, sets the binding's model and its click
 * handling. Each click flips the model's observable select flag and then reports the new value to
 * the listener set through setItemClickListener, which must be set before any row is tapped.
 */
package com.zalvilor.music.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ViewSelectAllItemBinding;
import com.zalvilor.music.databinding.ViewSelectItemBinding;
import com.zalvilor.music.viewmodels.SelectItemModel;
import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;
import com.zalvilor.music.views.holder.BaseHolder;
import com.zalvilor.music.views.holder.ContentHolder;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class SelectAdapter extends BaseAdapter<BaseHolder<ViewDataBinding>, SelectItemModel> {
    /**
     * getItemViewType maps position 0 to TYPE_SELECT_ALL and any other position to TYPE_ITEM, and
     * onCreateViewHolder picks the layout from that value.
     */
    private static final int TYPE_SELECT_ALL = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The caller's list is kept by reference, not copied; index 0 is expected to hold the
     * select-all model because position 0 always gets that layout.
     */
    private List<SelectItemModel> mDataList;
    private Context context;

    private OnSelectItemClickListener mListener;

    public interface OnSelectItemClickListener {
        void onItemClick(boolean isSelect, DbMusic music);
        void onSelectAllClick(boolean isSelect);
    }

    public SelectAdapter(List<SelectItemModel> dataList, Context context) {
        this.mDataList = dataList;
        this.context = context;
    }

    @Override
    public BaseHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same holder type and differ only in the inflated layout;
        // attachToParent is false so the inflater does not add the view to parent, leaving that to
        // the caller.
        return viewType == TYPE_SELECT_ALL ?
                new ContentHolder<>(DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.view_select_all_item,
                        parent, false), this) :
                new ContentHolder<>(DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.view_select_item,
                        parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseHolder<ViewDataBinding> holder, int position) {
        holder.bindTo(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list or one with exactly one entry gives zero rows, so a list holding only the
        // select-all model shows nothing; sizes 0, 1 and 5 give 0, 0 and 5 rows.
        return (null != mDataList && mDataList.size() != 1) ? mDataList.size() : 0;
    }

    @Override
    public void onbindTo(BaseHolder<ViewDataBinding> viewDataBindingBaseHolder, SelectItemModel model) {
        // The binding's class tells the two row kinds apart, matching the layout chosen in
        // onCreateViewHolder.
        if (viewDataBindingBaseHolder.mBinding instanceof ViewSelectAllItemBinding) {
            ViewSelectAllItemBinding allItemBinding = (ViewSelectAllItemBinding) viewDataBindingBaseHolder.mBinding;
            allItemBinding.setModel(model);
            allItemBinding.selectAllItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener is called, so the listener receives
                    // the new state; tapping an unselected row reports true.
                    model.select.set(!model.select.get());
                    mListener.onSelectAllClick(model.select.get());
                }
            });
        } else {
            ViewSelectItemBinding selectItemBinding = (ViewSelectItemBinding) viewDataBindingBaseHolder.mBinding;
            selectItemBinding.setModel(model);
            selectItemBinding.selectItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.select.set(!model.select.get());
                    mListener.onItemClick(model.select.get(), model.getMusic());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SELECT_ALL : TYPE_ITEM;
    }

    /**
     * Replaces any earlier listener; the click handlers read this field when clicked, so a
     * listener set after binding still receives the clicks.
     */
    public void setItemClickListener(OnSelectItemClickListener mListener) {
        this.mListener = mListener;
    }
}
