/*
 * Keeps one song row of a picker in step with a SelectItemModel held in mModel. The check mark
 * follows the model's observable select flag, and the two texts show the title and artist of the
 * record returned by getMusic. setModel, invalidateAll and changes to the flag set bits in
 * mDirtyFlags and schedule executeBindings, which clears the bits and writes only the views they
 * cover. The flag is watched under local id 0, so toggling it resets only the check mark, while
 * getMusic is called again only when the model is replaced or everything is invalidated.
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
import com.zalvilor.music.viewmodels.SelectItemModel;

/**
 * Binds one song row of the picker: check mark selected with model.select, title and artist.
 * Flag bits: 0x1 model.select changed, 0x2 model replaced, 0x4 invalidate all.
 */
public class ViewSelectItemBinding extends ViewDataBinding {

    /**
     * Both null: there are no included layouts, and all four views are found by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Exposed to callers; executeBindings writes only the check mark and the two texts.
     */
    @NonNull
    public final RelativeLayout selectItemContainer;
    @NonNull
    public final ImageView selectItemCheck;
    @NonNull
    public final TextView selectItemTitle;
    @NonNull
    public final TextView selectItemArtist;
    @Nullable
    private SelectItemModel mModel;

    /**
     * Guarded by synchronized(this); the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewSelectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local id 0, holds model.select.
        super(bindingComponent, root, 1);
        // The four tagged views fill slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.selectItemContainer = (RelativeLayout) bindings[0];
        this.selectItemContainer.setTag(null);
        this.selectItemCheck = (ImageView) bindings[1];
        this.selectItemCheck.setTag(null);
        this.selectItemTitle = (TextView) bindings[2];
        this.selectItemTitle.setTag(null);
        this.selectItemArtist = (TextView) bindings[3];
        this.selectItemArtist.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the texts and check mark are written even before a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting narrower bits loses nothing, since 0x4 passes both masks below.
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
        // Only id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setModel((SelectItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SelectItemModel Model) {
        // executeBindings copies this into a local once per pass.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own listeners that the model variable changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public SelectItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered observable.
        switch (localFieldId) {
            case 0:
                return onChangeModelSelect((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSelect(android.databinding.ObservableBoolean ModelSelect, int fieldId) {
        // Field id 0 is the boolean's value change; returning true makes the base class schedule a
        // rebind.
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
            // Reading and clearing in one locked step lets a toggle during the pass set bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectItemModel model = mModel;
        android.databinding.ObservableBoolean modelSelect = null;
        boolean modelSelectGet = false;
        music.commonlibrary.datasource.bean.DbMusic modelMusic = null;
        java.lang.String modelMusicTitle = null;
        java.lang.String modelMusicArtistName = null;

        // Runs on any bit. After a toggle alone (0x1) the music branch below is skipped, so
        // getMusic is not called.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.select
                modelSelect = model.select;
            }
            // Moves the listener to the current model's flag, or removes it when the model is
            // null.
            updateRegistration(0, modelSelect);
            // No model or no flag reads as unselected.
            if (modelSelect != null) {
                // read model.select.get()
                modelSelectGet = modelSelect.get();
            }
            // Title and artist are not observed, so they are reread only for a new model (0x2) or
            // a full invalidation (0x4).
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.getMusic()
                    modelMusic = model.getMusic();
                }
                // A missing model or music record leaves both texts null.
                if (modelMusic != null) {
                    // read model.getMusic().title, model.getMusic().artistName
                    modelMusicTitle = modelMusic.title;
                    modelMusicArtistName = modelMusic.artistName;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: flags 0x1 with select now true marks the check as selected and leaves both
            // texts as they were.
            this.selectItemCheck.setSelected(modelSelectGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The library adapter skips the write when the text already matches.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectItemTitle, modelMusicTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectItemArtist, modelMusicArtistName);
        }
    }

    @NonNull
    public static ViewSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_select_item with the default binding component.
        return (ViewSelectItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_select_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSelectItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws instead of being bound.
        if (!"layout/view_select_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelectItemBinding(bindingComponent, view);
    }
}
