/*
 * Shows a channel's topics as tiles, each holder owning a model that is given the holder's binding
 * and the topic at each bind.
 */
package com.zalvilor.music.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvilor.music.databinding.FragmentMvCategoryItemBinding;
import com.zalvilor.music.viewmodels.MVCategoryItemMode;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * A channel's topics, one tile each.
 */
public class MVCategoryAdapter extends RecyclerView.Adapter<MVCategoryAdapter.Holder> {
    private List<CloudTopic> mData = new ArrayList<>();

    static class Holder extends RecyclerView.ViewHolder {
        final FragmentMvCategoryItemBinding binding;
        final MVCategoryItemMode model;

        Holder(FragmentMvCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The model takes its context from the inflated row, so the adapter needs none of its
            // own.
            model = new MVCategoryItemMode(binding.getRoot().getContext());
        }
    }

    public void setData(List<CloudTopic> data) {
        // The list is kept, not copied; the whole set is rebound.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(FragmentMvCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The same model is reused whenever the holder is recycled for another topic.
        holder.model.setData(holder.binding, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
