/*
 * Wraps the home layout and exposes the sliding panel, the page and player containers and the
 * navigation bar as fields for callers to fill and drive. A model can be handed in and read back,
 * but no view is written from it, because executeBindings only clears the dirty bits. Bit 0x2 is
 * the only one set after construction, and only invalidateAll sets it.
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
import android.widget.FrameLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.SlidingUpViewModel;
import com.zalvilor.music.views.NavigateBarView;

import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds the home frame: the pages, the sliding player panel and the navigation bar. The model is
 * read by the activity, not by expressions.
 */
public class LayoutSlidingUpPanelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All four named children are located by id into slots 1 to 4, and the root frame takes
        // slot 0, so mapBindings is told to expect five.
        sViewsWithIds.put(R.id.sliding_layout, 1);
        sViewsWithIds.put(R.id.page_container, 2);
        sViewsWithIds.put(R.id.player_container, 3);
        sViewsWithIds.put(R.id.navigate_bar, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SlidingUpPanelLayout slidingLayout;
    @NonNull
    public final FrameLayout pageContainer;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final NavigateBarView navigateBar;
    /**
     * Kept only for getModel; nothing reads it during a binding pass.
     */
    @Nullable
    private SlidingUpViewModel mModel;

    private long mDirtyFlags = -1L;

    public LayoutSlidingUpPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidingLayout = (SlidingUpPanelLayout) bindings[1];
        this.pageContainer = (FrameLayout) bindings[2];
        this.playerContainer = (FrameLayout) bindings[3];
        this.navigateBar = (NavigateBarView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first pass runs.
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
        // Only id 21 is taken; under that id, a value of another type fails the cast with a
        // ClassCastException.
        if (21 == variableId) {
            setModel((SlidingUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SlidingUpViewModel Model) {
        // This setter sets no dirty bit and requests no rebind, because executeBindings never
        // reads the model; a null model is simply stored.
        this.mModel = Model;
    }

    @Nullable
    public SlidingUpViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to write, so it only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutSlidingUpPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutSlidingUpPanelBinding) DataBindingUtil.inflate(inflater, R.layout.layout_sliding_up_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSlidingUpPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including one with no tag.
        if (!"layout/layout_sliding_up_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSlidingUpPanelBinding(bindingComponent, view);
    }
}
