/*
 * Binds artists to RecyclerView rows. Each created row binding gets a new click handler, a zoom
 * animation on its image and the owning fragment. Each bind sets only the artist entry.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.BR;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ArtistListItemBinding;
import com.zalvilor.music.utils.AnimationUtils;
import com.zalvilor.music.viewmodels.AlbumItemClick;

import java.util.List;

import music.commonlibrary.datasource.bean.DbArtist;

public class ArtistListAdapter extends BaseListAdapter {
    /**
     * Null until setArtistData is called. getItemCount reports zero rows in that case.
     */
    private List<DbArtist> artistList;
    private ArtistListFragment supportFragment;

    /**
     * Stores the caller's list itself and does not notify the adapter.
     */
    public void setArtistData(List<DbArtist> list) {
        artistList = list;
    }

    public void setFragment(ArtistListFragment fragment) {
        supportFragment = fragment;
    }

    @Override
    public ArtistItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArtistListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.artist_list_item, parent, false);
        AlbumItemClick albumItemClick = new AlbumItemClick();
        binding.setAlbumItemClick(albumItemClick);
        // Runs once for each created holder, not on each bind, so reused rows do not start the
        // animation again.
        AnimationUtils.viewZoomAnim(binding.albumImg);
        binding.setFragment(supportFragment);
        ArtistItemHolder holder = new ArtistItemHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public int getItemCount() {
        return artistList != null ? artistList.size() : 0;
    }

    @Override
    void BindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ArtistItemHolder) holder).getBinding().setVariable(BR.artistData, artistList.get(position));
        ((ArtistItemHolder) holder).getBinding().executePendingBindings();
    }

    /**
     * Inner, non-static holder. getBinding returns null until setBinding has been called, which
     * onCreateViewHolder does right after construction.
     */
    public class ArtistItemHolder extends RecyclerView.ViewHolder {
        private ArtistListItemBinding binding;

        public ArtistItemHolder(View itemView) {
            super(itemView);
        }

        public ArtistListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(ArtistListItemBinding binding) {
            this.binding = binding;
        }
    }
}
