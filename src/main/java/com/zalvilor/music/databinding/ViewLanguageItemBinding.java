/*
 * Keeps one language row in step with a CheckItem held in mModel. The text shows model.name, and
 * the image shows only while model.checked holds true. Setting the model, invalidating, or
 * toggling the watched checked flag marks bits in mDirtyFlags and schedules a rebind;
 * executeBindings then clears the bits and rewrites just the views tied to them. A toggle of the
 * flag, watched under local id 0, changes only the check mark's visibility.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.models.beans.CheckItem;

/**
 * Binds one language row: its name, and the check mark shown while model.checked is set.
 * Flag bits: 0x1 model.checked changed, 0x2 model replaced, 0x4 invalidate all.
 */
public class ViewLanguageItemBinding extends ViewDataBinding {

    /**
     * Both null, because the layout includes no other layouts and every bound view is reached by
     * tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private CheckItem mModel;

    /**
     * Always touched inside synchronized(this); the constructor's invalidateAll turns this
     * all-ones start into 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewLanguageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves local observable id 0 for model.checked.
        super(bindingComponent, root, 1);
        // Gathers the three tagged views into slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Guarantees an initial pass; without a model it hides the check mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing pending bits with 0x4 is enough, since 0x4 satisfies both masks below.
            mDirtyFlags = 0x4L;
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
        // Id 21 is the only variable this layout takes; anything else yields false.
        if (21 == variableId) {
            setModel((CheckItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CheckItem Model) {
        // Read once into a local by executeBindings, so one pass never mixes two models.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding know its model variable was replaced.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public CheckItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 was registered through updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeModelChecked((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelChecked(android.databinding.ObservableBoolean ModelChecked, int fieldId) {
        // Field id 0 is the boolean's value change; true asks the base class for a rebind.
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
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a concurrent toggle sets bits for
            // another pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckItem model = mModel;
        android.databinding.ObservableBoolean modelChecked = null;
        boolean modelCheckedGet = false;
        int modelCheckedViewVISIBLEViewGONE = 0;
        java.lang.String modelName = null;

        // Any of the three bits enters here; a flag toggle alone (0x1) skips the name lookup
        // below.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.checked
                modelChecked = model.checked;
            }
            // Follows the current model's flag, unregistering when there is none.
            updateRegistration(0, modelChecked);
            if (modelChecked != null) {
                // read model.checked.get()
                modelCheckedGet = modelChecked.get();
            }
            // Example: a null model reads as false, giving GONE; checked true gives VISIBLE.
            modelCheckedViewVISIBLEViewGONE = modelCheckedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            // Needs bit 0x2 or 0x4, since the name is not observed and can change only with a new
            // model.
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(modelCheckedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The library adapter skips the write when the text already matches.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
    }

    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_language_item with the default binding component.
        return (ViewLanguageItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_language_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLanguageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker.
        if (!"layout/view_language_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLanguageItemBinding(bindingComponent, view);
    }
}
