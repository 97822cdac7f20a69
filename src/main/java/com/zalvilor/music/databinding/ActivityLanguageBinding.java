/*
 * Wraps the inflated language screen so callers reach its back ImageView and language RecyclerView
 * as fields, and holds a LanguageViewModel. The constructor maps three slots by id and stores the
 * binding on the root. It then calls invalidateAll, which marks bit 0x2 and requests a rebind.
 * executeBindings only clears the flags, since no view is bound to the model.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.LanguageViewModel;

/**
 * Binding for activity_language: the back button and the language list, found by id. The model
 * variable is kept; the layout reads nothing from it.
 */
public class ActivityLanguageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view_back to slot 1 and language_list to slot 2. The root takes slot 0, which is why
     * mapBindings gets a count of 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_back, 1);
        sViewsWithIds.put(R.id.language_list, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView viewBack;
    @NonNull
    public final RecyclerView languageList;
    @Nullable
    private LanguageViewModel mModel;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityLanguageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.viewBack = (android.widget.ImageView) bindings[1];
        this.languageList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 0x2, and that bit alone keeps hasPendingBindings
            // true until the next pass.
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
        // Id 21 goes to setModel and returns true; every other id is refused with false. A
        // non-LanguageViewModel value throws ClassCastException on the cast.
        if (21 == variableId) {
            setModel((LanguageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LanguageViewModel Model) {
        // Stores the model, null included, without setting a flag or requesting a rebind. Nothing
        // in executeBindings reads it, so no view changes.
        this.mModel = Model;
    }

    @Nullable
    public LanguageViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots were given to super, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, the pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityLanguageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_language, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag differs from this layout's tag, null included, with a
        // RuntimeException.
        if (!"layout/activity_language_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLanguageBinding(bindingComponent, view);
    }
}
