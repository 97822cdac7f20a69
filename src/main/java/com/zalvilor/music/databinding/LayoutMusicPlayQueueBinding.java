/*
 * Holds the views of one queue row and writes the current song's title into the title text when
 * the song is replaced or everything is invalidated. Setters and invalidateAll only set bits in
 * mDirtyFlags under the object lock and ask for a rebind. The later executeBindings call takes
 * those bits, clears them and does the view work. The remove button is exposed for callers to wire
 * up, but nothing here writes to it.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Binds one up-next row: the song's title. Flag bits: 0x1 music replaced, 0x2 invalidate all.
 */
public class LayoutMusicPlayQueueBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the remove button is looked up by its id, landing in slot 2 of the bindings array;
        // the root and the title fill slots 0 and 1.
        sViewsWithIds.put(R.id.queue_remove, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView queueTitle;
    @NonNull
    public final TextView queueRemove;
    @Nullable
    private DbMusic mMusic;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutMusicPlayQueueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and the title have their tags cleared after mapping; the remove button, found
        // through sViewsWithIds, is left as it is.
        this.mboundView0.setTag(null);
        this.queueTitle = (TextView) bindings[1];
        this.queueTitle.setTag(null);
        this.queueRemove = (TextView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so the first pass writes the title even before a song is set, in
        // which case it writes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id other than 22 is refused with false, and mMusic is left untouched.
        if (22 == variableId) {
            setMusic((DbMusic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMusic(@Nullable DbMusic Music) {
        // The field is stored before the dirty bit is set, so a pass that sees bit 0x1 also sees
        // the new song.
        this.mMusic = Music;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public DbMusic getMusic() {
        return mMusic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DbMusic music = mMusic;
        java.lang.String musicTitle = null;

        // Mask 0x3 covers both bits, so a replaced song (0x1) or a full invalidation (0x2)
        // rewrites the title; with a null song the title is set from null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (music != null) {
                // read music.title
                musicTitle = music.title;
            }
            TextViewBindingAdapter.setText(this.queueTitle, musicTitle);
        }
    }

    @NonNull
    public static LayoutMusicPlayQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutMusicPlayQueueBinding) DataBindingUtil.inflate(inflater, R.layout.layout_music_play_queue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMusicPlayQueueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a view with no tag at all, is rejected before any
        // field is mapped.
        if (!"layout/layout_music_play_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMusicPlayQueueBinding(bindingComponent, view);
    }
}
