/*
 * Binds a playback options menu to a PlayDialogMode model. Three of its four entries take their
 * visibility from model fields, and all four forward clicks to the model's onItemClick. setModel
 * stores the model, sets dirty bit 0x1 and schedules a pass, while invalidateAll sets bit 0x2.
 * executeBindings copies and clears the bits, then, if either was set, reads the model's fields
 * once and pushes them to the views. The model is read, not observed, so later changes to its
 * fields appear only after another setModel or invalidateAll.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.library.PlayDialogMode;

public class DialogPlayEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: the four bound views are placed into slots 1 to 4 by the binding tags
     * the layout gives them, not by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView addPlaylistLayout;

    @NonNull
    public final TextView powerSaveModeLayout;

    @NonNull
    public final TextView sharePlaylistLayout;

    @NonNull
    public final TextView sleepTimerLayout;

    @Nullable
    private PlayDialogMode mModel;

    /**
     * One listener is created lazily and reused for every pass and all four views; only its target
     * model changes.
     */
    private OnClickListenerImpl mModelOnItemClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation; -1L sets both, so the first pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DialogPlayEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addPlaylistLayout = (TextView) bindings[1];
        // Each bound view's tag is cleared once mapping has read it.
        this.addPlaylistLayout.setTag(null);
        this.powerSaveModeLayout = (TextView) bindings[2];
        this.powerSaveModeLayout.setTag(null);
        this.sharePlaylistLayout = (TextView) bindings[3];
        this.sharePlaylistLayout.setTag(null);
        this.sleepTimerLayout = (TextView) bindings[4];
        this.sleepTimerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs in the bit, which also drops a pending 0x1; the 0x3
            // mask in executeBindings still triggers the full pass.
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
            // A value of another type makes this cast throw ClassCastException; null is accepted
            // and clears the model.
            setModel((PlayDialogMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable PlayDialogMode Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 21 is the same id setVariable checks, so callbacks registered on this binding hear of
        // the change.
        notifyPropertyChanged(21);
        // The rebind is deferred, so the model's fields are read when executeBindings runs, not at
        // this call.
        super.requestRebind();
    }

    @Nullable
    public PlayDialogMode getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setModel during this pass sets a bit
        // again and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: 0 equals View.VISIBLE, so with no model all
        // entries show, and with a null listener none react to clicks.
        int modelAddToPlayVisiable = 0;
        int modelPowerModeVisiable = 0;
        int modelSleepTimerVisiable = 0;
        android.view.View.OnClickListener modelOnItemClickAndroidViewViewOnClickListener = null;
        PlayDialogMode model = mModel;

        // For example, after setModel alone dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the model is
        // read; after a pass with no change, dirtyFlags is 0 and nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.addToPlayVisiable, model.powerModeVisiable, model.sleepTimerVisiable
                modelAddToPlayVisiable = model.addToPlayVisiable;
                modelPowerModeVisiable = model.powerModeVisiable;
                modelSleepTimerVisiable = model.sleepTimerVisiable;
                // read model::onItemClick
                modelOnItemClickAndroidViewViewOnClickListener = (((mModelOnItemClickAndroidViewViewOnClickListener == null)
                        ? (mModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : (mModelOnItemClickAndroidViewViewOnClickListener)).setValue(model));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.addPlaylistLayout.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            // The model field goes straight to setVisibility, so it should hold one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.addPlaylistLayout.setVisibility(modelAddToPlayVisiable);
            this.powerSaveModeLayout.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            this.powerSaveModeLayout.setVisibility(modelPowerModeVisiable);
            // The share entry gets the listener but no visibility binding, so it keeps the
            // visibility set in the layout.
            this.sharePlaylistLayout.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            this.sleepTimerLayout.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            this.sleepTimerLayout.setVisibility(modelSleepTimerVisiable);
        }
    }

    /**
     * Adapts the model's onItemClick to View.OnClickListener; the clicked view is passed on, so
     * one handler receives whichever of the four entries was clicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PlayDialogMode value;

        public OnClickListenerImpl setValue(PlayDialogMode value) {
            this.value = value;
            // Returning null for a null model makes executeBindings clear the views' listeners
            // instead of installing one whose target is null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0);
        }
    }

    @NonNull
    public static DialogPlayEditBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_play_edit, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlayEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/dialog_play_edit_0" is accepted.
        if (!"layout/dialog_play_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPlayEditBinding(bindingComponent, view);
    }
}
