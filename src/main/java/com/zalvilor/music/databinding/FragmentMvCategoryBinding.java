/*
 * Connects a frame layout holding one RecyclerView to an MvCategoryModel. setMvCategoryMode marks
 * a dirty bit and asks for a rebind. executeBindings later hands the model's adapter to
 * MvCategoryModel.setAdapter for the list, or hands it null when no model is set. Setters and
 * executeBindings share the dirty flags under the object's lock, so a change made during a binding
 * pass is kept for the next pass. Instances come from inflate, or from bind for a view already
 * inflated.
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
 * Binds a channel's page: the list of its topics gets the model's adapter.
 */
public class FragmentMvCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView mvCategoryList;
    @Nullable
    private com.zalvilor.music.viewmodels.MvCategoryModel mMvCategoryMode;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentMvCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds two views, at the indexes read below: 0 is the root frame and 1 is the
        // list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mvCategoryList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mvCategoryList.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone is enough because executeBindings tests the mask
            // 0x3, which covers both this bit and the model bit.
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
        // Returns false for any other id, so callers can tell that the variable does not belong to
        // this layout.
        if (25 == variableId) {
            setMvCategoryMode((com.zalvilor.music.viewmodels.MvCategoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMvCategoryMode(@Nullable com.zalvilor.music.viewmodels.MvCategoryModel MvCategoryMode) {
        this.mMvCategoryMode = MvCategoryMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.MvCategoryModel getMvCategoryMode() {
        return mMvCategoryMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so changes inside the model never trigger a
        // rebind; only a new setMvCategoryMode call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter running during this pass sets its
            // bit afterwards, and that bit is handled on the next pass.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.MvCategoryModel mvCategoryMode = mMvCategoryMode;
        com.zalvilor.music.adapters.MVCategoryAdapter adapter0 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (mvCategoryMode != null) {
                // read mvCategoryMode.mAdapter
                adapter0 = mvCategoryMode.mAdapter;
            }
            // Also runs when the model is null: after setMvCategoryMode(null), the flags are 0x1,
            // 0x1 & 0x3 is 1, and the list is given a null adapter.
            com.zalvilor.music.viewmodels.MvCategoryModel.setAdapter(this.mvCategoryList, adapter0);
        }
    }

    @NonNull
    public static FragmentMvCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMvCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mv_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMvCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag,
        // throws.
        if (!"layout/fragment_mv_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMvCategoryBinding(bindingComponent, view);
    }
}
