/*
 * Binds a video list row: the CloudMedia's Title goes into videoTitle, and its thumbnail URL is
 * handed to ImageUtil.VideoImageLoader for videoImage. Setting the data marks bit 0x1 and
 * schedules a rebind. executeBindings redraws both views when that bit or the full-invalidation
 * bit 0x2 is present. No click handling is bound here; contentView is exposed for callers.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.utils.ImageUtil;

import music.commonlibrary.cloudDataSource.CloudMedia;

public class ItemVideoListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Left empty, because every view here is found through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    @NonNull
    public final RelativeLayout contentView;
    @NonNull
    public final TextView videoTitle;
    @NonNull
    public final ImageView videoImage;
    @Nullable
    private CloudMedia mVideoListData;

    private long mDirtyFlags = -1L;

    public ItemVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots are 0 for the root, 1 for the title and 2 for the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentView = (RelativeLayout) bindings[0];
        this.contentView.setTag(null);
        this.videoTitle = (TextView) bindings[1];
        this.videoTitle.setTag(null);
        this.videoImage = (ImageView) bindings[2];
        this.videoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, and it also satisfies the 0x3 mask in
            // executeBindings, so the first pass draws both views.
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
        if (41 == variableId) {
            setVideoListData((CloudMedia) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoListData(@Nullable CloudMedia VideoListData) {
        this.mVideoListData = VideoListData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        // Observers hear of the change first; the views update on the scheduled pass.
        super.requestRebind();
    }

    @Nullable
    public CloudMedia getVideoListData() {
        return mVideoListData;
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
            mDirtyFlags = 0;
        }
        CloudMedia videoListData = mVideoListData;
        String videoListDataTitle = null;
        String videoListDataThumbnailsURL = null;
        // Mask 0x3 matches both a new data object (0x1) and a full invalidation (0x2), so either
        // redraws the title and image together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (videoListData != null) {
                // read videoListData.Title
                videoListDataTitle = videoListData.Title;
                // read videoListData.Thumbnails.URL
                if (videoListData.Thumbnails != null) {
                    // A missing Thumbnails object yields a null URL rather than an exception. For
                    // example, data whose Thumbnails is null still sets its Title and passes null
                    // to the loader.
                    videoListDataThumbnailsURL = videoListData.Thumbnails.URL;
                }
            }
            // This runs even when the data is null, writing a null text so the previous title is
            // replaced.
            TextViewBindingAdapter.setText(this.videoTitle, videoListDataTitle);
            // The loader receives whatever URL was found, including null; what it does with null
            // is decided inside ImageUtil.
            ImageUtil.VideoImageLoader(this.videoImage, videoListDataThumbnailsURL);
        }
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.item_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_video_list_0".equals(view.getTag())) {
            // The tag must name this layout's root; a root already bound here has had its tag
            // cleared and fails.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoListBinding(bindingComponent, view);
    }
}
