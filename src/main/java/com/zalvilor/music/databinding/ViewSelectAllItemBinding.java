/*
 * Keeps the select-all check mark in step with the integer selectAllState of a SelectItemModel
 * held in mModel. The state is watched under local id 0, so a change to it, like setModel or
 * invalidateAll, sets bits in mDirtyFlags and schedules executeBindings. That pass reads the
 * current value and sets the image's selected and activated states from it. Only one view depends
 * on the model, so every bit leads to the same writes.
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

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.SelectItemModel;

/**
 * Binds the select-all row: its check mark is selected when all songs are (selectAllState 0) and
 * activated when some are (2). Flag bits: 0x1 model.selectAllState changed, 0x2 model replaced,
 * 0x4 invalidate all.
 */
public class ViewSelectAllItemBinding extends ViewDataBinding {

    /**
     * Both null: there are no included layouts, and both views are found by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Exposed to callers; executeBindings writes only selectAllCheck.
     */
    @NonNull
    public final RelativeLayout selectAllItemContainer;
    @NonNull
    public final ImageView selectAllCheck;
    @Nullable
    private SelectItemModel mModel;

    /**
     * Guarded by synchronized(this); the constructor's invalidateAll overwrites the all-ones start
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewSelectAllItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves local id 0 for model.selectAllState.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.selectAllItemContainer = (RelativeLayout) bindings[0];
        this.selectAllItemContainer.setTag(null);
        this.selectAllCheck = (ImageView) bindings[1];
        this.selectAllCheck.setTag(null);
        setRootTag(root);
        // Schedules a first pass even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single 0x4 is enough because the one mask in executeBindings covers every bit.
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
        // Only id 21 belongs here; other ids return false.
        if (21 == variableId) {
            setModel((SelectItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SelectItemModel Model) {
        // executeBindings reads this once into a local, so a pass uses one model.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public SelectItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only registered observable.
        switch (localFieldId) {
            case 0:
                return onChangeModelSelectAllState((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSelectAllState(android.databinding.ObservableInt ModelSelectAllState, int fieldId) {
        // Field id 0 is the ObservableInt's value change; returning true makes the base class
        // schedule a rebind.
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
            // Taking and clearing the flags in one locked step keeps a change made during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectItemModel model = mModel;
        android.databinding.ObservableInt modelSelectAllState = null;
        int modelSelectAllStateGet = 0;

        // All three bits share one mask, since selectAllState is the only value read.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.selectAllState
                modelSelectAllState = model.selectAllState;
            }
            // Follows the current model's field after setModel, or unregisters when there is none.
            updateRegistration(0, modelSelectAllState);
            // No model or no field leaves the state at 0.
            if (modelSelectAllState != null) {
                // read model.selectAllState.get()
                modelSelectAllStateGet = modelSelectAllState.get();
            }
            // Example: state 0 gives selected true and activated false; state 2 gives selected
            // false and activated true; any other value, such as 1, clears both. A missing model
            // counts as 0 and shows as selected.
            this.selectAllCheck.setSelected(modelSelectAllStateGet == 0);
            this.selectAllCheck.setActivated(modelSelectAllStateGet == 2);
        }
    }

    @NonNull
    public static ViewSelectAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_select_all_item with the default binding component.
        return (ViewSelectAllItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_select_all_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSelectAllItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is refused with a RuntimeException.
        if (!"layout/view_select_all_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelectAllItemBinding(bindingComponent, view);
    }
}
