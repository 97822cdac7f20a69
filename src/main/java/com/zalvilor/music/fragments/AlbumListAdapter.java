/*
 * Binds a list of albums to RecyclerView rows through data binding. Each created row binding gets
 * a new click handler, the owning fragment and this adapter. Each bind sets the album and fills a
 * song-count line. A square image size is worked out once from the screen width, and the static
 * "size" binding adapter applies such a value to an ImageView in the layout.
 */
package com.zalvilor.music.fragments;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvilor.music.BR;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.AlbumListItemBinding;
import com.zalvilor.music.fragments.holder.AlbumItemHolder;
import com.zalvilor.music.viewmodels.AlbumItemClick;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonui.utils.DimensionUtils;

public class AlbumListAdapter extends BaseListAdapter {
    /**
     * Starts empty and is swapped by reference in setAlbumData; it may become null, which
     * getItemCount turns into zero rows.
     */
    private List<DbAlbum> mAlbuList;
    private Context mContext;
    private AlbumListFragment supportFragment;
    /**
     * Screen width minus twice the list padding and four item margins, halved with integer
     * division. For example, 1080 px width, 16 px padding and 8 px margin give (1080 - 32 - 32) /
     * 2 = 508.
     */
    public int imageSize;

    public AlbumListAdapter(Context context) {
        mContext = context;
        mAlbuList = new ArrayList<>();
        imageSize = (DimensionUtils.WIDTH_PIXELS
                - context.getResources().getDimensionPixelOffset(R.dimen.library_list_padding) * 2
                - context.getResources().getDimensionPixelOffset(R.dimen.library_list_item_margin) * 4) / 2;
    }

    public void setFragment(AlbumListFragment fragment) {
        supportFragment = fragment;
    }

    /**
     * Keeps the caller's list itself and does not notify the adapter, so the caller must trigger a
     * refresh after setting it.
     */
    public void setAlbumData(List<DbAlbum> list) {
        mAlbuList = list;
    }

    @Override
    public AlbumItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter is passed into the binding so the row layout can read its public fields such
        // as imageSize.
        AlbumListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.album_list_item, parent, false);
        AlbumItemClick albumItemClick = new AlbumItemClick();
        binding.setAlbumItemClick(albumItemClick);
        binding.setFragment(supportFragment);
        binding.setAdapter(this);
        AlbumItemHolder holder = new AlbumItemHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * Writes the same value to width and height, so the view becomes square. It needs layout
     * params that already exist on the view.
     */
    @BindingAdapter("size")
    public static void setImageSize(ImageView imageView, int size) {
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
    }

    /**
     * The count line reads the song count plus a title,
     * with the plural title only above 1, so 0 and 1 both get the singular.
     */
    @Override
    void BindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AlbumItemHolder) holder).getBinding().setVariable(BR.albumData, mAlbuList.get(position));
        ((AlbumItemHolder) holder).getBinding().artistName.setText(mAlbuList.get(position).getMusicList().size() + " " + (
                (mAlbuList.get(position).getMusicList().size() > 1 ?
                        mContext.getString(R.string.search_songs_title) : mContext.getString(R.string.search_song_title))));
        ((AlbumItemHolder) holder).getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mAlbuList != null ? mAlbuList.size() : 0;
    }

}
