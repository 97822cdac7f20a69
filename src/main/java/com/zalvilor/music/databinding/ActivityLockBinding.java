/*
 * Connects the lock screen layout to a LockViewModel. Five observable fields on the model feed the
 * clock text, the song title and cover, the seek bar progress, and the selected state of the
 * favourite and play/pause buttons. Five model methods become click listeners. A change in a
 * watched field reaches onFieldChange, which sets that field's dirty bit. The rebind then runs
 * executeBindings, which takes and clears the flags and rereads only the fields whose bits, or the
 * model or full-refresh bits, are set. The cover is drawn through the binding component, so that
 * component must supply getLockViewModel.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.LockViewModel;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Binding for activity_lock: the clock, the song's title and cover (through the component's
 * LockViewModel.setCoverImage), the seek bar, and the favourite, previous, play/pause, next and
 * "enter app" buttons. Dirty bits: 0x1 timeField, 0x2 musicField, 0x4 playStateField, 0x8
 * musicFavored, 0x10 progressField, 0x20 model replaced, 0x40 invalidate all.
 */
public class ActivityLockBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the background image is looked up by id, in slot 11. Slots 1 to 10 are filled from
        // binding tags in the layout, and the constructor clears those tags after mapping.
        sViewsWithIds.put(R.id.iv_bg, 11);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout titlePart;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView musicName;
    @NonNull
    public final SeekBar musicProgress;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final ImageView mboundView9;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    public final ImageView ivBg;
    @Nullable
    private LockViewModel mModel;
    /**
     * Each of the five listener fields is created on its first use and reused on later passes,
     * with setValue pointing it at the current model.
     */
    @Nullable
    private OnClickListenerImpl mModelEnterAppAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mModelSwitchMusicFavorAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelPlayPreviousAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelPlayOrPauseAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelPlayNextAndroidViewViewOnClickListener;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityLockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots that updateRegistration uses, numbered 0 to 4.
        super(bindingComponent, root, 5);
        // 12 slots: the root at 0, the tagged views at 1 to 10 and the id-mapped background at 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titlePart = (RelativeLayout) bindings[1];
        this.titlePart.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.cover = (ImageView) bindings[4];
        this.cover.setTag(null);
        this.musicName = (TextView) bindings[5];
        this.musicName.setTag(null);
        this.musicProgress = (SeekBar) bindings[6];
        this.musicProgress.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        // Found through sViewsWithIds, so no binding tag is cleared on it.
        this.ivBg = (ImageView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x40, so a full pass rereads all five fields
            // and rebinds every view and listener.
            mDirtyFlags = 0x40L;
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
            setModel((LockViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LockViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x20 is part of every field mask too. A new model, or null, therefore makes the next
            // pass reread and re-register all five fields, and updateRegistration drops the old
            // model's observables.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that property 21, the one setVariable routes to
        // setModel, changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public LockViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are timeField, musicField, playStateField, musicFavored and progressField;
        // each sets its own bit.
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == 0) {
            // Only fieldId 0 is accepted, the whole-value notice an ObservableField sends on set;
            // any other id is ignored. For example, a progressField change arrives in slot 4 and
            // sets 1 << 4 = 0x10.
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a field change during this pass
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once, so the whole pass works on one instance even if setModel runs
        // meanwhile.
        LockViewModel model = mModel;
        ObservableField<String> modelTimeField = null;
        ObservableField<DbMusic> modelMusicField = null;
        ObservableField<Boolean> modelPlayStateField = null;
        ObservableField<Boolean> modelMusicFavored = null;
        ObservableField<Float> modelProgressField = null;
        java.lang.String modelTimeFieldGet = null;
        DbMusic modelMusicFieldGet = null;
        java.lang.String modelMusicFieldTitle = null;
        boolean modelPlayStateFieldGet = false;
        boolean modelMusicFavoredGet = false;
        int modelProgressFieldGetInt100 = 0;
        OnClickListenerImpl modelEnterApp = null;
        OnClickListenerImpl1 modelSwitchMusicFavor = null;
        OnClickListenerImpl2 modelPlayPrevious = null;
        OnClickListenerImpl3 modelPlayOrPause = null;
        OnClickListenerImpl4 modelPlayNext = null;

        // 0x7f covers all seven bits; if none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the time bit 0x1 plus the model bit 0x20 plus the full bit 0x40. Each later
            // mask follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.timeField
                    modelTimeField = model.timeField;
                }
                // Called even with null, so a replaced or cleared model stops sending changes from
                // its old field in slot 0.
                updateRegistration(0, modelTimeField);
                if (modelTimeField != null) {
                    modelTimeFieldGet = modelTimeField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    // read model.musicField
                    modelMusicField = model.musicField;
                }
                updateRegistration(1, modelMusicField);
                if (modelMusicField != null) {
                    modelMusicFieldGet = modelMusicField.get();
                }
                // A null song leaves the title null, and setText then applies that null to the
                // name view.
                if (modelMusicFieldGet != null) {
                    // read model.musicField.get().title
                    modelMusicFieldTitle = modelMusicFieldGet.title;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (model != null) {
                    // read model.playStateField
                    modelPlayStateField = model.playStateField;
                }
                updateRegistration(2, modelPlayStateField);
                if (modelPlayStateField != null) {
                    // safeUnbox turns a null Boolean into false, so an unset field leaves the
                    // play/pause button unselected.
                    modelPlayStateFieldGet = android.databinding.DynamicUtil.safeUnbox(modelPlayStateField.get());
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (model != null) {
                    // read model.musicFavored
                    modelMusicFavored = model.musicFavored;
                }
                updateRegistration(3, modelMusicFavored);
                if (modelMusicFavored != null) {
                    modelMusicFavoredGet = android.databinding.DynamicUtil.safeUnbox(modelMusicFavored.get());
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (model != null) {
                    // read model.progressField
                    modelProgressField = model.progressField;
                }
                updateRegistration(4, modelProgressField);
                if (modelProgressField != null) {
                    // (int) (model.progressField.get() * 100)
                    modelProgressFieldGetInt100 = (int) (android.databinding.DynamicUtil.safeUnbox(modelProgressField.get()) * 100);
                }
            }
            // Listeners are rebuilt only for a model change or a full refresh. A null model leaves
            // all five null, which clears the buttons' listeners below.
            if ((dirtyFlags & 0x60L) != 0) {
                if (model != null) {
                    // read model::enterApp and the other method references
                    modelEnterApp = (((mModelEnterAppAndroidViewViewOnClickListener == null) ? (mModelEnterAppAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelEnterAppAndroidViewViewOnClickListener).setValue(model));
                    modelSwitchMusicFavor = (((mModelSwitchMusicFavorAndroidViewViewOnClickListener == null) ? (mModelSwitchMusicFavorAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelSwitchMusicFavorAndroidViewViewOnClickListener).setValue(model));
                    modelPlayPrevious = (((mModelPlayPreviousAndroidViewViewOnClickListener == null) ? (mModelPlayPreviousAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelPlayPreviousAndroidViewViewOnClickListener).setValue(model));
                    modelPlayOrPause = (((mModelPlayOrPauseAndroidViewViewOnClickListener == null) ? (mModelPlayOrPauseAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelPlayOrPauseAndroidViewViewOnClickListener).setValue(model));
                    modelPlayNext = (((mModelPlayNextAndroidViewViewOnClickListener == null) ? (mModelPlayNextAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelPlayNextAndroidViewViewOnClickListener).setValue(model));
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTimeFieldGet);
        }
        // All five buttons depend only on the model bit, so they get their listeners together.
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView3.setOnClickListener(modelEnterApp);
            this.mboundView7.setOnClickListener(modelSwitchMusicFavor);
            this.mboundView8.setOnClickListener(modelPlayPrevious);
            this.mboundView9.setOnClickListener(modelPlayOrPause);
            this.mboundView10.setOnClickListener(modelPlayNext);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Hands the cover view and the song, possibly null, to the component's
            // LockViewModel.setCoverImage.
            this.mBindingComponent.getLockViewModel().setCoverImage(this.cover, modelMusicFieldGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.musicName, modelMusicFieldTitle);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.musicProgress, modelProgressFieldGetInt100);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The favourite flag becomes the selected state of the same button whose click calls
            // switchMusicFavor.
            this.mboundView7.setSelected(modelMusicFavoredGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The play state becomes the selected state of the play/pause button.
            this.mboundView9.setSelected(modelPlayStateFieldGet);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LockViewModel value;

        /**
         * Returning null for a null model lets the view's listener be cleared, instead of keeping
         * a listener that holds no model.
         */
        public OnClickListenerImpl setValue(LockViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model's enterApp.
            this.value.enterApp(arg0);
        }
    }

    /**
     * Works the same way as OnClickListenerImpl, forwarding clicks to switchMusicFavor.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LockViewModel value;

        public OnClickListenerImpl1 setValue(LockViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.switchMusicFavor(arg0);
        }
    }

    /**
     * Works the same way, forwarding clicks to playPrevious.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LockViewModel value;

        public OnClickListenerImpl2 setValue(LockViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.playPrevious(arg0);
        }
    }

    /**
     * Works the same way, forwarding clicks to playOrPause.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private LockViewModel value;

        public OnClickListenerImpl3 setValue(LockViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.playOrPause(arg0);
        }
    }

    /**
     * Works the same way, forwarding clicks to playNext.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private LockViewModel value;

        public OnClickListenerImpl4 setValue(LockViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.playNext(arg0);
        }
    }

    @NonNull
    public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the default-component inflate methods, this one takes the component from the
        // caller. That component must supply getLockViewModel, which executeBindings calls to draw
        // the cover.
        return (ActivityLockBinding) DataBindingUtil.inflate(inflater, R.layout.activity_lock, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLockBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other tag, or null, throws.
        if (!"layout/activity_lock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLockBinding(bindingComponent, view);
    }
}
