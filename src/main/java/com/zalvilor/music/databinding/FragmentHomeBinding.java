/*
 * Looks up the views of fragment_home by id when constructed: a HomeRecyleView, a loading
 * FrameLayout, an AVLoadingIndicatorView and a ListErrorView, all public for the fragment to
 * drive. A HomeFragmentMode can be set through setHomeFragmentMode or setVariable under id 17,
 * which marks bit 0x1 and requests a rebind. Showing the loading or error views is left to the
 * code that holds these fields.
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
 * Binds fragment_home: the channel rows, the loading views and the error view; the model is only stored.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; these four ids fill slots 1 to 4 of the mapped array.
        sViewsWithIds.put(R.id.artist_list, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.list_error, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.zalvilor.music.views.HomeRecyleView artistList;
    @NonNull
    public final android.widget.FrameLayout loadingLayout;
    @NonNull
    public final com.zalvilor.music.views.loadingview.AVLoadingIndicatorView loading;
    @NonNull
    public final com.zalvilor.music.views.ListErrorView listError;
    /**
     * Kept only so getHomeFragmentMode can return it; no view reads it.
     */
    @Nullable
    private com.zalvilor.music.viewmodels.library.HomeFragmentMode mHomeFragmentMode;

    /**
     * All bits set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots; every child is found by id, so only the root's binding tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.artistList = (com.zalvilor.music.views.HomeRecyleView) bindings[1];
        this.loadingLayout = (android.widget.FrameLayout) bindings[2];
        this.loading = (com.zalvilor.music.views.loadingview.AVLoadingIndicatorView) bindings[3];
        this.listError = (com.zalvilor.music.views.ListErrorView) bindings[4];
        setRootTag(root);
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
        // Only id 17 is accepted; FragmentHomeFirstitemBinding uses the same id with a different
        // model type, so the value must match this binding or the cast throws.
        if (17 == variableId) {
            setHomeFragmentMode((com.zalvilor.music.viewmodels.library.HomeFragmentMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeFragmentMode(@Nullable com.zalvilor.music.viewmodels.library.HomeFragmentMode HomeFragmentMode) {
        this.mHomeFragmentMode = HomeFragmentMode;
        synchronized (this) {
            // ORing keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 17 changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.library.HomeFragmentMode getHomeFragmentMode() {
        return mHomeFragmentMode;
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
            // Snapshot and reset under the lock; the reset is what stops hasPendingBindings
            // returning true.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.library.HomeFragmentMode homeFragmentMode = mHomeFragmentMode;
        // No view depends on the model, so this branch sets nothing for either bit and clearing
        // the flags is the pass's only effect.
        if ((dirtyFlags & 0x3L) != 0) {
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library creates the binding for fragment_home and the cast assumes it is this class.
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker, null included, is rejected with an
        // exception.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
