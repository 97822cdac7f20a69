/*
 * Binds a timer row to a Timer, showing its time name and countdown text and showing or hiding the
 * checking image according to isCurrentTime. Two Timer fields are observables. executeBindings
 * registers them in local slots 0 and 1, so later changes come back through onFieldChange, set a
 * dirty bit and rebind only the views that depend on them. The bits are 0x1 for a changed
 * isCurrentTime, 0x2 for a changed countdown, 0x8 for a replaced model and 0x10 for full
 * invalidation. Each view is tested against a mask combining its own source bit with 0x8 and 0x10.
 * setView only stores a reference and schedules nothing.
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
import com.zalvilor.music.models.beans.Timer;

public class ViewTimerItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container view is located by id, in slot 4; slots 0 to 3 come from tags.
        sViewsWithIds.put(R.id.view_timer_item, 4);
    }

    @Nullable
    private View mView;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @Nullable
    private Timer mModel;

    @NonNull
    public final ImageView checking;

    @NonNull
    public final TextView countdown;

    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    public final RelativeLayout viewTimerItem;

    public ViewTimerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 reserves the two observed-field slots that updateRegistration uses for isCurrentTime
        // and countdown.
        super(bindingComponent, root, 2);
        // 5 slots cover indices 0 to 4 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.checking = (ImageView) bindings[2];
        this.checking.setTag(null);
        this.countdown = (TextView) bindings[3];
        this.countdown.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.viewTimerItem = (RelativeLayout) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask that executeBindings tests (0x19, 0x1a, 0x18), so all
            // three views are refreshed.
            mDirtyFlags = 0x10L;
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
        // 43 and 21 are the generated ids of the "view" and "model" variables
        if (43 == variableId) {
            // No dirty bit or rebind follows, since executeBindings never reads mView.
            setView((View) variable);
        } else if (21 == variableId) {
            setModel((Timer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    public void setModel(@Nullable Timer Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x8 is in all three view masks, so a new model refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public Timer getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is isCurrentTime and 1 is
        // countdown.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsCurrentTime((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelCountdown((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelIsCurrentTime(android.databinding.ObservableBoolean ModelIsCurrentTime, int fieldId) {
        // Only fieldId 0, a change of the whole observable, is handled; returning true lets the
        // base class request a rebind, while other ids return false and do nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCountdown(android.databinding.ObservableField<java.lang.String> ModelCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean modelIsCurrentTime = null;
        java.lang.String modelTimeName = null;
        com.zalvilor.music.models.beans.Timer model = mModel;
        android.databinding.ObservableField<java.lang.String> modelCountdown = null;
        boolean modelIsCurrentTimeGet = false;
        int modelIsCurrentTimeGetViewVISIBLEViewGONE = 0;
        java.lang.String modelCountdownGet = null;

        // 0x1b is the union of bits 0x1, 0x2, 0x8 and 0x10, so the values are read only if some
        // source changed.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 is isCurrentTime, model or invalidate.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    modelIsCurrentTime = model.isCurrentTime;
                }
                // Moves slot 0's listener to the current model's observable; with a null
                // observable the slot is unregistered, so a replaced timer no longer triggers
                // rebinds here.
                updateRegistration(0, modelIsCurrentTime);
                if (modelIsCurrentTime != null) {
                    // read model.isCurrentTime.get()
                    modelIsCurrentTimeGet = modelIsCurrentTime.get();
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    if (modelIsCurrentTimeGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // True gives VISIBLE; false, including a null model or null observable, gives
                // GONE.
                if (modelIsCurrentTimeGet) {
                    modelIsCurrentTimeGetViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    modelIsCurrentTimeGetViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            // timeName is a plain field and is not observed, so a change to it shows only after
            // another setModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {


                if (model != null) {
                    // read model.timeName
                    modelTimeName = model.timeName;
                }
            }
            // 0x1a is countdown, model or invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (model != null) {
                    // read model.countdown
                    modelCountdown = model.countdown;
                }
                // Registers the countdown observable in slot 1, or drops the slot when it is null.
                updateRegistration(1, modelCountdown);


                if (modelCountdown != null) {
                    // read model.countdown.get()
                    modelCountdownGet = modelCountdown.get();
                }
            }
        }
        // For example, a countdown.set alone gives flags 0x2; 0x2 & 0x19 = 0 leaves visibility
        // untouched, 0x2 & 0x1a = 2 updates the countdown text, and 0x2 & 0x18 = 0 skips the name.
        if ((dirtyFlags & 0x19L) != 0) {

            this.checking.setVisibility(modelIsCurrentTimeGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countdown, modelCountdownGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTimeName);
        }
    }

    @NonNull
    public static ViewTimerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTimerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewTimerItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_timer_item, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ViewTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTimerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.view_timer_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewTimerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTimerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag causes a throw.
        if (!"layout/view_timer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTimerItemBinding(bindingComponent, view);
    }
}
