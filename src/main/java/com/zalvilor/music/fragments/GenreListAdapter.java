/*
 * Binds genres to RecyclerView rows. Each created row binding gets a new click handler and the
 * owning fragment. Each bind sets the genre entry and runs the binding at once.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.BR;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.GenreListItemBinding;
import com.zalvilor.music.viewmodels.AlbumItemClick;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbGenres;

public class GenreListAdapter extends RecyclerView.Adapter{
    /**
     * Starts as an empty list. setGenresData replaces it by reference without notifying and may
     * set null, which getItemCount reports as zero rows.
     */
    private List<DbGenres> mGenresList;
    private GenreListFragment supportFragment;

    public GenreListAdapter() {
        mGenresList = new ArrayList<>();
    }

    public void setFragment(GenreListFragment fragment) {
        supportFragment = fragment;
    }

    public void setGenresData(List<DbGenres> list) {
        mGenresList = list;
    }

    @Override
    public int getItemCount() {
        return mGenresList != null ? mGenresList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GenreListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.genre_list_item, parent, false);
        AlbumItemClick albumItemClick = new AlbumItemClick();
        binding.setAlbumItemClick(albumItemClick);
        // The fragment must be set through setFragment before rows are created. Otherwise each
        // binding created before then receives null.
        binding.setFragment(supportFragment);
        GenresItemHolder holder = new GenresItemHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GenresItemHolder) holder).getBinding().setVariable(BR.genreData, mGenresList.get(position));
        ((GenresItemHolder) holder).getBinding().executePendingBindings();
    }

    /**
     * Inner holder that keeps the row binding. getBinding returns null until setBinding runs, and
     * onCreateViewHolder calls setBinding right after construction.
     */
    public class GenresItemHolder extends RecyclerView.ViewHolder {
        private GenreListItemBinding binding;

        public GenresItemHolder(View itemView) {
            super(itemView);
        }

        public GenreListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(GenreListItemBinding binding) {
            this.binding = binding;
        }
    }

}
