/*
 * Binds the activity_video_view layout to fields for its root RelativeLayout, the video list and
 * the video player container, and holds an optional VideoViewModel. The static id table and
 * mapBindings fill a three-slot array that the constructor reads by index, so each index here must
 * match the table. The model is only stored: setModel marks no dirty flag, and executeBindings
 * just clears the flags, so no view takes a value from the model through this class. Instances
 * come from the inflate overloads or bind, and bind checks the root tag before constructing.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.VideoViewModel;
import com.zalvilor.music.views.InterruptableFrameLayout;
import com.zalvilor.music.views.LinearRecyclerView;

public class ActivityVideoViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearRecyclerView videoList;
    @NonNull
    public final InterruptableFrameLayout videoPlayerPart;
    @Nullable
    private VideoViewModel mModel;
    @NonNull
    public final RelativeLayout rootView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 and 2 of the bindings array are found by view id; slot 0, the root, is found by
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_list, 1);
        sViewsWithIds.put(R.id.video_player_part, 2);
    }

    /**
     * The 0 passed to super means no observable fields are watched, so onFieldChange is never
     * needed here.
     */
    public ActivityVideoViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it, and setRootTag then
        // attaches this binding to root.
        this.rootView.setTag(null);
        this.videoList = (LinearRecyclerView) bindings[1];
        this.videoPlayerPart = (InterruptableFrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets, so after a full invalidation mDirtyFlags
                // stays non-zero until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since mDirtyFlags starts at -1 and invalidateAll sets it;
            // only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: id of the "model" variable
        if (21 == variableId) {
            setModel((VideoViewModel) variable);
        }
        else {
            // Any id other than 21 leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable VideoViewModel Model) {
        // This neither marks a dirty flag nor requests a rebind.
        this.mModel = Model;
    }

    @Nullable
    public VideoViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under one lock keeps a flag set by another thread from being lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoViewBinding)DataBindingUtil.<ActivityVideoViewBinding>inflate(inflater, com.zalvilor.music.R.layout.activity_video_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // until the view is added to a parent.
        return bind(inflater.inflate(com.zalvilor.music.R.layout.activity_video_view, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout lacks this tag and is rejected with a
        // RuntimeException before any cast in the constructor runs.
        if (!"layout/activity_video_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoViewBinding(bindingComponent, view);
    }
}
