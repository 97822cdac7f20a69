/*
 * Binds the views of a delete confirmation layout (a title, a detail text, and cancel and confirm
 * texts) to public final fields. inflate creates the tree without a parent and hands it to bind,
 * which rejects any root whose tag is not this layout's before the constructor maps the views.
 * Nothing is bound by expression, so a binding pass only resets the dirty flag.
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

public class DeleteDialogLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to an array slot; slot 0 stays for the root, so these ids take slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delete_title, 1);
        sViewsWithIds.put(R.id.delete_detail, 2);
        sViewsWithIds.put(R.id.delete_cancel, 3);
        sViewsWithIds.put(R.id.delete_confirm, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView deleteTitle;

    @NonNull
    public final TextView deleteDetail;

    @NonNull
    public final TextView deleteCancel;

    @NonNull
    public final TextView deleteConfirm;

    /**
     * -1L sets every bit, marking a pass as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DeleteDialogLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. The casts below assume each slot holds the view type
        // its field declares, and throw ClassCastException otherwise.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deleteTitle = (TextView) bindings[1];
        this.deleteDetail = (TextView) bindings[2];
        this.deleteCancel = (TextView) bindings[3];
        this.deleteConfirm = (TextView) bindings[4];
        setRootTag(root);
        // Replaces the all-bits value with one bit and asks for a rebind.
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
        // Rejects every variable id, since the layout declares none.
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
    public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is not attached anywhere, so the caller decides where it goes.
        return bind(inflater.inflate(R.layout.delete_dialog_layout, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeleteDialogLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check keeps a view from another layout from being cast into these fields.
        if (!"layout/delete_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeleteDialogLayoutBinding(bindingComponent, view);
    }
}
