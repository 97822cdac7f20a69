/*
 * Binds one fragment_home_firstitem row to a FragmentHomeItemMode: the channelText TextView shows
 * the model's cloudChannel.title and a tap on the titleBar layout calls the model's click method.
 * setHomeFragmentMode, or setVariable under id 17, stores the model, marks bit 0x1 and requests a
 * rebind; the next executeBindings reads the model once and sets both the listener and the text.
 * One OnClickListenerImpl is created lazily and retargeted each pass, so rebinding a recycled row
 * to another model moves clicks to that model. The arrow image and the inner RecyclerView are only
 * looked up by id.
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
 * Binds one home channel row: the title bar (its click goes to the model) with the channel's title, and the topic list.
 */
public class FragmentHomeFirstitemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // arrow_right and artist_list take slots 3 and 4 by id; the title bar and its text are
        // tagged slots 1 and 2.
        sViewsWithIds.put(R.id.arrow_right, 3);
        sViewsWithIds.put(R.id.artist_list, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView channelText;
    @NonNull
    public final android.widget.ImageView arrowRight;
    @NonNull
    public final android.support.v7.widget.RecyclerView artistList;
    /**
     * The row's current model; null until set, and null again if a caller sets null.
     */
    @Nullable
    private com.zalvilor.music.viewmodels.FragmentHomeItemMode mHomeFragmentMode;
    /**
     * Created on the first pass that has a model, then reused for every later pass.
     */
    private OnClickListenerImpl mHomeFragmentModeClickListener;

    private long mDirtyFlags = -1L;

    public FragmentHomeFirstitemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, titleBar 1, channelText 2, arrowRight 3, artistList 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (android.widget.RelativeLayout) bindings[1];
        // titleBar and channelText were found by binding tags, which are cleared here; the
        // id-found views keep theirs.
        this.titleBar.setTag(null);
        this.channelText = (android.widget.TextView) bindings[2];
        this.channelText.setTag(null);
        this.arrowRight = (android.widget.ImageView) bindings[3];
        this.artistList = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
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
        // Id 17 is the only accepted id; a value that is not a FragmentHomeItemMode makes the cast
        // throw.
        if (17 == variableId) {
            setHomeFragmentMode((com.zalvilor.music.viewmodels.FragmentHomeItemMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeFragmentMode(@Nullable com.zalvilor.music.viewmodels.FragmentHomeItemMode HomeFragmentMode) {
        this.mHomeFragmentMode = HomeFragmentMode;
        synchronized (this) {
            // ORed so a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.FragmentHomeItemMode getHomeFragmentMode() {
        return mHomeFragmentMode;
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
            // Take and clear the flags under the lock; a setter during the pass re-marks its bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.FragmentHomeItemMode homeFragmentMode = mHomeFragmentMode;
        OnClickListenerImpl homeFragmentModeClick = null;
        java.lang.String text0 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (homeFragmentMode != null) {
                // read homeFragmentMode::click
                homeFragmentModeClick = (mHomeFragmentModeClickListener == null ? (mHomeFragmentModeClickListener = new OnClickListenerImpl()) : mHomeFragmentModeClickListener).setValue(homeFragmentMode);
            }
            // Both the model and its cloudChannel must be present; if either is null the title
            // stays null, so a model with no channel leaves channelText empty.
            if (homeFragmentMode != null && homeFragmentMode.cloudChannel != null) {
                // read homeFragmentMode.cloudChannel.title
                text0 = homeFragmentMode.cloudChannel.title;
            }
            // A null listener, when there is no model, leaves the title bar without a click
            // handler.
            this.titleBar.setOnClickListener(homeFragmentModeClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.channelText, text0);
        }
    }

    /**
     * Forwards a click to the stored model's click method with the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.zalvilor.music.viewmodels.FragmentHomeItemMode value;

        public OnClickListenerImpl setValue(com.zalvilor.music.viewmodels.FragmentHomeItemMode value) {
            this.value = value;
            // Null for a null model, so the caller sets no listener instead of one with nothing to
            // call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.click(arg0);
        }
    }

    @NonNull
    public static FragmentHomeFirstitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast assumes the library maps this layout to this class; with attachToRoot false the
        // parent only provides layout params and the row is not added to it.
        return (FragmentHomeFirstitemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_firstitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFirstitemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this layout's marker, including a null tag.
        if (!"layout/fragment_home_firstitem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeFirstitemBinding(bindingComponent, view);
    }
}
