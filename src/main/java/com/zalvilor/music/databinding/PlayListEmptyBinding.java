/*
 * Wraps a layout whose root is a single TextView and binds nothing into it; inflate and bind
 * return it in the same way as the other row bindings. Its flags only keep hasPendingBindings true
 * until the first pass clears them.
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
 * The row a song list shows when it has no songs; no expressions.
 */
public class PlayListEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the single root view fills slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView mboundView0;

    private long mDirtyFlags = -1L;

    public PlayListEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so that one pass is pending and then clears it.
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
        // No variable is held, so every id is refused.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all the pass does; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
        // No expressions in this layout.
    }

    @NonNull
    public static PlayListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PlayListEmptyBinding) DataBindingUtil.inflate(inflater, R.layout.play_list_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayListEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag throws.
        if (!"layout/play_list_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayListEmptyBinding(bindingComponent, view);
    }
}
