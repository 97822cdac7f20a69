/*
 * Shows one playlist entry as an icon and a name taken from a PlayListBean. Replacing the model
 * sets bit 0x1 and requests a rebind. executeBindings then picks the icon from the entry's type
 * and writes the name from its data. The bean's fields are read once per pass and are not
 * observed, so later changes inside the same bean show only after setModel or invalidateAll.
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
 * Binds one entry of the playlist grid: its icon (the new-playlist entry has its own) and name.
 * Flag bits: 0x1 model replaced, 0x2 invalidate all.
 */
public class PlaylistContentItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; the root, the image and the name fill slots 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView playlistImage;
    @NonNull
    public final android.widget.TextView playlistName;
    @Nullable
    private com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean mModel;

    private long mDirtyFlags = -1L;

    public PlaylistContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playlistImage = (android.widget.ImageView) bindings[1];
        this.playlistImage.setTag(null);
        this.playlistName = (android.widget.TextView) bindings[2];
        this.playlistName.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass draws the default icon and a null name even while no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 21 is taken; any other id returns false and leaves the model as it is.
        if (21 == variableId) {
            setModel((com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean Model) {
        // Stored before the flag is set, so the next pass reads the new bean.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean model = mModel;
        int modelGetmType = 0;
        java.lang.String modelMDataName = null;
        // Mask 0x3 rewrites both views when the model was replaced (0x1) or everything was
        // invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the type stays 0 and the name stays null.
            if (model != null) {
                // read model.getmType(), model.mData.name
                modelGetmType = model.getmType();
                modelMDataName = model.mData.name;
            }
            // Type 2 picks the create icon, and any other type, including 0 from a null model,
            // picks the default one. For example, a bean whose getmType() returns 1 gets
            // icon_play_list_default. The chosen id and the image view are handed to
            // LibraryPageViewModel.setImage.
            com.zalvilor.music.viewmodels.library.LibraryPageViewModel.setImage(this.playlistImage,
                    modelGetmType == 2 ? R.drawable.icon_playlist_create : R.drawable.icon_play_list_default);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistName, modelMDataName);
        }
    }

    @NonNull
    public static PlaylistContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (PlaylistContentItemBinding) DataBindingUtil.inflate(inflater, R.layout.playlist_content_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/playlist_content_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlaylistContentItemBinding(bindingComponent, view);
    }
}
