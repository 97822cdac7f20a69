/*
 * Holds a list footer's views: a ProgressView and a TextView, both found by id and exposed so
 * other code can drive them directly. Its one variable, a CloudMedia, is stored and returned by
 * its accessors but feeds no view, so executeBindings only clears the dirty flags. Inflation goes
 * through DataBindingUtil with this layout, and bind accepts only a view tagged as this layout's
 * root.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.views.ProgressView;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * A list's footer: a spinner and a text the adapters set. videoFootData is only kept.
 */
public class ItemVideoFootBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1 and 2 are the two views' slots in the mapped array; the root takes slot 0
        // through its tag.
        sViewsWithIds.put(R.id.video_list_progress, 1);
        sViewsWithIds.put(R.id.video_list_foot_text, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressView videoListProgress;
    @NonNull
    public final TextView videoListFootText;
    @Nullable
    private CloudMedia mVideoFootData;

    private long mDirtyFlags = -1L;

    public ItemVideoFootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots: the tagged root and the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoListProgress = (ProgressView) bindings[1];
        // Both of these views were found by id, so no layout tag is cleared for them.
        this.videoListFootText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this bit exists, because no variable drives a view; 0x1 is the
            // full-invalidation bit here.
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
        boolean variableSet = true;
        // 40 is accepted so the variable can be set by id; any other id returns false.
        if (40 == variableId) {
            setVideoFootData((CloudMedia) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoFootData(@Nullable CloudMedia VideoFootData) {
        // This setter sets no dirty bit, sends no notification and schedules no rebind, so setting
        // the value never triggers a pass.
        this.mVideoFootData = VideoFootData;
    }

    @Nullable
    public CloudMedia getVideoFootData() {
        return mVideoFootData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only marks the binding as up to date, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemVideoFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemVideoFootBinding) DataBindingUtil.inflate(inflater, R.layout.item_video_foot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoFootBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_video_foot_0".equals(view.getTag())) {
            // The view is rejected unless its tag names this layout's root; a root this class
            // already bound has no tag left.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoFootBinding(bindingComponent, view);
    }
}
