/*
 * Binds a dialog that shows one SoundCloud track with play and close buttons, all driven by a
 * DynamicDialogModel. The model exposes an ObservableField holding the track, and the binding
 * registers on that field as local field 0. Setting a new track into the field therefore marks bit
 * 0x1 and triggers a rebind without setModel being called again. Each pass refreshes the cover,
 * title and artist from the field's current value. The two buttons are rewired only when the model
 * itself changed (0x2) or everything was invalidated (0x4), using two reusable listener objects
 * that forward to the model's playMusic and closeDialog.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.module.invitition.DynamicDialogModel;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.utils.ImageUtil;
import com.zalvilor.music.views.RoundImageView;

public class LayoutDynamicDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final RoundImageView dynamicCover;

    @NonNull
    public final TextView dynamicTitle;

    @NonNull
    public final TextView dynamicArtist;

    @NonNull
    public final TextView dynamicClose;

    @NonNull
    public final TextView dynamicPlay;

    @Nullable
    private DynamicDialogModel mModel;

    /**
     * Both listeners are created once and reused across passes; setValue swaps in the current
     * model instead of a new object being built each time.
     */
    private OnClickListenerImpl mModelPlayMusicAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mModelCloseDialogAndroidViewViewOnClickListener;

    /**
     * All bits start set, so the binding reports pending work until invalidateAll narrows the
     * flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutDynamicDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding watches, matching the single
        // registration slot 0 used in executeBindings.
        super(bindingComponent, root, 1);
        // Six tagged views are mapped: the root at 0, then the cover, title, artist, close and
        // play at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dynamicCover = (RoundImageView) bindings[1];
        this.dynamicCover.setTag(null);
        this.dynamicTitle = (TextView) bindings[2];
        this.dynamicTitle.setTag(null);
        this.dynamicArtist = (TextView) bindings[3];
        this.dynamicArtist.setTag(null);
        this.dynamicClose = (TextView) bindings[4];
        this.dynamicClose.setTag(null);
        this.dynamicPlay = (TextView) bindings[5];
        this.dynamicPlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 21 is the generated id of the "model" variable
        if (21 == variableId) {
            setModel((DynamicDialogModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable DynamicDialogModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x2 drives both the text refresh (mask 0x7) and the listener rewiring (mask
            // 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public DynamicDialogModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered by updateRegistration(0, ...), and no other slot
        // exists, so every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelMusicField((ObservableField<SoundCloudMusic>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelMusicField(ObservableField<SoundCloudMusic> ModelMusicField, int fieldId) {
        // fieldId 0 signals that the whole value changed, which is what ObservableField.set
        // reports. Returning true requests a rebind, while any other id returns false and causes
        // none.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoundCloudMusic modelMusicFieldGet = null;
        String modelMusicFieldTitle = null;
        String modelMusicFieldUserName = null;
        ObservableField<SoundCloudMusic> modelMusicField = null;
        android.view.View.OnClickListener modelPlayMusicAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelCloseDialogAndroidViewViewOnClickListener = null;
        DynamicDialogModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.musicField
                modelMusicField = model.getMusicField();
            }
            // This moves the slot-0 listener to the current field and drops the one on any
            // previous field. With a null model the slot is cleared, so the old model's track
            // changes stop reaching this dialog.
            updateRegistration(0, modelMusicField);
            if (modelMusicField != null) {
                // read model.musicField.get()
                modelMusicFieldGet = modelMusicField.get();
            }
            // A field holding null, or no field at all, leaves the title and artist null and hands
            // a null track to the cover loader.
            if (modelMusicFieldGet != null) {
                // read model.musicField.get().title, model.musicField.get().userName
                modelMusicFieldTitle = modelMusicFieldGet.getTitle();
                modelMusicFieldUserName = modelMusicFieldGet.getUserName();
            }
            // Listeners are rebuilt only when the model changed or everything is invalid, so a
            // track change alone (0x1) keeps the existing ones. With a null model both stay null,
            // and the buttons below lose their listeners.
            if ((dirtyFlags & 0x6L) != 0 && model != null) {
                // read model::playMusic, model::closeDialog
                modelPlayMusicAndroidViewViewOnClickListener = (((mModelPlayMusicAndroidViewViewOnClickListener == null)
                        ? (mModelPlayMusicAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : (mModelPlayMusicAndroidViewViewOnClickListener)).setValue(model));
                modelCloseDialogAndroidViewViewOnClickListener = (((mModelCloseDialogAndroidViewViewOnClickListener == null)
                        ? (mModelCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1())
                        : (mModelCloseDialogAndroidViewViewOnClickListener)).setValue(model));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The loader is given the whole track object, which may be null, rather than a URL.
            ImageUtil.ImageLoader(this.dynamicCover, modelMusicFieldGet);
            TextViewBindingAdapter.setText(this.dynamicTitle, modelMusicFieldTitle);
            TextViewBindingAdapter.setText(this.dynamicArtist, modelMusicFieldUserName);
        }
        // For example, setModel(m) sets 0x2: 0x2 & 0x7 redraws the texts and cover, and 0x2 & 0x6
        // reattaches both buttons. A later musicField.set(t) sets 0x1, which redraws only the
        // texts and cover.
        if ((dirtyFlags & 0x6L) != 0) {
            this.dynamicClose.setOnClickListener(modelCloseDialogAndroidViewViewOnClickListener);
            this.dynamicPlay.setOnClickListener(modelPlayMusicAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private DynamicDialogModel value;

        public OnClickListenerImpl setValue(DynamicDialogModel value) {
            this.value = value;
            // Returning null for a null model means the caller attaches no listener rather than
            // one with no model to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is never null while this listener is attached, because setValue returned null
            // otherwise and executeBindings calls it only with a non-null model.
            this.value.playMusic(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private DynamicDialogModel value;

        public OnClickListenerImpl1 setValue(DynamicDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // As with play, this listener is attached only after setValue received a non-null
            // model, so value is set whenever it is clicked.
            this.value.closeDialog(arg0);
        }
    }

    @NonNull
    public static LayoutDynamicDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; the constructor clears it, so a view this
        // class already bound is rejected.
        if (!"layout/layout_dynamic_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDynamicDialogBinding(bindingComponent, view);
    }
}
