/*
 * Gives typed access to a time picker dialog made of an hour picker, a minute picker, and cancel
 * and ok buttons. inflate creates the tree unattached and passes it to bind, which checks the
 * root's tag before the constructor maps the four ids into fields. Nothing here sets the pickers'
 * ranges or any listeners.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zalvilor.music.R;

/**
 * Binding for dialog_timer_picker: the hour and minute pickers and the two buttons, found by id.
 * The layout binds no expressions.
 */
public class DialogTimerPickerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the array from mapBindings; slot 0 is the root, so these take
     * slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hour_picker, 1);
        sViewsWithIds.put(R.id.minute_picker, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.ok, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NumberPicker hourPicker;
    @NonNull
    public final NumberPicker minutePicker;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button ok;

    /**
     * All bits are set, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DialogTimerPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. The casts below throw ClassCastException if a view
        // with one of these ids has a different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after bind has checked it; setRootTag then keys this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.hourPicker = (NumberPicker) bindings[1];
        this.minutePicker = (NumberPicker) bindings[2];
        this.cancel = (Button) bindings[3];
        this.ok = (Button) bindings[4];
        setRootTag(root);
        // Sets one dirty bit and schedules the pass, which only clears it.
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
        // No variables exist, so every id is refused.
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
    public static DialogTimerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so its XML layout params are not resolved against
        // one.
        return bind(inflater.inflate(R.layout.dialog_timer_picker, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTimerPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_timer_picker_0".equals(view.getTag())) {
            // A root from any other layout, or with no tag, throws here with the tag it found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTimerPickerBinding(bindingComponent, view);
    }
}
