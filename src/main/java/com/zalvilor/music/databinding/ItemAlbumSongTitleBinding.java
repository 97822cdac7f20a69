/*
 * Connects a layout made of a single TextView to a DbMusic entry. setMusicItem marks a dirty bit
 * and requests a rebind. executeBindings then copies the entry's displayName into the text, or
 * clears the text when the entry is null. The dirty flags are read and cleared under the object's
 * lock, so an update made during a pass is bound on the next one.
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
 * The title row of a song list, showing the song count held by its marker entry (musicItem.displayName).
 * Flag bits: 0x1 musicItem replaced, 0x2 invalidate all.
 */
public class ItemAlbumSongTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.TextView songListTitle;
    @Nullable
    private music.commonlibrary.datasource.bean.DbMusic mMusicItem;

    /**
     * Every bit stays set until the constructor's invalidateAll overwrites the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAlbumSongTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout's root is the title view itself, so the array holds one view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.songListTitle = (android.widget.TextView) bindings[0];
        this.songListTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 is enough on its own, because 0x2 falls inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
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
        // Id 23 is the same one the setter passes to notifyPropertyChanged; other ids return
        // false.
        if (23 == variableId) {
            setMusicItem((music.commonlibrary.datasource.bean.DbMusic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMusicItem(@Nullable music.commonlibrary.datasource.bean.DbMusic MusicItem) {
        this.mMusicItem = MusicItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public music.commonlibrary.datasource.bean.DbMusic getMusicItem() {
        return mMusicItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a later change to displayName on the same entry is not shown
        // until setMusicItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        music.commonlibrary.datasource.bean.DbMusic musicItem = mMusicItem;
        java.lang.String musicItemDisplayName = null;
        // Either bit triggers the text update; for example, flags of 0x1 after setMusicItem give
        // 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (musicItem != null) {
                // read musicItem.displayName
                musicItemDisplayName = musicItem.displayName;
            }
            // A null entry or a null displayName leaves the title empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songListTitle, musicItemDisplayName);
        }
    }

    @NonNull
    public static ItemAlbumSongTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemAlbumSongTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_album_song_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumSongTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view that is not tagged with this layout.
        if (!"layout/item_album_song_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumSongTitleBinding(bindingComponent, view);
    }
}
