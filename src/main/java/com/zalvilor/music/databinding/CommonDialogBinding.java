/*
 * Gives typed access to the views of a common dialog layout: title, content and explanation texts,
 * an edit field, and the cancel and confirm texts. inflate builds the view tree with no parent and
 * passes it to bind, which checks the root's layout tag before the constructor maps the seven
 * views into final fields. No expressions are bound: the dirty flag only marks the first pending
 * pass, and executeBindings just clears it.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;

public class CommonDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot in the mapped array; slot 0 is the root, so the six ids fill slots 1 to
     * 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.dialog_content, 2);
        sViewsWithIds.put(R.id.dialog_explain, 3);
        sViewsWithIds.put(R.id.dialog_edit, 4);
        sViewsWithIds.put(R.id.dialog_cancel, 5);
        sViewsWithIds.put(R.id.dialog_confirm, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogExplain;

    @NonNull
    public final EditText dialogEdit;

    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final TextView dialogConfirm;

    /**
     * Starts with every bit set, so a binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public CommonDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, after bind has checked it and mapBindings has
        // used it.
        this.mboundView0.setTag(null);
        this.dialogTitle = (TextView) bindings[1];
        this.dialogContent = (TextView) bindings[2];
        this.dialogExplain = (TextView) bindings[3];
        this.dialogEdit = (EditText) bindings[4];
        this.dialogCancel = (TextView) bindings[5];
        this.dialogConfirm = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // With no variables in this layout, no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false means the root's XML layout params
        // are not resolved against any parent; the caller attaches the root itself.
        return bind(inflater.inflate(R.layout.common_dialog, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout fails here with a RuntimeException naming its
        // tag.
        if (!"layout/common_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonDialogBinding(bindingComponent, view);
    }
}
