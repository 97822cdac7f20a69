/*
 * Binds the fragment_settings layout to a SettingsViewModel. Seven clickable rows call matching
 * model methods, and four SwitchCompat views mirror ObservableBoolean fields. One TextView shows
 * the observable country string and another shows the model's version. The five observables are
 * registered under local ids 0 to 4, and onFieldChange turns a change in one of them into a dirty
 * bit. executeBindings snapshots and clears the bits, re-reads and re-registers only the fields
 * whose bits are set, then writes those values to the views. Every click passes through
 * _internalCallbackOnClick by source id and does nothing while no model is set.
 */
package com.zalvilor.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.viewmodels.SettingsViewModel;

public class FragmentSettingsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalvilor.music.R.id.root_view, 14);
        sViewsWithIds.put(com.zalvilor.music.R.id.setting_download_text, 15);
        sViewsWithIds.put(com.zalvilor.music.R.id.setting_download_desc, 16);
        sViewsWithIds.put(com.zalvilor.music.R.id.view_network_text, 17);
        sViewsWithIds.put(com.zalvilor.music.R.id.setting_sleep_timer, 18);
        sViewsWithIds.put(com.zalvilor.music.R.id.textView, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView settingDownloadDesc;
    @NonNull
    public final android.widget.TextView settingDownloadText;
    @NonNull
    public final android.support.v7.widget.SwitchCompat settingFloatingWindowSwitch;
    @NonNull
    public final android.widget.RelativeLayout settingLanguage;
    @NonNull
    public final android.widget.RelativeLayout settingLocation;
    @NonNull
    public final android.widget.TextView settingLocationName;
    @NonNull
    public final android.support.v7.widget.SwitchCompat settingLockScreenSwitch;
    @NonNull
    public final android.support.v7.widget.SwitchCompat settingMetadataSwitch;
    @NonNull
    public final android.support.v7.widget.SwitchCompat settingNetworkSwitch;
    @NonNull
    public final android.widget.TextView settingSleepTimer;
    @NonNull
    public final android.widget.RelativeLayout settingTimer;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView viewNetworkText;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.RelativeLayout row1;
    @NonNull
    private final android.widget.TextView versionText;
    @NonNull
    private final android.widget.RelativeLayout row3;
    @NonNull
    private final android.widget.RelativeLayout row5;
    @NonNull
    private final android.widget.RelativeLayout row7;
    // variables
    @Nullable
    private SettingsViewModel mModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Listener-to-source-id mapping: mCallback12 through mCallback18 carry ids 1 through 7 in
     * order, and _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Bits: 0x1 country, 0x2 lock screen, 0x4 floating window, 0x8 network, 0x10 metadata, 0x20
     * new model, 0x40 full refresh. The initial -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves five observable slots, matching the local ids 0 to 4 that executeBindings
        // passes to updateRegistration and onFieldChange switches on.
        super(bindingComponent, root, 5);
        // Twenty slots, 0 to 19. Slots 0 to 13 come from tagged views and 14 to 19 from the id
        // table.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.row1 = (android.widget.RelativeLayout) bindings[1];
        this.row1.setTag(null);
        this.versionText = (android.widget.TextView) bindings[13];
        this.versionText.setTag(null);
        this.row3 = (android.widget.RelativeLayout) bindings[3];
        this.row3.setTag(null);
        this.row5 = (android.widget.RelativeLayout) bindings[5];
        this.row5.setTag(null);
        this.row7 = (android.widget.RelativeLayout) bindings[7];
        this.row7.setTag(null);
        // Views found by id keep their tags. Only the tag-located views above and below have their
        // tags cleared after capture.
        this.rootView = (android.widget.LinearLayout) bindings[14];
        this.settingDownloadDesc = (android.widget.TextView) bindings[16];
        this.settingDownloadText = (android.widget.TextView) bindings[15];
        this.settingFloatingWindowSwitch = (android.support.v7.widget.SwitchCompat) bindings[8];
        this.settingFloatingWindowSwitch.setTag(null);
        this.settingLanguage = (android.widget.RelativeLayout) bindings[9];
        this.settingLanguage.setTag(null);
        this.settingLocation = (android.widget.RelativeLayout) bindings[10];
        this.settingLocation.setTag(null);
        this.settingLocationName = (android.widget.TextView) bindings[11];
        this.settingLocationName.setTag(null);
        this.settingLockScreenSwitch = (android.support.v7.widget.SwitchCompat) bindings[6];
        this.settingLockScreenSwitch.setTag(null);
        this.settingMetadataSwitch = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.settingMetadataSwitch.setTag(null);
        this.settingNetworkSwitch = (android.support.v7.widget.SwitchCompat) bindings[4];
        this.settingNetworkSwitch.setTag(null);
        this.settingSleepTimer = (android.widget.TextView) bindings[18];
        this.settingTimer = (android.widget.RelativeLayout) bindings[12];
        this.settingTimer.setTag(null);
        this.textView = (android.widget.TextView) bindings[19];
        this.viewNetworkText = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 7);
        // Comes after the listeners are built, so the first pass under bit 0x40 attaches non-null
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this single bit refreshes
                // everything. For example, 0x40 & 0x61 is non-zero, so the country text is read
                // and written.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 21 is the id of the "model" variable
            if (21 == variableId) {
                setModel((SettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable SettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is in each value mask but not in the listener mask. A new model re-reads
            // all fields, but listeners are not re-attached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public SettingsViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration for that observable. A true result
        // reports that the change set a dirty bit; an unknown id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMCurCountry((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMLockScreenBool((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelMFloatingWindowBool((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelMNetworkBool((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelMMetaBool((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMCurCountry(android.databinding.ObservableField<java.lang.String> ModelMCurCountry, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField or ObservableBoolean reports when
        // set. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMLockScreenBool(android.databinding.ObservableBoolean ModelMLockScreenBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMFloatingWindowBool(android.databinding.ObservableBoolean ModelMFloatingWindowBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMNetworkBool(android.databinding.ObservableBoolean ModelMNetworkBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMMetaBool(android.databinding.ObservableBoolean ModelMMetaBool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        android.databinding.ObservableField<java.lang.String> modelMCurCountry = null;
        android.databinding.ObservableBoolean modelMLockScreenBool = null;
        com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;
        boolean modelMLockScreenBoolGet = false;
        android.databinding.ObservableBoolean modelMFloatingWindowBool = null;
        java.lang.String modelVersion = null;
        java.lang.String modelMCurCountryGet = null;
        boolean modelMFloatingWindowBoolGet = false;
        boolean modelMNetworkBoolGet = false;
        android.databinding.ObservableBoolean modelMNetworkBool = null;
        android.databinding.ObservableBoolean modelMMetaBool = null;
        boolean modelMMetaBoolGet = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: if only the lock-screen flag changed, dirtyFlags is 0x2 and 0x2 & 0x61 is
            // 0, so this block is skipped and the country text is left alone.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (model != null) {
                        // read model.mCurCountry
                        modelMCurCountry = model.mCurCountry;
                    }
                    // Runs even when the field is null, which replaces or drops whatever
                    // observable was registered at id 0 under the previous model.
                    updateRegistration(0, modelMCurCountry);


                    // A null field leaves the text null, so the TextView is set to null.
                    if (modelMCurCountry != null) {
                        // read model.mCurCountry.get()
                        modelMCurCountryGet = modelMCurCountry.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (model != null) {
                        // read model.mLockScreenBool
                        modelMLockScreenBool = model.mLockScreenBool;
                    }
                    updateRegistration(1, modelMLockScreenBool);


                    if (modelMLockScreenBool != null) {
                        // read model.mLockScreenBool.get()
                        modelMLockScreenBoolGet = modelMLockScreenBool.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (model != null) {
                        // read model.mFloatingWindowBool
                        modelMFloatingWindowBool = model.mFloatingWindowBool;
                    }
                    updateRegistration(2, modelMFloatingWindowBool);


                    if (modelMFloatingWindowBool != null) {
                        // read model.mFloatingWindowBool.get()
                        modelMFloatingWindowBoolGet = modelMFloatingWindowBool.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (model != null) {
                        // read model.mNetworkBool
                        modelMNetworkBool = model.mNetworkBool;
                    }
                    updateRegistration(3, modelMNetworkBool);


                    if (modelMNetworkBool != null) {
                        // read model.mNetworkBool.get()
                        modelMNetworkBoolGet = modelMNetworkBool.get();
                    }
            }
            // The version is not observable. It is re-read only for a new model or a full refresh,
            // so a later change to it shows only after setModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (model != null) {
                        // read model.version
                        modelVersion = model.getVersion();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (model != null) {
                        // read model.mMetaBool
                        modelMMetaBool = model.mMetaBool;
                    }
                    updateRegistration(4, modelMMetaBool);


                    if (modelMMetaBool != null) {
                        // read model.mMetaBool.get()
                        modelMMetaBoolGet = modelMMetaBool.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh. They need no re-attaching when the model
        // changes because each click reads mModel at that moment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.row1.setOnClickListener(mCallback12);
            this.row3.setOnClickListener(mCallback13);
            this.row5.setOnClickListener(mCallback14);
            this.row7.setOnClickListener(mCallback15);
            this.settingLanguage.setOnClickListener(mCallback16);
            this.settingLocation.setOnClickListener(mCallback17);
            this.settingTimer.setOnClickListener(mCallback18);
        }
        // Each write uses the same mask as the read above it, so a view is written only with a
        // value read in this pass and not with a default.
        if ((dirtyFlags & 0x60L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, modelVersion);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingFloatingWindowSwitch, modelMFloatingWindowBoolGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.settingLocationName, modelMCurCountryGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingLockScreenSwitch, modelMLockScreenBoolGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingMetadataSwitch, modelMMetaBoolGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingNetworkSwitch, modelMNetworkBoolGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 7 map to row1, row3, row5, row7, settingLanguage, settingLocation and
        // settingTimer. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                boolean modelJavaLangObjectNull = false;
                // The model is read at click time, so a click before any setModel, or after
                // setModel(null), is ignored.
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 1 comes from row1, which holds the metadata switch.
                    model.onMetadataTextClick();
                }
                break;
            }
            case 2: {
                boolean modelJavaLangObjectNull = false;
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 2 comes from row3.
                    model.onNetworkTextClick();
                }
                break;
            }
            case 3: {
                boolean modelJavaLangObjectNull = false;
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 3 comes from row5.
                    model.onLockscreenClick();
                }
                break;
            }
            case 4: {
                boolean modelJavaLangObjectNull = false;
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 4 comes from row7.
                    model.onFloatingWindowClick();
                }
                break;
            }
            case 5: {
                boolean modelJavaLangObjectNull = false;
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 5 comes from the settingLanguage row.
                    model.onLanguageClick();
                }
                break;
            }
            case 6: {
                boolean modelJavaLangObjectNull = false;
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 6 comes from the settingLocation row.
                    model.onContentLocationClick();
                }
                break;
            }
            case 7: {
                boolean modelJavaLangObjectNull = false;
                com.zalvilor.music.viewmodels.SettingsViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source id 7 comes from the settingTimer row.
                    model.onSleepTimerClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSettingsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zalvilor.music.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(com.zalvilor.music.R.layout.fragment_settings, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry "layout/fragment_settings_0". Any other tag, including null, throws
        // a RuntimeException that names the tag found.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
}
