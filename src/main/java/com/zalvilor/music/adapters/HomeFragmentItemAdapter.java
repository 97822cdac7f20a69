/*
 * Shows one channel's topics as tiles, each with its own model created once per holder. The style
 * and channel id given to setData are shared by all tiles and passed to the model on every bind
 * along with the tile's topic.
 */
package com.zalvilor.music.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvilor.music.databinding.FragmentHomeTopicItemBinding;
import com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudTopic;

/**
 * The topic tiles of one home channel row.
 */
public class HomeFragmentItemAdapter extends RecyclerView.Adapter<HomeFragmentItemAdapter.Holder> {
    private final Context mContext;
    private List<CloudTopic> mData = new ArrayList<>();
    /**
     * Stay as given until the next setData, along with the list.
     */
    private int mStyle;
    private String mChannelId;

    static class Holder extends RecyclerView.ViewHolder {
        final FragmentHomeTopicItemBinding binding;
        final FragmentHomeTopicItemMode model;

        Holder(FragmentHomeTopicItemBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            // One model per holder, reused for every topic this holder binds.
            model = new FragmentHomeTopicItemMode(context);
        }
    }

    public HomeFragmentItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CloudTopic> data, int style, String channelId) {
        mData = data;
        mStyle = style;
        mChannelId = channelId;
        // One call replaces list, style and channel id together, so all tiles rebind with a
        // matching set.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same tile layout; viewType is not read.
        return new Holder(FragmentHomeTopicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The model writes into this holder's binding from the topic at the position.
        holder.model.setData(holder.binding, mData.get(position), mStyle, mChannelId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
