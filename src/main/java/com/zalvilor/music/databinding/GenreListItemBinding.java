/*
 * Connects a genre row layout to three variables. The genre data supplies the name and the song
 * count shown in the row. The click handler and the fragment are read only when the row is tapped.
 * A single generated OnClickListener with source id 1 is installed on a full rebind and calls back
 * into _internalCallbackOnClick. That method reads the current fields at tap time, so a new
 * handler or fragment takes effect without a rebind. Setters and executeBindings share the dirty
 * flags under the object's lock.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;

/**
 * Binds one genre row: its name and song count; a tap goes to AlbumItemClick.onGenreItemClick.
 * Flag bits: 0x1 AlbumItemClick, 0x2 fragment, 0x4 genreData, 0x8 invalidate all.
 */
public class GenreListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Built once in the constructor; its id 1 is the sourceId passed back on a tap.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final android.widget.RelativeLayout genreItemLayout;
    @NonNull
    public final android.widget.TextView genreName;
    @NonNull
    public final android.widget.TextView genreSongNum;
    @Nullable
    private com.zalvilor.music.viewmodels.AlbumItemClick mAlbumItemClick;
    @Nullable
    private com.zalvilor.music.fragments.GenreListFragment mFragment;
    @Nullable
    private music.commonlibrary.datasource.bean.DbGenres mGenreData;

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public GenreListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views: 0 is the row, 1 is the name and 2 is the song count.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.genreItemLayout = (android.widget.RelativeLayout) bindings[0];
        this.genreItemLayout.setTag(null);
        this.genreName = (android.widget.TextView) bindings[1];
        this.genreName.setTag(null);
        this.genreSongNum = (android.widget.TextView) bindings[2];
        this.genreSongNum.setTag(null);
        // Must exist before invalidateAll runs, because the full-rebind pass installs it on the
        // row.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 alone; that bit belongs to both masks in executeBindings, so the texts
            // and the click listener are all rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1, 14 and 15 match the notifyPropertyChanged calls in the three setters; any other
        // id returns false.
        if (1 == variableId) {
            setAlbumItemClick((com.zalvilor.music.viewmodels.AlbumItemClick) variable);
        } else if (14 == variableId) {
            setFragment((com.zalvilor.music.fragments.GenreListFragment) variable);
        } else if (15 == variableId) {
            setGenreData((music.commonlibrary.datasource.bean.DbGenres) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbumItemClick(@Nullable com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick) {
        this.mAlbumItemClick = AlbumItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.AlbumItemClick getAlbumItemClick() {
        return mAlbumItemClick;
    }

    public void setFragment(@Nullable com.zalvilor.music.fragments.GenreListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Neither mask in executeBindings tests this bit; the fragment reaches the views only
            // through mFragment, which a tap reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.fragments.GenreListFragment getFragment() {
        return mFragment;
    }

    public void setGenreData(@Nullable music.commonlibrary.datasource.bean.DbGenres GenreData) {
        this.mGenreData = GenreData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public music.commonlibrary.datasource.bean.DbGenres getGenreData() {
        return mGenreData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside the genre's data appears only after setGenreData
        // is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick = mAlbumItemClick;
        com.zalvilor.music.fragments.GenreListFragment fragment = mFragment;
        music.commonlibrary.datasource.bean.DbGenres genreData = mGenreData;
        java.lang.String genreDataName = null;
        int genreDataGetMusicListSize = 0;
        // 0xc is 0x4 | 0x8. For example, setGenreData leaves the flags at 0x4; 0x4 & 0xc is 4, so
        // the texts update, while 0x4 & 0x8 is 0, so the listener is left as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            if (genreData != null) {
                // read genreData.name, genreData.getMusicList().size()
                genreDataName = genreData.name;
                // The count is the size of getMusicList(), which must not be null for a non-null
                // genre.
                genreDataGetMusicListSize = genreData.getMusicList().size();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genreName, genreDataName);
            // With no genre, the name is cleared and the count shows "0"; a genre with 12 songs
            // shows "12".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genreSongNum, java.lang.String.valueOf(genreDataGetMusicListSize));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind, because the listener object never changes and reads the
            // current fields itself.
            this.genreItemLayout.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked because only one callback exists. A tap does nothing while no click
     * handler is set, and a null fragment or genre is passed on as it is.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalvilor.music.viewmodels.AlbumItemClick albumItemClick = mAlbumItemClick;
        com.zalvilor.music.fragments.GenreListFragment fragment = mFragment;
        music.commonlibrary.datasource.bean.DbGenres genreData = mGenreData;
        if (albumItemClick != null) {
            albumItemClick.onGenreItemClick(fragment, genreData);
        }
    }

    @NonNull
    public static GenreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (GenreListItemBinding) DataBindingUtil.inflate(inflater, R.layout.genre_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GenreListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view that is not tagged with this layout.
        if (!"layout/genre_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GenreListItemBinding(bindingComponent, view);
    }
}
