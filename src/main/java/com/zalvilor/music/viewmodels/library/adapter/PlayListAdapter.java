/*
 * Shows playlist entry beans in a grid, one data-bound row per bean in list order. Each bind sets
 * the bean as the row's binding model and adds a click listener that passes the clicked view and
 * the bean to the fragment callback. The list is kept as passed, without a copy. Later changes to
 * it show only after a notify call.
 */
package com.zalvilor.music.viewmodels.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.databinding.PlaylistContentItemBinding;
import com.zalvilor.music.fragments.LibraryFragment;
import com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean;

import java.util.List;

/**
 * The playlist grid; a tap on an entry goes to the callback.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayListHolder> {

    private final List<PlayListBean> mData;
    private final LibraryFragment.OnItemFragmentClickCallBack mCallBack;

    public PlayListAdapter(List<PlayListBean> data, LibraryFragment.OnItemFragmentClickCallBack callBack) {
        mData = data;
        mCallBack = callBack;
    }

    @Override
    public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        return new PlayListHolder(PlaylistContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PlayListHolder holder, int position) {
        final PlayListBean bean = mData.get(position);
        holder.binding.setModel(bean);
        // Applies the new model now rather than on the next frame, so a recycled row does not show
        // the previous bean's values.
        holder.binding.executePendingBindings();
        // A new listener on each bind captures this position's bean and replaces the one left by
        // the row's earlier binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onItemClick(v, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class PlayListHolder extends RecyclerView.ViewHolder {
        final PlaylistContentItemBinding binding;

        PlayListHolder(PlaylistContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
