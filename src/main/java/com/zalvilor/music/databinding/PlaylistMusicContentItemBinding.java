/*
 * Binds one playlist row layout to a MusicListBean: it fills in the title, artist and cover image,
 * sets the checkbox, more and move button images, and routes the row's click to onCheckBoxClick in
 * edit mode or onItemClick otherwise. State lives in the mDirtyFlags bitmask. setModel sets 0x2, a
 * change to the observed isEdit field sets 0x1, and invalidateAll sets 0x4. executeBindings takes
 * and clears that mask under the object lock, then adds branch bits 0x8/0x10/0x20/0x40 to decide
 * which model values to read and which views to update. The constructor calls invalidateAll so the
 * first pass writes every view, and the static bind and inflate helpers all end in that
 * constructor.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.library.DialogVideoEditModel;
import com.zalvilor.music.viewmodels.library.PlayListVideoModel;
import com.zalvilor.music.viewmodels.library.libraryBean.MusicListBean;
import com.zalvilor.music.views.RoundImageView;

import music.commonlibrary.datasource.bean.DbMusic;

public class PlaylistMusicContentItemBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings has no included bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are given fixed slots 8 to 10 in the
     * bindings array built by the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.song_gif, 8);
        sViewsWithIds.put(R.id.edit_button_layout, 9);
        sViewsWithIds.put(R.id.line, 10);
    }

    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final FrameLayout editButtonLayout;
    @NonNull
    public final RelativeLayout itemView;
    @NonNull
    public final TextView line;
    @NonNull
    public final TextView musicItemArt;
    @NonNull
    public final RoundImageView musicItemImage;
    @NonNull
    public final ImageView musicItemMoreButton;
    @NonNull
    public final ImageView musicItemMoveButton;
    @NonNull
    public final TextView musicItemTitle;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView songGif;
    /**
     * Listener objects are created once and reused across passes; each pass calls setValue to
     * point them at the current model.
     */
    private OnClickListenerImpl checkBoxClickListenerImpl;
    private OnClickListenerImpl1 itemClickListenerImpl;
    @Nullable
    private MusicListBean mModel;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1;

    public PlaylistMusicContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding watches, which is only
        // model.isEdit at local index 0.
        super(bindingComponent, root, 1);
        // Eleven slots: 0 to 7 are views found by their binding tags, 8 to 10 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBox = (ImageView) bindings[2];
        // Clears the tag that mapBindings used to find this view; views found by id
        // (editButtonLayout, line, songGif) keep their tags untouched.
        this.checkBox.setTag(null);
        this.editButtonLayout = (FrameLayout) bindings[9];
        this.itemView = (RelativeLayout) bindings[1];
        this.itemView.setTag(null);
        this.line = (TextView) bindings[10];
        this.musicItemArt = (TextView) bindings[5];
        this.musicItemArt.setTag(null);
        this.musicItemImage = (RoundImageView) bindings[3];
        this.musicItemImage.setTag(null);
        this.musicItemMoreButton = (ImageView) bindings[7];
        this.musicItemMoreButton.setTag(null);
        this.musicItemMoveButton = (ImageView) bindings[6];
        this.musicItemMoveButton.setTag(null);
        this.musicItemTitle = (TextView) bindings[4];
        this.musicItemTitle.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.songGif = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with 0x4, which falls inside both the 0x7 and 0x6 tests, so
            // the next pass re-reads every model value.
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
        // 21 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (21 == variableId) {
            setModel((MusicListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable MusicListBean Model) {
        // The field is assigned before the lock is taken; only the dirty bit update is
        // synchronized.
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the model fields and rewire all listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        // Only schedules a rebind; views change when executeBindings runs, not here.
        super.requestRebind();
    }
    @Nullable
    public MusicListBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isEdit field registered by updateRegistration(0, ...) in
        // executeBindings; no other index is registered.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsEdit((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsEdit(ObservableField<Boolean> ModelIsEdit, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other property id returns false and causes no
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
        // The mask is copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelOnCheckBoxClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean modelIsEditGet = null;
        android.view.View.OnClickListener modelOnItemClickAndroidViewViewOnClickListener = null;
        DbMusic modelDbMusic = null;
        int modelMCheckBoxSelect = 0;
        android.databinding.ObservableField<java.lang.Boolean> modelIsEdit = null;
        android.view.View.OnClickListener modelIsEditModelOnCheckBoxClickModelOnItemClick = null;
        MusicListBean model = mModel;
        int modelMMoveButtonId = 0;
        boolean modelIsSelect = false;
        int modelIsSelectModelMCheckBoxSelectModelMCheckBoxNormal = 0;
        java.lang.String modelDbMusicArtistName = null;
        int modelMCheckBoxNormal = 0;
        java.lang.String modelDbMusicTitle = null;
        boolean modelIsEditUnboxed = false;
        int modelMMoreButtonId = 0;
        boolean modelIsNotEdit = false;

        // Runs if the model was replaced, isEdit changed, or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {
            // Model fields are re-read only on a model change or a full invalidate; an isEdit
            // change alone (0x1) skips them, and their locals keep their defaults (null, 0,
            // false).
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.onItemClick(android.view.View)
                    modelOnItemClickAndroidViewViewOnClickListener = (((itemClickListenerImpl == null) ? (itemClickListenerImpl = new OnClickListenerImpl1()) : itemClickListenerImpl).setValue(model));
                    // read model.dbMusic
                    modelDbMusic = model.getDbMusic();
                    // read model.mMoveButtonId
                    modelMMoveButtonId = model.mMoveButtonId;
                    // read model.isSelect()
                    modelIsSelect = model.isSelect();
                    // read model.mMoreButtonId
                    modelMMoreButtonId = model.mMoreButtonId;
                }
                // Records which branch of the isSelect choice is needed, so only one image id is
                // read: isSelect true adds 0x40 and reads mCheckBoxSelect, false adds 0x20 and
                // reads mCheckBoxNormal.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (modelIsSelect) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (modelDbMusic != null) {
                    // read model.dbMusic.artistName
                    modelDbMusicArtistName = modelDbMusic.artistName;
                    // read model.dbMusic.title
                    modelDbMusicTitle = modelDbMusic.title;
                }
            }

                // isEdit is read on every pass in this block, including one caused by an isEdit
                // change alone.
                if (model != null) {
                    // read model.isEdit
                    modelIsEdit = model.isEdit;
                }
                // Moves the slot-0 observer to the current isEdit field; with a null model this
                // passes null and stops observing.
                updateRegistration(0, modelIsEdit);
                if (modelIsEdit != null) {
                    // read model.isEdit.get()
                    modelIsEditGet = modelIsEdit.get();
                }
            // safeUnbox turns a null model, null isEdit or null value into false, so those cases
            // act as not editing.
            modelIsEditUnboxed = DynamicUtil.safeUnbox(modelIsEditGet);
            if ((dirtyFlags & 0x7L) != 0) {
                // Sets 0x10 when editing and 0x8 when not, so only the listener the row click
                // needs is built below.
                if (modelIsEditUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read !model.isEdit.get()
            modelIsNotEdit = !modelIsEditUnboxed;
        }
        // The checkbox listener is built only in edit mode; with a null model it stays null.
        if ((dirtyFlags & 0x10L) != 0) {
                if (model != null) {
                    // read model.onCheckBoxClick(android.view.View)
                    modelOnCheckBoxClickAndroidViewViewOnClickListener = (((checkBoxClickListenerImpl == null) ? (checkBoxClickListenerImpl = new OnClickListenerImpl()) : checkBoxClickListenerImpl).setValue(model));
                }
        }
        // Not editing: the item listener is (re)bound to the current model, even on a pass where
        // the block above already did so.
        if ((dirtyFlags & 0x8L) != 0) {
                if (model != null) {
                    // read model.onItemClick(android.view.View)
                    modelOnItemClickAndroidViewViewOnClickListener = (((itemClickListenerImpl == null) ? (itemClickListenerImpl = new OnClickListenerImpl1()) : itemClickListenerImpl).setValue(model));
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (model != null) {
                    // read model.mCheckBoxSelect
                    modelMCheckBoxSelect = model.mCheckBoxSelect;
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (model != null) {
                    // read model.mCheckBoxNormal
                    modelMCheckBoxNormal = model.mCheckBoxNormal;
                }
        }
        // Example: isEdit true with a model gives the checkbox listener; with a null model both
        // listeners are null, so the row's click listener is cleared.
        if ((dirtyFlags & 0x7L) != 0) {
                // read model.isEdit.get() ? model.onCheckBoxClick : model.onItemClick
                modelIsEditModelOnCheckBoxClickModelOnItemClick = ((modelIsEditUnboxed) ? (modelOnCheckBoxClickAndroidViewViewOnClickListener) : (modelOnItemClickAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read model.isSelect() ? model.mCheckBoxSelect : model.mCheckBoxNormal
                modelIsSelectModelMCheckBoxSelectModelMCheckBoxNormal = ((modelIsSelect) ? (modelMCheckBoxSelect) : (modelMCheckBoxNormal));
        }
        // The checkbox and move button receive the boxed isEdit value, which may be null; the more
        // button receives its primitive negation.
        if ((dirtyFlags & 0x7L) != 0) {
            PlayListVideoModel.setEditType(this.checkBox, modelIsEditGet);
            this.itemView.setOnClickListener(modelIsEditModelOnCheckBoxClickModelOnItemClick);
            PlayListVideoModel.setEditType(this.musicItemMoreButton, modelIsNotEdit);
            PlayListVideoModel.setEditType(this.musicItemMoveButton, modelIsEditGet);
        }
        // Text, cover image, button images and the more button listener update only on a model
        // change or a full invalidate, not when isEdit alone changes.
        if ((dirtyFlags & 0x6L) != 0) {
                DialogVideoEditModel.setImage(this.checkBox, modelIsSelectModelMCheckBoxSelectModelMCheckBoxNormal);
                TextViewBindingAdapter.setText(this.musicItemArt, modelDbMusicArtistName);
                com.zalvilor.music.viewmodels.library.libraryBean.MusicListBean.setTitleImage(this.musicItemImage, modelDbMusic);
                // The more button always gets the onItemClick listener, whatever the edit state.
                this.musicItemMoreButton.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
                DialogVideoEditModel.setImage(this.musicItemMoreButton, modelMMoreButtonId);
                DialogVideoEditModel.setImage(this.musicItemMoveButton, modelMMoveButtonId);
                TextViewBindingAdapter.setText(this.musicItemTitle, modelDbMusicTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MusicListBean value;
        /**
         * Returning null for a null model lets the caller set a null listener instead of one that
         * would call through a null value.
         */
        public OnClickListenerImpl setValue(MusicListBean value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's checkbox handler.
            this.value.onCheckBoxClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MusicListBean value;
        /**
         * Same null rule as the listener above: a null model yields no listener.
         */
        public OnClickListenerImpl1 setValue(MusicListBean value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's item handler; this one serves both the row
            // in normal mode and the more button.
            this.value.onItemClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.isEdit
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): model.isEdit.get() ? model.onCheckBoxClick : model.onItemClick (false)
        flag 4 (0x10L): model.isEdit.get() ? model.onCheckBoxClick : model.onItemClick (true)
        flag 5 (0x20L): model.isSelect() ? model.mCheckBoxSelect : model.mCheckBoxNormal (false)
        flag 6 (0x40L): model.isSelect() ? model.mCheckBoxSelect : model.mCheckBoxNormal (true)
    flag mapping end*/
    @NonNull
    public static PlaylistMusicContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistMusicContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout, optionally attaching it to root, and returns
        // this binding type for it.
        return android.databinding.DataBindingUtil.<PlaylistMusicContentItemBinding>inflate(inflater, com.zalvilor.music.R.layout.playlist_music_content_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlaylistMusicContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistMusicContentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied, then binds the
        // result.
        return bind(inflater.inflate(com.zalvilor.music.R.layout.playlist_music_content_item, null, false), bindingComponent);
    }

    @NonNull
    public static PlaylistMusicContentItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistMusicContentItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag given by this layout; any other view, including one
        // with a null tag, throws with the tag found in the message.
        if (!"layout/playlist_music_content_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlaylistMusicContentItemBinding(bindingComponent, view);
    }
}
