/*
 * Wraps one list row whose whole layout is a single TextView, the root itself. The three-argument
 * inflate lets DataBindingUtil build the binding and can attach the row to a parent. The
 * one-argument form inflates without a parent and goes through bind's tag check. There are no
 * variables, so a binding pass only clears the dirty flag.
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
import android.widget.TextView;

import com.zalvilor.music.R;

public class DialogAdd2playlistContentItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Left empty because the only view is the root, which always takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    /**
     * This field is private, so callers have only getRoot, which returns this same view.
     */
    @NonNull
    private final TextView mboundView0;

    private long mDirtyFlags = -1L;

    public DialogAdd2playlistContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogAdd2playlistContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the row take its layout params from it; with attachToRoot false,
        // the caller adds the row later.
        return (DialogAdd2playlistContentItemBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_add2playlist_content_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAdd2playlistContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the row's XML layout params are not resolved against one.
        return bind(inflater.inflate(R.layout.dialog_add2playlist_content_item, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAdd2playlistContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root.
        if (!"layout/dialog_add2playlist_content_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAdd2playlistContentItemBinding(bindingComponent, view);
    }
}
