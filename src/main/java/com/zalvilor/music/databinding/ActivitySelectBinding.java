/*
 * Connects the song picker layout to a SelectViewModel. Two observable booleans decide whether the
 * done button and the empty view are shown, and the model's adapter reaches the list through
 * SelectViewModel.setAdapter. Clicks on back and done go through two fixed callbacks that read
 * mModel at click time, so they are set on the views only during a full refresh. A field change
 * reaches onFieldChange, which marks a bit, and executeBindings then reapplies only what the
 * marked bits cover.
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

import com.zalvilor.music.R;

/**
 * The song picker: back, "done" (shown while songs are selected), the song list with the alphabet
 * side bar, and the empty view. Flag bits: 0x1 model.isShowSelectConfirm, 0x2 model.isShowEmptyView,
 * 0x4 model replaced, 0x8 invalidate all.
 */
public class ActivitySelectBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the side bar is looked up by id, in slot 5; slots 1 to 4 come from binding tags in
        // the layout.
        sViewsWithIds.put(R.id.select_sidebar, 5);
    }

    /**
     * Each callback carries a source id, 1 for back and 2 for done, and calls
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView selectBack;
    @NonNull
    public final android.widget.TextView selectConfirm;
    @NonNull
    public final com.zalvilor.music.views.LinearRecyclerView selectRecycler;
    @NonNull
    public final android.widget.TextView selectEmpty;
    @NonNull
    public final com.zalvilor.music.views.Sidebar selectSidebar;
    @Nullable
    private com.zalvilor.music.viewmodels.SelectViewModel mModel;

    private long mDirtyFlags = -1L;

    public ActivitySelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observable slots: 0 for isShowSelectConfirm and 1 for isShowEmptyView.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectBack = (android.widget.ImageView) bindings[1];
        this.selectBack.setTag(null);
        this.selectConfirm = (android.widget.TextView) bindings[2];
        this.selectConfirm.setTag(null);
        this.selectRecycler = (com.zalvilor.music.views.LinearRecyclerView) bindings[3];
        this.selectRecycler.setTag(null);
        this.selectEmpty = (android.widget.TextView) bindings[4];
        this.selectEmpty.setTag(null);
        this.selectSidebar = (com.zalvilor.music.views.Sidebar) bindings[5];
        // Both callbacks are made once here and never replaced, so model changes do not need to
        // touch them.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches every mask in executeBindings, so a full pass sets the listeners, both
            // visibilities and the adapter.
            mDirtyFlags = 0x8L;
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
        if (21 == variableId) {
            setModel((com.zalvilor.music.viewmodels.SelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.zalvilor.music.viewmodels.SelectViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x4 reaches the visibility and adapter masks but not the listener mask 0x8. The
            // callbacks find the new model through mModel when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.SelectViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsShowSelectConfirm((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelIsShowEmptyView((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelIsShowSelectConfirm(android.databinding.ObservableBoolean ModelIsShowSelectConfirm, int fieldId) {
        // Only fieldId 0, the whole-value notice, marks bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsShowEmptyView(android.databinding.ObservableBoolean ModelIsShowEmptyView, int fieldId) {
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
            // Taking and clearing the bits under the lock keeps a change that arrives mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.SelectViewModel model = mModel;
        android.databinding.ObservableBoolean modelIsShowSelectConfirm = null;
        android.databinding.ObservableBoolean modelIsShowEmptyView = null;
        boolean modelIsShowSelectConfirmGet = false;
        boolean modelIsShowEmptyViewGet = false;
        com.zalvilor.music.fragments.SelectAdapter modelMAdapter = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the confirm bit 0x1 plus the model bit 0x4 plus the full bit 0x8, so a lone
            // 0x2 change skips this read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.isShowSelectConfirm
                    modelIsShowSelectConfirm = model.isShowSelectConfirm;
                }
                // Registered even when null, so the old model's boolean stops reporting once the
                // model is replaced or cleared.
                updateRegistration(0, modelIsShowSelectConfirm);
                if (modelIsShowSelectConfirm != null) {
                    // A null model or field leaves false, which hides the done button below.
                    modelIsShowSelectConfirmGet = modelIsShowSelectConfirm.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.isShowEmptyView
                    modelIsShowEmptyView = model.isShowEmptyView;
                }
                updateRegistration(1, modelIsShowEmptyView);
                if (modelIsShowEmptyView != null) {
                    modelIsShowEmptyViewGet = modelIsShowEmptyView.get();
                }
            }
            // The adapter field is not observed, so it is reread only for a new model or a full
            // refresh; 0xc is 0x4 plus 0x8.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                // read model.mAdapter
                modelMAdapter = model.mAdapter;
            }
        }
        // Only a full refresh sets the listeners, and the constructor's invalidateAll makes sure
        // the first pass is one.
        if ((dirtyFlags & 0x8L) != 0) {
            this.selectBack.setOnClickListener(mCallback1);
            this.selectConfirm.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: with only 0x1 set, 0x1 & 0xd is nonzero, so the done button follows the new
            // value, while 0x1 & 0xe is zero and the empty view is left as is.
            this.selectConfirm.setVisibility(modelIsShowSelectConfirmGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.selectEmpty.setVisibility(modelIsShowEmptyViewGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the recycler and the adapter, possibly null, to the static
            // SelectViewModel.setAdapter.
            com.zalvilor.music.viewmodels.SelectViewModel.setAdapter(this.selectRecycler, modelMAdapter);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalvilor.music.viewmodels.SelectViewModel model = mModel;
        // A click before any model is set, or after it is cleared, does nothing.
        if (model != null) {
            // Source id 1 is the back callback. The only other id created is 2, done, which takes
            // the else branch.
            if (sourceId == 1) {
                model.onBackPressed();
            } else {
                model.onFinishSelectClick();
            }
        }
    }

    @NonNull
    public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivitySelectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag, or a RuntimeException is thrown.
        if (!"layout/activity_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectBinding(bindingComponent, view);
    }
}
