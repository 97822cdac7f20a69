/*
 * Exposes the RecyclerView and the TextView of fragment_artist_list, fetched once by id, so the
 * fragment can fill the list and show the text itself. The layout declares no variables:
 * setVariable refuses every id and executeBindings only clears the dirty flag.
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
 * The artist grid; no expressions, artist_list and null_content are found by id.
 */
public class FragmentArtistListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so artist_list takes slot 1 and null_content slot 2.
        sViewsWithIds.put(R.id.artist_list, 1);
        sViewsWithIds.put(R.id.null_content, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView artistList;
    @NonNull
    public final android.widget.TextView nullContent;

    /**
     * All bits set until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentArtistListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots; the casts below throw if the views at these ids have other types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root carried a binding tag; the two children keep theirs because they were
        // found by id.
        this.mboundView0.setTag(null);
        this.artistList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.nullContent = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // False for every id, since this layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read only to be discarded; resetting them is what stops
            // hasPendingBindings returning true.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions in this layout.
    }

    @NonNull
    public static FragmentArtistListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library builds the binding for this layout and the cast assumes it is this class;
        // pass attachToRoot false when the parent adds the view later.
        return (FragmentArtistListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_artist_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentArtistListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, so only a root inflated from this layout can be bound.
        if (!"layout/fragment_artist_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentArtistListBinding(bindingComponent, view);
    }
}
