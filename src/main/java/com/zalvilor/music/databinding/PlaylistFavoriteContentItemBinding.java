/*
 * Renders one video row from a VideoListBean and forwards clicks on the row and on its more button
 * to the bean. The bean's two observable booleans, isEdit and select, are registered as watched
 * fields 0 and 1. Flipping either one marks only its own bit, so the next executeBindings touches
 * only the views that depend on it. Replacing the bean or invalidating everything rewrites every
 * view, and the click listeners are attached only on a full invalidation.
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
 * One video row: its title, its check mark (edit mode) or its "more" button. Flag bits:
 * 0x1 model.isEdit, 0x2 model.select, 0x4 model replaced, 0x8 invalidate all.
 */
public class PlaylistFavoriteContentItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Both listeners report back through _internalCallbackOnClick with source ids 1 and 2; they
     * are made once in the constructor and then reused.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    public final android.widget.RelativeLayout itemView;
    @NonNull
    public final android.widget.ImageView videoCheck;
    @NonNull
    public final android.widget.TextView videoTitle;
    @NonNull
    public final android.widget.ImageView musicItemMoreButton;
    @Nullable
    private com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean mModel;

    private long mDirtyFlags = -1L;

    public PlaylistFavoriteContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 2, reserves the two watched-field slots that updateRegistration uses
        // for isEdit and select.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemView = (android.widget.RelativeLayout) bindings[0];
        this.itemView.setTag(null);
        this.videoCheck = (android.widget.ImageView) bindings[1];
        this.videoCheck.setTag(null);
        this.videoTitle = (android.widget.TextView) bindings[2];
        this.videoTitle.setTag(null);
        this.musicItemMoreButton = (android.widget.ImageView) bindings[3];
        this.musicItemMoreButton.setTag(null);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Both listeners exist before the first pass, which is the pass that attaches them.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setModel((com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean Model) {
        this.mModel = Model;
        synchronized (this) {
            // Only bit 0x4 is set; the watched slots are pointed at the new bean's observables
            // during the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isEdit and slot 1 is select, matching the updateRegistration calls in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsEdit((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelSelect((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelIsEdit(android.databinding.ObservableBoolean ModelIsEdit, int fieldId) {
        // Only a change reported with field id 0, the id an ObservableBoolean uses when its value
        // is set, marks the bit; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelect(android.databinding.ObservableBoolean ModelSelect, int fieldId) {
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
        com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean model = mModel;
        android.databinding.ObservableBoolean modelIsEdit = null;
        android.databinding.ObservableBoolean modelSelect = null;
        boolean modelIsEditGet = false;
        boolean modelSelectGet = false;
        java.lang.String modelGetDbMusicTitle = null;
        // 0xf matches any bit; each sub-mask below then limits the work to the parts whose inputs
        // changed.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means isEdit changed, the bean was replaced or everything was invalidated. For
            // example, a select toggle alone gives flags 0x2, which fails this mask and passes
            // 0xe, so only the check mark's selected state is redone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.isEdit
                    modelIsEdit = model.isEdit;
                }
                // Points watched slot 0 at the current isEdit, or at nothing when the bean is
                // null, so flips of a replaced bean's flag no longer reach this row.
                updateRegistration(0, modelIsEdit);
                if (modelIsEdit != null) {
                    modelIsEditGet = modelIsEdit.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.select
                    modelSelect = model.select;
                }
                updateRegistration(1, modelSelect);
                if (modelSelect != null) {
                    modelSelectGet = modelSelect.get();
                }
            }
            // 0xc means the bean was replaced or everything was invalidated; the title stays null
            // when the bean or its DbMusic is null.
            if ((dirtyFlags & 0xcL) != 0 && model != null && model.getDbMusic() != null) {
                // read model.getDbMusic().Title
                modelGetDbMusicTitle = model.getDbMusic().Title;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The check mark and the more button always receive opposite values. With isEdit true
            // the check gets true and the button gets false; with a null bean they fall back to
            // false and true.
            com.zalvilor.music.viewmodels.library.PlayListVideoModel.setEditType(this.videoCheck, modelIsEditGet);
            com.zalvilor.music.viewmodels.library.PlayListVideoModel.setEditType(this.musicItemMoreButton, !modelIsEditGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Drives the view's selected state, so a null bean or a null select leaves it
            // unselected.
            this.videoCheck.setSelected(modelSelectGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, modelGetDbMusicTitle);
        }
        // Only a full invalidation attaches the listeners; replacing the bean keeps the same
        // listeners, because they read mModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemView.setOnClickListener(mCallback1);
            this.musicItemMoreButton.setOnClickListener(mCallback2);
        }
    }

    /**
     * Both source ids lead to the same call, which passes the clicked view (the row or the more
     * button) to the bean's onClick; a click while no bean is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean model = mModel;
        if (model != null) {
            model.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static PlaylistFavoriteContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PlaylistFavoriteContentItemBinding) DataBindingUtil.inflate(inflater, R.layout.playlist_favorite_content_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistFavoriteContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not tagged as this layout's root are rejected with an exception.
        if (!"layout/playlist_favorite_content_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlaylistFavoriteContentItemBinding(bindingComponent, view);
    }
}
