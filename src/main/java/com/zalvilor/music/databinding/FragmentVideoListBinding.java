/*
 * Connects the video list layout to a VideoListModel. setVideoListModel marks a dirty bit and
 * requests a rebind. executeBindings then copies the model's topic name into the title text and
 * hands the model's adapter to VideoListModel.setAdapter for the list. Of the eleven views, only
 * the title and the list take values from the model. The app bar, header image, overlay, toolbar,
 * loading views and error views are located by id and exposed as fields for the code that owns the
 * binding. Setters and the binding pass share the flag state under the object's lock.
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
 * Binds a topic's video list: header picture and title, toolbar, the list with the model's adapter, loading and error views.
 */
public class FragmentVideoListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.title_iv, 2);
        sViewsWithIds.put(R.id.title_foreground, 3);
        // The indexes skip 4 and 6, which are the bound title text and the video list; those two
        // are placed by their binding tags, not by id.
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.video_list_loading_layout, 7);
        sViewsWithIds.put(R.id.video_list_loading, 8);
        sViewsWithIds.put(R.id.list_error, 9);
        sViewsWithIds.put(R.id.view_retry, 10);
    }

    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.support.design.widget.AppBarLayout appbarLayout;
    @NonNull
    public final android.widget.ImageView titleIv;
    @NonNull
    public final android.view.View titleForeground;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.support.v7.widget.Toolbar toolBar;
    @NonNull
    public final com.zalvilor.music.views.LinearRecyclerView videoList;
    @NonNull
    public final android.widget.FrameLayout videoListLoadingLayout;
    @NonNull
    public final com.zalvilor.music.views.loadingview.AVLoadingIndicatorView videoListLoading;
    @NonNull
    public final android.widget.LinearLayout listError;
    @NonNull
    public final android.widget.TextView viewRetry;
    @Nullable
    private com.zalvilor.music.viewmodels.VideoListModel mVideoListModel;

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven views, at indexes 0 to 10, as read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root, the title and the list clear their tags; views found by id keep theirs.
        this.mboundView0.setTag(null);
        this.appbarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.titleIv = (android.widget.ImageView) bindings[2];
        this.titleForeground = (android.view.View) bindings[3];
        this.titleTv = (android.widget.TextView) bindings[4];
        this.titleTv.setTag(null);
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[5];
        this.videoList = (com.zalvilor.music.views.LinearRecyclerView) bindings[6];
        this.videoList.setTag(null);
        this.videoListLoadingLayout = (android.widget.FrameLayout) bindings[7];
        this.videoListLoading = (com.zalvilor.music.views.loadingview.AVLoadingIndicatorView) bindings[8];
        this.listError = (android.widget.LinearLayout) bindings[9];
        this.viewRetry = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it lies inside the 0x3 mask, so it rebinds the title and
            // the list just as a model change (0x1) does.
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
        // This is the same id that setVideoListModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (42 == variableId) {
            setVideoListModel((com.zalvilor.music.viewmodels.VideoListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoListModel(@Nullable com.zalvilor.music.viewmodels.VideoListModel VideoListModel) {
        this.mVideoListModel = VideoListModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        // Only schedules the work; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.VideoListModel getVideoListModel() {
        return mVideoListModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a later change to mTopicName or mAdapter inside the same model
        // is not shown until the model is set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setter call made during the pass: its bit is set
            // after the clear and triggers another pass.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.VideoListModel videoListModel = mVideoListModel;
        java.lang.String text0 = null;
        com.zalvilor.music.fragments.VideoListAdapter adapter1 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (videoListModel != null) {
                // read videoListModel.mTopicName
                text0 = videoListModel.mTopicName;
            }
            // Both reads depend on the same null test; with no model, the title is cleared and
            // setAdapter receives null.
            if (videoListModel != null) {
                // read videoListModel.mAdapter
                adapter1 = videoListModel.mAdapter;
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, text0);
            com.zalvilor.music.viewmodels.VideoListModel.setAdapter(this.videoList, adapter1);
        }
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one without a tag, throws instead of being
        // bound.
        if (!"layout/fragment_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoListBinding(bindingComponent, view);
    }
}
