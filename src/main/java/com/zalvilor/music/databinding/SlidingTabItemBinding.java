/*
 * Keeps one library tab view in step with a LibraryPageViewModel held in mModel. setModel,
 * invalidateAll and changes to the observed alpha field each set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and writes only the views that the set
 * bits affect. The alpha field is watched under local id 0, so a change to it reaches the selected
 * icon without rereading the image and text ids.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.library.LibraryPageViewModel;

/**
 * Binds one library tab: its normal icon, its selected icon faded by model.mAlipha, and its
 * title. Flag bits: 0x1 model.mAlipha changed, 0x2 model replaced, 0x4 invalidate all.
 */
public class SlidingTabItemBinding extends ViewDataBinding {

    /**
     * Both null: there are no included layouts, and mapBindings finds every bound view through its
     * tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final ImageView tabSelectIcon;
    @NonNull
    public final TextView tabTitle;
    @Nullable
    private LibraryPageViewModel mModel;

    /**
     * Every access is under synchronized(this); the constructor's invalidateAll replaces this
     * all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SlidingTabItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local id 0, which executeBindings fills with
        // model.mAlipha.
        super(bindingComponent, root, 1);
        // Collects the four tagged views into slots 0 to 3 of the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabIcon = (ImageView) bindings[1];
        this.tabIcon.setTag(null);
        this.tabSelectIcon = (ImageView) bindings[2];
        this.tabSelectIcon.setTag(null);
        this.tabTitle = (TextView) bindings[3];
        this.tabTitle.setTag(null);
        // Marks the root so this binding can be found from its view.
        setRootTag(root);
        // Forces a first full pass, so every view is written once even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops narrower pending bits, which loses nothing because
            // 0x4 passes both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit means executeBindings has not yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (21 == variableId) {
            setModel((LibraryPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LibraryPageViewModel Model) {
        // executeBindings copies this field into a local once, so a single pass works on a single
        // model.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that its model variable changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public LibraryPageViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelMAlipha((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelMAlipha(android.databinding.ObservableField<java.lang.Float> ModelMAlipha, int fieldId) {
        // A field id of 0 is the whole-value change an ObservableField reports; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step lets a change that lands during the
        // pass set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LibraryPageViewModel model = mModel;
        android.databinding.ObservableField<java.lang.Float> modelMAlipha = null;
        float modelMAliphaGet = 0f;
        int modelMNorImageId = 0;
        int modelMSelectImageId = 0;
        int modelMTextId = 0;

        // 0x7 matches any bit. With only 0x1 set, after an alpha change, this block runs but the
        // 0x6 branch below is skipped, so the image and text ids are not reread.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.mAlipha
                modelMAlipha = model.mAlipha;
            }
            // Re-registering on each pass moves the listener to the current model's field after
            // setModel, and passing null removes it when there is no model.
            updateRegistration(0, modelMAlipha);
            // A missing model, field or stored value leaves the alpha at 0f, which makes the
            // selected icon fully transparent.
            if (modelMAlipha != null) {
                // read model.mAlipha.get()
                modelMAliphaGet = modelMAlipha.get() == null ? 0f : modelMAlipha.get();
            }
            if ((dirtyFlags & 0x6L) != 0 && model != null) {
                // read model.mNorImageId, model.mSelectImageId, model.mTextId
                modelMNorImageId = model.mNorImageId;
                modelMSelectImageId = model.mSelectImageId;
                modelMTextId = model.mTextId;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with flags 0x1 and a stored 0.5f, only this write runs and the selected
            // icon becomes half transparent.
            this.tabSelectIcon.setAlpha(modelMAliphaGet);
        }
        // Matches 0x2 or 0x4, meaning a new model or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            LibraryPageViewModel.setImage(this.tabIcon, modelMNorImageId);
            LibraryPageViewModel.setImage(this.tabSelectIcon, modelMSelectImageId);
            // The int overload looks the id up as a string resource.
            this.tabTitle.setText(modelMTextId);
        }
    }

    @NonNull
    public static SlidingTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.sliding_tab_item with the default binding component and casts the
        // result to this binding.
        return (SlidingTabItemBinding) DataBindingUtil.inflate(inflater, R.layout.sliding_tab_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlidingTabItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other or missing tag throws instead of
        // binding a view of a different layout.
        if (!"layout/sliding_tab_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlidingTabItemBinding(bindingComponent, view);
    }
}
