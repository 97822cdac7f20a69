/*
 * Chooses a row kind per channel: style 0 becomes the banner view type, any other style keeps its
 * own value as view type and uses the row layout. Each Holder owns either a banner model bound to
 * its layout or a row model, created once per holder and reused on every bind. onBindViewHolder
 * picks the path by which model the holder has and passes the channel's data to it.
 */
package com.zalvilor.music.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvilor.music.databinding.FragmentHomeFirstitemBinding;
import com.zalvilor.music.databinding.ViewpageHomeBannerBinding;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.viewmodels.FragmentHomeItemMode;
import com.zalvilor.music.viewmodels.HomeBannerViewPageModel;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;

/**
 * The home tab's rows: a channel of style 0 is the banner, every other channel a row of its
 * topics under its title.
 */
public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.Holder> {
    private final Context mContext;
    private List<CloudChannel> mData = new ArrayList<>();

    /**
     * Exactly one of row and banner is non-null, set by which constructor built the holder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final FragmentHomeFirstitemBinding row;
        final FragmentHomeItemMode rowModel;
        final HomeBannerViewPageModel banner;

        Holder(FragmentHomeFirstitemBinding row, Context context) {
            super(row.getRoot());
            this.row = row;
            rowModel = new FragmentHomeItemMode(context);
            banner = null;
        }

        Holder(ViewpageHomeBannerBinding banner, Context context) {
            super(banner.getRoot());
            row = null;
            rowModel = null;
            this.banner = new HomeBannerViewPageModel(context, banner);
            // The banner model is created once and set on its binding, so later binds only feed it
            // new data.
            banner.setModel(this.banner);
        }
    }

    public HomeFragmentAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CloudChannel> data) {
        // The list is kept, not copied; a change made to it later needs another notify call.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a channel with style 0 gets HomeFragment.TYPE_BANNER_ITEM; one with style 3
        // gets view type 3.
        return mData.get(position).style == 0 ? HomeFragment.TYPE_BANNER_ITEM : mData.get(position).style;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HomeFragment.TYPE_BANNER_ITEM) {
            return new Holder(ViewpageHomeBannerBinding.inflate(inflater, parent, false), mContext);
        }
        // Every type other than the banner type inflates the same channel row layout.
        return new Holder(FragmentHomeFirstitemBinding.inflate(inflater, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CloudChannel channel = mData.get(position);
        // The holder's kind is read from its banner field rather than from the view type.
        if (holder.banner != null) {
            // The banner gets the channel's topic list and title; the row model gets the whole
            // channel.
            holder.banner.setData(channel.data, channel.title);
        } else {
            holder.rowModel.setData(mContext, holder.row, channel);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
