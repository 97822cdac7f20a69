/*
 * Holds direct references to the views of the timer screen layout so callers can use them without
 * lookups. A view is attached either through inflate, which lets DataBindingUtil create the
 * binding, or through bind, which first checks the root's layout tag. The constructor then maps
 * the views into fields once. Since the layout declares no variables, the dirty flag only records
 * that a first pass is pending, and that pass just clears it.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zalvilor.music.R;

/**
 * Binding for activity_timer: the toolbar, the "stop after the song" box and the timer list, all
 * found by id. The layout binds no expressions.
 */
public class ActivityTimerBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is reserved for the
     * root, so the ids take slots 1 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.stop_when_finish, 2);
        sViewsWithIds.put(R.id.timer_list, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final CheckBox stopWhenFinish;
    @NonNull
    public final RecyclerView timerList;

    /**
     * All bits are set at start, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityTimerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root plus the three ids in sViewsWithIds; it must grow if an id is
        // added, or the new slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.toolBar = (Toolbar) bindings[1];
        this.stopWhenFinish = (CheckBox) bindings[2];
        this.timerList = (RecyclerView) bindings[3];
        setRootTag(root);
        // Schedules the first binding pass, which here only clears the dirty flag.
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
        // The layout has no variables, so every id is rejected with false.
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
    public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast, so R.layout.activity_timer must map to this binding class in
        // DataBindingUtil.
        return (ActivityTimerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTimerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying the tag "layout/activity_timer_0" is accepted; a null tag
        // fails the check too, and the message then shows "null".
        if (!"layout/activity_timer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTimerBinding(bindingComponent, view);
    }
}
