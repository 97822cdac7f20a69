/*
 * Connects the video player's header layout to a VideoViewHeadViewModel so the views show the
 * model's observable state and send taps back to it. The constructor maps the inflated views into
 * fields and marks everything dirty. executeBindings then copies the model's name, play state,
 * total, current and loaded values into the text views, seek bar and button drawables, and
 * attaches click listeners. Each observable field owns one bit in mDirtyFlags: onFieldChange sets
 * that bit and the base class schedules another executeBindings, which refreshes only the views
 * tied to the set bits. The static inflate and bind methods are the entry points, and each one
 * ends in the constructor.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.module.video.ProgressParser;
import com.zalvilor.music.viewmodels.VideoViewHeadViewModel;

/**
 * Implements the callback Listener so that the four ids 1 to 4, given to the callbacks in the
 * constructor, all arrive at _internalCallbackOnClick and are routed from there.
 */
public class VideoViewRecycleHeadBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * The layout includes no other layouts, so mapBindings gets null for the included-layout
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by resource id rather than by tag; each id maps
     * to its slot (15 to 19) in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tools_layout, 15);
        sViewsWithIds.put(R.id.music_cover, 16);
        sViewsWithIds.put(R.id.video_view, 17);
        sViewsWithIds.put(R.id.full_screen, 18);
        sViewsWithIds.put(R.id.player_control, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView currentTime;
    @NonNull
    public final android.widget.ImageView favourite;
    @NonNull
    public final android.widget.ImageView fullScreen;
    @NonNull
    public final android.widget.ImageView more;
    @NonNull
    public final android.widget.LinearLayout musicCover;
    @NonNull
    public final android.widget.ImageView musicMode;
    @NonNull
    public final android.widget.TextView musicName;
    @NonNull
    public final android.widget.SeekBar musicProgress;
    @NonNull
    public final android.widget.ImageView musicShuffle;
    @NonNull
    public final android.widget.ImageView nextBtn;
    @NonNull
    public final android.widget.ImageView playBtn;
    @NonNull
    public final android.widget.RelativeLayout playerControl;
    @NonNull
    public final android.widget.ImageView playlist;
    @NonNull
    public final android.widget.ImageView previousBtn;
    @NonNull
    public final android.widget.RelativeLayout toolsLayout;
    @NonNull
    public final android.widget.TextView totalTime;
    @NonNull
    public final android.widget.RelativeLayout videoHead;
    @NonNull
    public final android.widget.Space videoView;
    /**
     * Kept private because nothing outside touches it; executeBindings only attaches the
     * toYotobePlay listener to it.
     */
    @NonNull
    private final android.widget.LinearLayout yotobeLayout;
    // variables
    @Nullable
    private VideoViewHeadViewModel mModel;
    /**
     * Only stored and returned. setView marks nothing dirty, and executeBindings never reads it.
     */
    @Nullable
    private View mView;
    /**
     * Each wraps this binding with a source id: close gets 1, playlist gets 2, favourite gets 3
     * and more gets 4. These ids select the case in _internalCallbackOnClick, which reads mModel
     * at click time, so these listeners never need re-binding.
     */
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback26;
    // listeners
    private OnClickListenerImpl3 mModelPlayNextAndroidViewViewOnClickListener;
    /**
     * These listener objects are created on the first bind with a non-null model and re-pointed at
     * the current model on later binds, so a rebind does not allocate new listeners.
     */
    private OnClickListenerImpl4 mModelPlayOrPauseAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelPlayPreviousAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mModelSetLoopPlayAndroidViewViewOnClickListener;
    private OnClickListenerImpl mModelSetShufflePlayAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mModelToYotobePlayAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 6 given to the superclass is the number of observable fields it tracks, matching local
     * field ids 0 to 5 in onFieldChange and updateRegistration.
     */
    public VideoViewRecycleHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        // Fills 20 slots: slots 0 to 14 come from tagged views and slots 15 to 19 come from the
        // ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[1];
        // Clearing the tag removes the marker mapBindings used to find this view; every tagged
        // view is cleared the same way below.
        this.close.setTag(null);
        this.currentTime = (android.widget.TextView) bindings[8];
        this.currentTime.setTag(null);
        this.favourite = (android.widget.ImageView) bindings[3];
        this.favourite.setTag(null);
        this.fullScreen = (android.widget.ImageView) bindings[18];
        this.more = (android.widget.ImageView) bindings[4];
        this.more.setTag(null);
        this.musicCover = (android.widget.LinearLayout) bindings[16];
        this.musicMode = (android.widget.ImageView) bindings[10];
        this.musicMode.setTag(null);
        this.musicName = (android.widget.TextView) bindings[6];
        this.musicName.setTag(null);
        this.musicProgress = (android.widget.SeekBar) bindings[7];
        this.musicProgress.setTag(null);
        this.musicShuffle = (android.widget.ImageView) bindings[14];
        this.musicShuffle.setTag(null);
        this.nextBtn = (android.widget.ImageView) bindings[13];
        this.nextBtn.setTag(null);
        this.playBtn = (android.widget.ImageView) bindings[12];
        this.playBtn.setTag(null);
        this.playerControl = (android.widget.RelativeLayout) bindings[19];
        this.playlist = (android.widget.ImageView) bindings[2];
        this.playlist.setTag(null);
        this.previousBtn = (android.widget.ImageView) bindings[11];
        this.previousBtn.setTag(null);
        this.toolsLayout = (android.widget.RelativeLayout) bindings[15];
        this.totalTime = (android.widget.TextView) bindings[9];
        this.totalTime.setTag(null);
        this.videoHead = (android.widget.RelativeLayout) bindings[0];
        this.videoHead.setTag(null);
        this.videoView = (android.widget.Space) bindings[17];
        this.yotobeLayout = (android.widget.LinearLayout) bindings[5];
        this.yotobeLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Must run after the four callbacks exist, because the first executeBindings (flag 0x100)
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x100 is set only here, and every section mask in
                // executeBindings includes it, so the next pass refreshes all views and attaches
                // the fixed callbacks.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it on the spot, so several invalidations in
        // a row lead to one binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any bit is still set; executeBindings resets the flags to zero under the
        // same lock.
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
        // Accepts only the two variable ids used by this layout: 43 for view and 21 for model. Any
        // other id returns false so the caller knows the variable does not belong here.
        if (43 == variableId) {
            setView((View) variable);
        }
        else if (21 == variableId) {
            setModel((com.zalvilor.music.viewmodels.VideoViewHeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable View View) {
        this.mView = View;
    }
    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Bit 0x80 is in every section mask except the one for the fixed callbacks. A new model
     * therefore re-reads and re-registers all six fields and re-points all six model listeners.
     */
    public void setModel(@Nullable VideoViewHeadViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the model property changed, separately from
        // scheduling the view refresh.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public VideoViewHeadViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelNameField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPlayStateField((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelTotalField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelCurrentField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelFavorField((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelLoadedField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six handlers only ORs its own bit (0x1 for name up to 0x20 for loaded) into
     * mDirtyFlags. fieldId 0 is the whole-value change that ObservableField.set reports, and the
     * new value is read later in executeBindings.
     */
    private boolean onChangeModelNameField(android.databinding.ObservableField<java.lang.String> ModelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlayStateField(android.databinding.ObservableField<java.lang.Boolean> ModelPlayStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTotalField(android.databinding.ObservableField<java.lang.Integer> ModelTotalField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentField(android.databinding.ObservableField<java.lang.Integer> ModelCurrentField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFavorField(android.databinding.ObservableField<java.lang.Boolean> ModelFavorField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadedField(android.databinding.ObservableField<java.lang.Integer> ModelLoadedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        Drawable playBtnDrawable = null;
        View.OnClickListener modelSetShufflePlayAndroidViewViewOnClickListener = null;
        View.OnClickListener modelSetLoopPlayAndroidViewViewOnClickListener = null;
        int currentValue = 0;
        Integer modelCurrentFieldGet = null;
        Integer modelLoadedFieldGet = null;
        ObservableField<String> modelNameField = null;
        ObservableField<Boolean> modelPlayStateField = null;
        VideoViewHeadViewModel model = mModel;
        int loadedValue = 0;
        String totalText = null;
        View.OnClickListener modelPlayPreviousAndroidViewViewOnClickListener = null;
        Integer modelTotalFieldGet = null;
        Boolean modelPlayStateFieldGet = null;
        ObservableField<Integer> modelTotalField = null;
        View.OnClickListener modelPlayNextAndroidViewViewOnClickListener = null;
        ObservableField<Integer> modelCurrentField = null;
        String currentText = null;
        View.OnClickListener modelPlayOrPauseAndroidViewViewOnClickListener = null;
        Boolean modelFavorFieldGet = null;
        ObservableField<Boolean> modelFavorField = null;
        int totalValue = 0;
        View.OnClickListener modelToYotobePlayAndroidViewViewOnClickListener = null;
        String modelNameFieldGet = null;
        Drawable favouriteDrawable = null;
        ObservableField<Integer> modelLoadedField = null;

        // 0x1bf covers field bits 0 to 5, the model bit and the full-refresh bit. It leaves out
        // 0x40 (view), so a pass started only by the view variable skips all model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Listeners are rebuilt only when the model was replaced or everything was
            // invalidated. With a null model, the six local listeners stay null and the buttons at
            // the 0x180 section lose their handlers.
            if ((dirtyFlags & 0x180L) != 0 && model != null) {
                OnClickListenerImpl impl;
                if (mModelSetShufflePlayAndroidViewViewOnClickListener == null) {
                    impl = new OnClickListenerImpl();
                    mModelSetShufflePlayAndroidViewViewOnClickListener = impl;
                } else {
                    impl = mModelSetShufflePlayAndroidViewViewOnClickListener;
                }
                // setValue returns the same object for a non-null model, so the field and the
                // local refer to one reused listener.
                modelSetShufflePlayAndroidViewViewOnClickListener = impl.setValue(model);
                OnClickListenerImpl1 impl1;
                if (mModelSetLoopPlayAndroidViewViewOnClickListener == null) {
                    impl1 = new OnClickListenerImpl1();
                    mModelSetLoopPlayAndroidViewViewOnClickListener = impl1;
                } else {
                    impl1 = mModelSetLoopPlayAndroidViewViewOnClickListener;
                }
                modelSetLoopPlayAndroidViewViewOnClickListener = impl1.setValue(model);
                OnClickListenerImpl2 impl2;
                if (mModelPlayPreviousAndroidViewViewOnClickListener == null) {
                    impl2 = new OnClickListenerImpl2();
                    mModelPlayPreviousAndroidViewViewOnClickListener = impl2;
                } else {
                    impl2 = mModelPlayPreviousAndroidViewViewOnClickListener;
                }
                modelPlayPreviousAndroidViewViewOnClickListener = impl2.setValue(model);
                OnClickListenerImpl3 impl3;
                if (mModelPlayNextAndroidViewViewOnClickListener == null) {
                    impl3 = new OnClickListenerImpl3();
                    mModelPlayNextAndroidViewViewOnClickListener = impl3;
                } else {
                    impl3 = mModelPlayNextAndroidViewViewOnClickListener;
                }
                modelPlayNextAndroidViewViewOnClickListener = impl3.setValue(model);
                OnClickListenerImpl4 impl4;
                if (mModelPlayOrPauseAndroidViewViewOnClickListener == null) {
                    impl4 = new OnClickListenerImpl4();
                    mModelPlayOrPauseAndroidViewViewOnClickListener = impl4;
                } else {
                    impl4 = mModelPlayOrPauseAndroidViewViewOnClickListener;
                }
                modelPlayOrPauseAndroidViewViewOnClickListener = impl4.setValue(model);
                OnClickListenerImpl5 impl5;
                if (mModelToYotobePlayAndroidViewViewOnClickListener == null) {
                    impl5 = new OnClickListenerImpl5();
                    mModelToYotobePlayAndroidViewViewOnClickListener = impl5;
                } else {
                    impl5 = mModelToYotobePlayAndroidViewViewOnClickListener;
                }
                modelToYotobePlayAndroidViewViewOnClickListener = impl5.setValue(model);
            }
            // Each block follows the same steps: take the field object from the model, move the
            // observer registration to it, then read its value. For example, dirtyFlags 0x1 runs
            // only this block and the musicName write below.
            if ((dirtyFlags & 0x181L) != 0) {
                if (model != null) {
                    // read model::nameField
                    modelNameField = model.nameField;
                }
                // Moves slot 0's observer from any earlier field object to this one; with a null
                // field, slot 0 is left unobserved.
                updateRegistration(0, modelNameField);
                if (modelNameField != null) {
                    // read model::nameField.get()
                    modelNameFieldGet = modelNameField.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (model != null) {
                    // read model::playStateField
                    modelPlayStateField = model.playStateField;
                }
                updateRegistration(1, modelPlayStateField);
                if (modelPlayStateField != null) {
                    // read model::playStateField.get()
                    modelPlayStateFieldGet = modelPlayStateField.get();
                }
                // A null state (no model or unset field) unboxes to false, so the button shows the
                // play drawable.
                boolean playStateValue = DynamicUtil.safeUnbox(modelPlayStateFieldGet);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (playStateValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // playing shows the pause drawable, paused shows the play drawable
                if (playStateValue) {
                    playBtnDrawable = getDrawableFromResource(playBtn, R.drawable.pass_btn_big);
                } else {
                    playBtnDrawable = getDrawableFromResource(playBtn, R.drawable.play_btn_big);
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (model != null) {
                    // read model::totalField
                    modelTotalField = model.totalField;
                }
                updateRegistration(2, modelTotalField);
                if (modelTotalField != null) {
                    // read model::totalField.get()
                    modelTotalFieldGet = modelTotalField.get();
                }
                // A null total becomes 0. That value sets both the seek bar maximum and the
                // formatted total-time text below.
                totalValue = DynamicUtil.safeUnbox(modelTotalFieldGet);
                totalText = ProgressParser.parseProgress(totalValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (model != null) {
                    // read model::currentField
                    modelCurrentField = model.currentField;
                }
                updateRegistration(3, modelCurrentField);
                if (modelCurrentField != null) {
                    // read model::currentField.get()
                    modelCurrentFieldGet = modelCurrentField.get();
                }
                // The same value drives the seek bar progress and the current-time text, so the
                // two always match after a pass.
                currentValue = DynamicUtil.safeUnbox(modelCurrentFieldGet);
                currentText = ProgressParser.parseProgress(currentValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (model != null) {
                    // read model::favorField
                    modelFavorField = model.favorField;
                }
                updateRegistration(4, modelFavorField);
                if (modelFavorField != null) {
                    // read model::favorField.get()
                    modelFavorFieldGet = modelFavorField.get();
                }
                boolean favorValue = DynamicUtil.safeUnbox(modelFavorFieldGet);
                if ((dirtyFlags & 0x190L) != 0) {
                    if (favorValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // A true favour flag shows the like drawable and false or null shows unlike,
                // mirroring the play button logic.
                if (favorValue) {
                    favouriteDrawable = getDrawableFromResource(favourite, R.drawable.like);
                } else {
                    favouriteDrawable = getDrawableFromResource(favourite, R.drawable.unlike);
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (model != null) {
                    // read model::loadedField
                    modelLoadedField = model.loadedField;
                }
                updateRegistration(5, modelLoadedField);
                if (modelLoadedField != null) {
                    // read model::loadedField.get()
                    modelLoadedFieldGet = modelLoadedField.get();
                }
                // A null loaded value becomes 0 and is shown as the seek bar's secondary progress.
                loadedValue = DynamicUtil.safeUnbox(modelLoadedFieldGet);
            }
        }
        // Only a full invalidate sets 0x100, so the four fixed callbacks are attached once per
        // invalidateAll and not on each field change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.close.setOnClickListener(mCallback25);
            this.favourite.setOnClickListener(mCallback23);
            this.more.setOnClickListener(mCallback26);
            this.playlist.setOnClickListener(mCallback24);
        }
        // Each view write uses the same mask as the read that produced its value, so a view whose
        // inputs did not change is never rewritten. For example, 0x8 touches only currentTime and
        // the progress.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.currentTime, currentText);
            SeekBarBindingAdapter.setProgress(this.musicProgress, currentValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.favourite, favouriteDrawable);
        }
        // Uses the locals filled at the 0x180 block. When the model is null they are all null,
        // which removes the listeners from these six views.
        if ((dirtyFlags & 0x180L) != 0) {
            this.yotobeLayout.setOnClickListener(modelToYotobePlayAndroidViewViewOnClickListener);
            this.musicMode.setOnClickListener(modelSetLoopPlayAndroidViewViewOnClickListener);
            this.musicShuffle.setOnClickListener(modelSetShufflePlayAndroidViewViewOnClickListener);
            this.nextBtn.setOnClickListener(modelPlayNextAndroidViewViewOnClickListener);
            this.playBtn.setOnClickListener(modelPlayOrPauseAndroidViewViewOnClickListener);
            this.previousBtn.setOnClickListener(modelPlayPreviousAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.musicName, modelNameFieldGet);
        }
        // Sets the seek bar maximum and the total-time text from the one totalValue, so the two
        // stay consistent.
        if ((dirtyFlags & 0x184L) != 0) {
            this.musicProgress.setMax(totalValue);
            TextViewBindingAdapter.setText(this.totalTime, totalText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.musicProgress.setSecondaryProgress(loadedValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playBtn, playBtnDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a tap by the source id fixed in the constructor. Each case copies mModel once, so
        // the null check and the call use the same object, and a tap with no model does nothing.
        switch(sourceId) {
            // Id 1 belongs to the close button.
            case 1: {
                // localize variables for thread safety
                // model
                com.zalvilor.music.viewmodels.VideoViewHeadViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickCloseView();
                }
                break;
            }
            // Id 2 belongs to the playlist button.
            case 2: {
                // localize variables for thread safety
                // model
                com.zalvilor.music.viewmodels.VideoViewHeadViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.OnClickVideoList();
                }
                break;
            }
            // Id 3 belongs to the favourite button.
            case 3: {
                // localize variables for thread safety
                // model
                com.zalvilor.music.viewmodels.VideoViewHeadViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickFavourite();
                }
                break;
            }
            // Id 4 belongs to the more button.
            case 4: {
                // localize variables for thread safety
                // model
                com.zalvilor.music.viewmodels.VideoViewHeadViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.OnMoreClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static VideoViewRecycleHeadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VideoViewRecycleHeadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs the binding, attaching to root only
        // when attachToRoot is true.
        return (VideoViewRecycleHeadBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zalvilor.music.R.layout.video_view_recycle_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VideoViewRecycleHeadBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VideoViewRecycleHeadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the resulting root view through bind.
        return bind(inflater.inflate(com.zalvilor.music.R.layout.video_view_recycle_head, null, false), bindingComponent);
    }
    @NonNull
    public static VideoViewRecycleHeadBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VideoViewRecycleHeadBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, or a view with no tag, throws before
        // a binding is built.
        if (!"layout/video_view_recycle_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoViewRecycleHeadBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private VideoViewHeadViewModel value;

        /**
         * Returns null for a null model. executeBindings then detaches the listener instead of
         * attaching one whose onClick would call through a null value.
         */
        public OnClickListenerImpl5 setValue(VideoViewHeadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Passes the tapped view straight to the model's method of the same purpose.
         */
        @Override
        public void onClick(View arg0) {
            value.toYotobePlay(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl5, but calls playOrPause; attached to playBtn.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private VideoViewHeadViewModel value;

        public OnClickListenerImpl4 setValue(VideoViewHeadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.playOrPause(arg0);
        }
    }

    /**
     * Same pattern, calling playNext; attached to nextBtn.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private VideoViewHeadViewModel value;

        public OnClickListenerImpl3 setValue(VideoViewHeadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.playNext(arg0);
        }
    }

    /**
     * Same pattern, calling playPrevious; attached to previousBtn.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private VideoViewHeadViewModel value;

        public OnClickListenerImpl2 setValue(VideoViewHeadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.playPrevious(arg0);
        }
    }

    /**
     * Same pattern, calling setLoopPlay; attached to musicMode.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private VideoViewHeadViewModel value;

        public OnClickListenerImpl1 setValue(VideoViewHeadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.setLoopPlay(arg0);
        }
    }

    /**
     * Same pattern, calling setShufflePlay; attached to musicShuffle.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private VideoViewHeadViewModel value;

        public OnClickListenerImpl setValue(VideoViewHeadViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.setShufflePlay(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.nameField
        flag 1 (0x2L): model.playStateField
        flag 2 (0x4L): model.totalField
        flag 3 (0x8L): model.currentField
        flag 4 (0x10L): model.favorField
        flag 5 (0x20L): model.loadedField
        flag 6 (0x40L): view
        flag 7 (0x80L): model
        flag 8 (0x100L): null
        flag 9 (0x200L): !model.playStateField.get()
        flag 10 (0x400L): model.playStateField.get()
        flag 11 (0x800L): !model.favorField.get()
        flag 12 (0x1000L): model.favorField.get()
    flag mapping end*/
}
