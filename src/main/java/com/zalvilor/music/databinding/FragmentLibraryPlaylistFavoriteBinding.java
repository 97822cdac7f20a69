/*
 * Binds the playlist page layout to a PlayListFavoriteModel. The model's name, songNum, isEdit and
 * selectAll fields are registered as local observable fields 0 to 3. A change in one of them sets
 * only its own dirty bit, so executeBindings refreshes just the matching view. Replacing the model
 * (0x10) or invalidating (0x20) re-reads all four fields and the plain mImage value. The three
 * click callbacks are created once in the constructor and attached on the invalidate pass. They
 * call _internalCallbackOnClick, which reads the current model at click time, so attaching them
 * once is enough.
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
 * The page of a video playlist: its image, name and count, "play all", the edit bar (select all,
 * delete; shown in edit mode) and the video list. Flag bits: 0x1 model.name, 0x2 model.songNum,
 * 0x4 model.isEdit, 0x8 model.selectAll, 0x10 model replaced, 0x20 invalidate all.
 */
public class FragmentLibraryPlaylistFavoriteBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.playlist_list, 10);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView headImage;
    @NonNull
    public final android.widget.TextView headName;
    @NonNull
    public final android.widget.TextView headSongNum;
    @NonNull
    public final android.widget.LinearLayout suffleLayout;
    @NonNull
    public final android.widget.LinearLayout playTypeLayout;
    @NonNull
    public final android.widget.LinearLayout editBar;
    @NonNull
    public final android.widget.ImageView checkBox;
    @NonNull
    public final android.widget.TextView deleteButton;
    @NonNull
    public final com.zalvilor.music.views.BackTitleBar back;
    @NonNull
    public final android.support.v7.widget.RecyclerView playlistList;
    @Nullable
    private com.zalvilor.music.viewmodels.library.PlayListFavoriteModel mModel;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentLibraryPlaylistFavoriteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves one listener slot for each observable field, matching local field ids 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // 11 view slots; back and playlistList come from sViewsWithIds, the rest from the layout's
        // binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headImage = (android.widget.ImageView) bindings[1];
        this.headImage.setTag(null);
        this.headName = (android.widget.TextView) bindings[2];
        this.headName.setTag(null);
        this.headSongNum = (android.widget.TextView) bindings[3];
        this.headSongNum.setTag(null);
        this.suffleLayout = (android.widget.LinearLayout) bindings[4];
        this.suffleLayout.setTag(null);
        this.playTypeLayout = (android.widget.LinearLayout) bindings[5];
        this.playTypeLayout.setTag(null);
        this.editBar = (android.widget.LinearLayout) bindings[6];
        this.editBar.setTag(null);
        this.checkBox = (android.widget.ImageView) bindings[7];
        this.checkBox.setTag(null);
        this.deleteButton = (android.widget.TextView) bindings[8];
        this.deleteButton.setTag(null);
        this.back = (com.zalvilor.music.views.BackTitleBar) bindings[9];
        this.playlistList = (android.support.v7.widget.RecyclerView) bindings[10];
        // All three wrap this binding as the listener, so each click arrives at
        // _internalCallbackOnClick with its own id.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single invalidate bit; every mask tested in executeBindings includes
            // 0x20, so this forces a full refresh.
            mDirtyFlags = 0x20L;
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
        // 21 is the only variable id accepted; other ids return false without any change.
        if (21 == variableId) {
            setModel((com.zalvilor.music.viewmodels.library.PlayListFavoriteModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.zalvilor.music.viewmodels.library.PlayListFavoriteModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Sets only the model bit; the four field blocks re-read through their masks, which
            // all include 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.library.PlayListFavoriteModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change reported by a registered field to the handler for its local id; unknown
        // ids are ignored by returning false.
        switch (localFieldId) {
            case 0:
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelSongNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelIsEdit((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelSelectAll((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // fieldId 0 is the data binding library's whole-object change, which is what a set on an
        // ObservableField or ObservableBoolean reports; returning true asks the base class to
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSongNum(android.databinding.ObservableField<java.lang.String> ModelSongNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsEdit(android.databinding.ObservableBoolean ModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelectAll(android.databinding.ObservableBoolean ModelSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        com.zalvilor.music.viewmodels.library.PlayListFavoriteModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelName = null;
        android.databinding.ObservableField<java.lang.String> modelSongNum = null;
        android.databinding.ObservableBoolean modelIsEdit = null;
        android.databinding.ObservableBoolean modelSelectAll = null;
        java.lang.String modelNameGet = null;
        java.lang.String modelSongNumGet = null;
        boolean modelIsEditGet = false;
        boolean modelSelectAllGet = false;
        int modelMImage = 0;
        // 0x3f covers all six bits, so with nothing pending no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 combines the name bit with the model and invalidate bits. For example, a name
            // change alone leaves 0x1, so this block runs but the 0x32 block does not, and only
            // headName is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
                // Moves slot 0 from the previously observed field to this one, or drops it when
                // the model or field is null, so changes from a replaced model stop arriving.
                updateRegistration(0, modelName);
                if (modelName != null) {
                    modelNameGet = modelName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.songNum
                    modelSongNum = model.songNum;
                }
                updateRegistration(1, modelSongNum);
                if (modelSongNum != null) {
                    modelSongNumGet = modelSongNum.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.isEdit
                    modelIsEdit = model.isEdit;
                }
                updateRegistration(2, modelIsEdit);
                if (modelIsEdit != null) {
                    modelIsEditGet = modelIsEdit.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read model.selectAll
                    modelSelectAll = model.selectAll;
                }
                updateRegistration(3, modelSelectAll);
                if (modelSelectAll != null) {
                    modelSelectAllGet = modelSelectAll.get();
                }
            }
            // mImage is a plain int rather than an observable field, so it is only re-read when
            // the model is replaced or everything is invalidated; it stays 0 for a null model.
            if ((dirtyFlags & 0x30L) != 0 && model != null) {
                // read model.mImage
                modelMImage = model.mImage;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headName, modelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headSongNum, modelSongNumGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Edit mode shows the bar; otherwise it is GONE and takes no layout space.
            this.editBar.setVisibility(modelIsEditGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The check box shows select-all state through its selected flag rather than through a
            // checked state.
            this.checkBox.setSelected(modelSelectAllGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.zalvilor.music.viewmodels.library.LibraryPageViewModel.setImage(this.headImage, modelMImage);
        }
        // The callbacks never change, so they are attached only on the invalidate pass, which runs
        // once from the constructor.
        if ((dirtyFlags & 0x20L) != 0) {
            this.playTypeLayout.setOnClickListener(mCallback1);
            this.checkBox.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback3);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalvilor.music.viewmodels.library.PlayListFavoriteModel model = mModel;
        // With no model bound, a click does nothing.
        if (model != null) {
            // Id 1 is the play-all row; ids 2 (check box) and 3 (delete button) both call
            // onEditBarClick, which gets the clicked view as its argument.
            if (sourceId == 1) {
                model.onPlayAllClick(callbackArg_0);
            } else {
                model.onEditBarClick(callbackArg_0);
            }
        }
    }

    @NonNull
    public static FragmentLibraryPlaylistFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentLibraryPlaylistFavoriteBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_library_playlist_favorite, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLibraryPlaylistFavoriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; otherwise it throws.
        if (!"layout/fragment_library_playlist_favorite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLibraryPlaylistFavoriteBinding(bindingComponent, view);
    }
}
