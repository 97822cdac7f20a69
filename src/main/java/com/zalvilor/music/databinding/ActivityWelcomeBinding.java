/*
 * Binds the activity_welcome layout so that the name TextView shows model.title.get().getStr()
 * from a WelcomeViewModel. Setting the model, or a change reported by either observed object, sets
 * a bit in mDirtyFlags and leads to a rebind; executeBindings then snapshots and clears the flags,
 * walks model, title field and Title, re-registers listeners on the two observables and writes the
 * text. Local field 0 is the ObservableField in model.title and local field 1 is the Title it
 * currently holds, which is why onFieldChange dispatches on those two ids. Each link of the chain
 * tolerates null, so a missing model or title shows null text.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.WelcomeViewModel;

public class ActivityWelcomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button button1;
    @NonNull
    public final TextView name;
    @Nullable
    private WelcomeViewModel mModel;
    @NonNull
    public final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only button1 is found by id (slot 2); the name view (slot 1) and the root (slot 0) are
        // found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button1, 2);
    }

    public ActivityWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the listener slots for the two local fields that executeBindings registers.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.button1 = (Button) bindings[2];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit; the others are 0x1 title field changed, 0x2
                // whole Title changed, 0x4 model set and 0x8 str changed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: id of the "model" variable
        if (21 == variableId) {
            setModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable WelcomeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks bit 0x4, then notifies observers of property 21 and schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public WelcomeViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change; returning true tells the base
        // class a rebind is needed, false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField<com.zalvilor.music.models.beans.Title>) object, fieldId);
            case 1 :
                return onChangeModelTitleGet((com.zalvilor.music.models.beans.Title) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<com.zalvilor.music.models.beans.Title> ModelTitle, int fieldId) {
        // fieldId 0 is a change to the whole value, such as a new Title put into the field; any
        // other id on the field is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleGet(com.zalvilor.music.models.beans.Title ModelTitleGet, int fieldId) {
        // On the Title itself, 0 is a change to the whole object and 35 a change to str; any other
        // property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 35: id of the "str" property
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleStr = null;
        android.databinding.ObservableField<com.zalvilor.music.models.beans.Title> modelTitle = null;
        com.zalvilor.music.viewmodels.WelcomeViewModel model = mModel;
        com.zalvilor.music.models.beans.Title modelTitleGet = null;

        // 0x1f covers all five bits, so any change re-reads the full chain; for example, str
        // changing gives dirtyFlags 0x8, 0x8 & 0x1f is 8, and the text is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
                // Registering with null drops the previous listener, so after a model swap or a
                // null model the old title field is no longer watched.
                updateRegistration(0, modelTitle);


                if (modelTitle != null) {
                    // read model.title.get()
                    modelTitleGet = modelTitle.get();
                }
                // Re-registering on each pass follows the Title now held in the field, so edits to
                // a Title that was replaced stop triggering rebinds.
                updateRegistration(1, modelTitleGet);


                if (modelTitleGet != null) {
                    // read model.title.get().str
                    modelTitleStr = modelTitleGet.getStr();
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs with modelTitleStr still null when any link of the chain is null, which clears
            // the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelTitleStr);
        }
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWelcomeBinding)DataBindingUtil.<ActivityWelcomeBinding>inflate(inflater, com.zalvilor.music.R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalvilor.music.R.layout.activity_welcome, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException before the constructor casts
        // its children.
        if (!"layout/activity_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelcomeBinding(bindingComponent, view);
    }
}
