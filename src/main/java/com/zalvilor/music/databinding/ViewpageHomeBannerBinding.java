/*
 * Wraps the home banner layout and exposes its BannerViewPage and point-group LinearLayout as
 * public fields that callers drive directly. A HomeBannerViewPageModel can be stored and read
 * back, but no model value reaches the views. setModel sets no dirty bit, and executeBindings only
 * clears the flags. The static inflate and bind factories inflate the layout or wrap an existing
 * root after checking its tag, in the same way as the other bindings in this package.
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

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.HomeBannerViewPageModel;
import com.zalvilor.music.views.BannerViewPage;

public class ViewpageHomeBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view pager in slot 1 and the point group in slot 2; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPage, 1);
        sViewsWithIds.put(R.id.ll_point_group, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @Nullable
    private HomeBannerViewPageModel mModel;

    @NonNull
    public final LinearLayout llPointGroup;

    private long mDirtyFlags = -1L;

    @NonNull
    public final BannerViewPage viewPage;

    public ViewpageHomeBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observed fields are reserved, so onFieldChange is never needed.
        super(bindingComponent, root, 0);
        // 3 slots cover the root and the two views located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.llPointGroup = (LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the tag that let mapBindings find the root.
        this.mboundView0.setTag(null);
        this.viewPage = (BannerViewPage) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until the next executeBindings clears it.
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
        // 21 is the generated id of the "model" variable
        if (21 == variableId) {
            // A value of another type throws ClassCastException.
            setModel((HomeBannerViewPageModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable HomeBannerViewPageModel Model) {
        // Only stores the model; no property notice or rebind follows, so the views are
        // unaffected.
        this.mModel = Model;
    }

    @Nullable
    public HomeBannerViewPageModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is this pass's only effect; hasPendingBindings then reports
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewpageHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewpageHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for its root.
        return (ViewpageHomeBannerBinding) DataBindingUtil.inflate(inflater, R.layout.viewpage_home_banner, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewpageHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewpageHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewpage_home_banner, null, false), bindingComponent);
    }

    @NonNull
    public static ViewpageHomeBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewpageHomeBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact layout tag causes a throw that includes the tag it found.
        if (!"layout/viewpage_home_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewpageHomeBannerBinding(bindingComponent, view);
    }
}
