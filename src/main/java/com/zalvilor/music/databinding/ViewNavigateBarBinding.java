/*
 * Wires the three tabs of a navigation bar to click handlers on a NavigateBarViewModel held in
 * mModel. The constructor creates one click listener per tab, each tagged with source id 1, 2 or
 * 3, and executeBindings attaches them to the tabs. A click comes back through
 * _internalCallbackOnClick, which reads mModel at that moment and calls the matching model method.
 * No observable fields are bound, so the only dirty bits come from setModel and invalidateAll.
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
import com.zalvilor.music.viewmodels.NavigateBarViewModel;

/**
 * Binds the bottom navigation bar: each tab's click goes to its model method. Flag bits: 0x1
 * model replaced, 0x2 invalidate all.
 */
public class ViewNavigateBarBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both null: nothing is included, and all four views are reached by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tabHome;
    @NonNull
    public final TextView tabSearch;
    @NonNull
    public final TextView tabLibrary;
    @Nullable
    private NavigateBarViewModel mModel;
    /**
     * Each listener forwards to this binding with its own source id; the fields are final, so the
     * listeners are created once per binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Guarded by synchronized(this); the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewNavigateBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing inside the model is watched.
        super(bindingComponent, root, 0);
        // Maps the root and three tabs into slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabHome = (TextView) bindings[1];
        this.tabHome.setTag(null);
        this.tabSearch = (TextView) bindings[2];
        this.tabSearch.setTag(null);
        this.tabLibrary = (TextView) bindings[3];
        this.tabLibrary.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first pass has
        // listeners to attach.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only one that attaches listeners, so this call is what puts them on
            // the tabs.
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
        // Only id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setModel((NavigateBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NavigateBarViewModel Model) {
        // Replacing the model sets only 0x1, which executeBindings does not act on; the attached
        // listeners need no rebind because they look up mModel on every click.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public NavigateBarViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listeners
        // are not reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tabHome.setOnClickListener(mCallback1);
            this.tabSearch.setOnClickListener(mCallback2);
            this.tabLibrary.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so the whole dispatch uses one model.
        NavigateBarViewModel model = mModel;
        // Clicks that arrive while no model is set are dropped.
        if (model == null) {
            return;
        }
        // The source ids match those given at construction: 1 home, 2 search, 3 library; any other
        // id does nothing.
        switch (sourceId) {
            case 1:
                model.onHomeTabClick();
                break;
            case 2:
                model.onSearchTabClick();
                break;
            case 3:
                model.onLibraryTabClick();
                break;
        }
    }

    @NonNull
    public static ViewNavigateBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_navigate_bar with the default binding component.
        return (ViewNavigateBarBinding) DataBindingUtil.inflate(inflater, R.layout.view_navigate_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNavigateBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws instead of being bound.
        if (!"layout/view_navigate_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNavigateBarBinding(bindingComponent, view);
    }
}
