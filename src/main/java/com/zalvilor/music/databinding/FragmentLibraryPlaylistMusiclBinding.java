/*
 * Binds the music playlist page layout to a PlayListMusicModel. The model's name and songNum are
 * registered as local observable fields 0 and 1, and their changes set bits 0x1 and 0x2, so only
 * the matching text view updates. A model replacement (0x4) re-reads both fields and re-points the
 * two reusable click listener objects at the new model. The invalidate bit (0x8) also loads a
 * fixed default image into the header. Each click listener holds the model it was last given and
 * forwards to onPlayAllClick or onAddSongsClick.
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
 * The page of a music playlist: its name and song count (observed from the model), "play all",
 * "add songs" and the song list. Flag bits: 0x1 model.name, 0x2 model.songNum, 0x4 model replaced,
 * 0x8 invalidate all.
 */
public class FragmentLibraryPlaylistMusiclBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // back and playlistList have no binding expressions, so they are found by id; the other
        // slots come from the layout's binding tags.
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.playlist_list, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView headImage;
    @NonNull
    public final android.widget.TextView headName;
    @NonNull
    public final android.widget.TextView headSongNum;
    @NonNull
    public final android.widget.LinearLayout playTypeLayout;
    @NonNull
    public final com.zalvilor.music.views.BackTitleBar back;
    @NonNull
    public final android.support.v7.widget.RecyclerView playlistList;
    @NonNull
    public final android.widget.TextView addSongs;
    @Nullable
    private com.zalvilor.music.viewmodels.library.PlayListMusicModel mModel;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentLibraryPlaylistMusiclBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 listener slots, one each for the observed name and songNum fields.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headImage = (android.widget.ImageView) bindings[1];
        this.headImage.setTag(null);
        this.headName = (android.widget.TextView) bindings[2];
        this.headName.setTag(null);
        this.headSongNum = (android.widget.TextView) bindings[3];
        this.headSongNum.setTag(null);
        this.playTypeLayout = (android.widget.LinearLayout) bindings[4];
        this.playTypeLayout.setTag(null);
        this.back = (com.zalvilor.music.views.BackTitleBar) bindings[5];
        this.playlistList = (android.support.v7.widget.RecyclerView) bindings[6];
        this.addSongs = (android.widget.TextView) bindings[7];
        this.addSongs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the invalidate bit; every mask in executeBindings includes 0x8.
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
        // 21 is the only variable id accepted; other ids return false.
        if (21 == variableId) {
            setModel((com.zalvilor.music.viewmodels.library.PlayListMusicModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.zalvilor.music.viewmodels.library.PlayListMusicModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x4 lies in the 0xd, 0xe and 0xc masks, so a new model refreshes both texts and
            // both listeners but not the header image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.library.PlayListMusicModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelSongNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // fieldId 0 is the whole-object change id reported when the field's value is set; any
        // other id is ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.library.PlayListMusicModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelName = null;
        android.databinding.ObservableField<java.lang.String> modelSongNum = null;
        java.lang.String modelNameGet = null;
        java.lang.String modelSongNumGet = null;
        android.view.View.OnClickListener modelOnPlayAllClick = null;
        android.view.View.OnClickListener modelOnAddSongsClick = null;
        // 0xf covers all four bits, so a pass with nothing pending reads nothing.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 plus 0x4 plus 0x8. For example, a songNum change alone sets 0x2, which
            // misses this mask, so the name is neither re-read nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
                // Re-registers slot 0 on the current model's name field, or unregisters it when
                // the model or field is null.
                updateRegistration(0, modelName);
                if (modelName != null) {
                    modelNameGet = modelName.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.songNum
                    modelSongNum = model.songNum;
                }
                updateRegistration(1, modelSongNum);
                if (modelSongNum != null) {
                    modelSongNumGet = modelSongNum.get();
                }
            }
            // With a null model both listeners stay null, so the calls below remove any listeners
            // set earlier.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                // Each listener object is created on first use and then only re-pointed at the
                // current model.
                modelOnPlayAllClick = (((mOnPlayAllClickImpl == null) ? (mOnPlayAllClickImpl = new OnClickListenerImpl()) : mOnPlayAllClickImpl).setValue(model));
                modelOnAddSongsClick = (((mOnAddSongsClickImpl == null) ? (mOnAddSongsClickImpl = new OnClickListenerImpl1()) : mOnAddSongsClickImpl).setValue(model));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headName, modelNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headSongNum, modelSongNumGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.playTypeLayout.setOnClickListener(modelOnPlayAllClick);
            this.addSongs.setOnClickListener(modelOnAddSongsClick);
        }
        // The header image does not depend on the model: it is set to the default playlist
        // drawable only when everything is invalidated.
        if ((dirtyFlags & 0x8L) != 0) {
            com.zalvilor.music.viewmodels.library.LibraryPageViewModel.setImage(this.headImage, R.drawable.icon_play_list_default);
        }
    }

    /**
     * Created lazily in executeBindings and kept for reuse across model changes.
     */
    private OnClickListenerImpl mOnPlayAllClickImpl;
    private OnClickListenerImpl1 mOnAddSongsClickImpl;

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.zalvilor.music.viewmodels.library.PlayListMusicModel value;

        public OnClickListenerImpl setValue(com.zalvilor.music.viewmodels.library.PlayListMusicModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the view's listener
            // directly.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is the model passed to the last setValue call that attached this instance.
            this.value.onPlayAllClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.zalvilor.music.viewmodels.library.PlayListMusicModel value;

        public OnClickListenerImpl1 setValue(com.zalvilor.music.viewmodels.library.PlayListMusicModel value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.setValue: a null model gives a null listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddSongsClick(arg0);
        }
    }

    @NonNull
    public static FragmentLibraryPlaylistMusiclBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentLibraryPlaylistMusiclBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_library_playlist_musicl, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLibraryPlaylistMusiclBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag throws.
        if (!"layout/fragment_library_playlist_musicl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLibraryPlaylistMusiclBinding(bindingComponent, view);
    }
}
