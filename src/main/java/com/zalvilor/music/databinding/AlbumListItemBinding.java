/*
 * Binds one album row: the round image and album name come from a DbAlbum, the image size from the
 * adapter, and clicks on the row or on the image go to an AlbumItemClick handler. Each of the four
 * setters stores its value, sets one dirty bit, notifies observers and requests a rebind;
 * executeBindings then applies only the view updates whose bits are set. The two click listeners
 * are created once in the constructor and attached only on a full invalidation, and they read the
 * handler, fragment and album from the fields at click time. No observable fields are watched, so
 * changes inside a DbAlbum show only after setAlbumData or invalidateAll.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.AlbumListAdapter;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.viewmodels.AlbumItemClick;
import com.zalvilor.music.views.RoundImageView;

import music.commonlibrary.datasource.bean.DbAlbum;

public class AlbumListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @NonNull
    public final RoundImageView albumImg;
    @NonNull
    public final RelativeLayout albumItemLayout;
    @NonNull
    public final TextView albumName;
    @NonNull
    public final TextView artistName;
    @Nullable
    private AlbumItemClick mAlbumItemClick;
    @Nullable
    private SupportFragment mFragment;
    @Nullable
    private AlbumListAdapter mAdapter;
    @Nullable
    private DbAlbum mAlbumData;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only artist_name is found by id (slot 3); the image, album name and row root are found
        // by their tags in slots 1, 2 and 0.
        sViewsWithIds.put(R.id.artist_name, 3);
    }

    public AlbumListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.albumImg = (RoundImageView) bindings[1];
        this.albumImg.setTag(null);
        this.albumItemLayout = (RelativeLayout) bindings[0];
        this.albumItemLayout.setTag(null);
        this.albumName = (TextView) bindings[2];
        this.albumName.setTag(null);
        this.artistName = (TextView) bindings[3];
        setRootTag(root);
        // Source id 2 marks a click on the image and 1 a click on the row; both are created before
        // invalidateAll so the first pass can attach them.
        mCallback39 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 albumItemClick, 0x2 fragment, 0x4 adapter, 0x8 albumData, 0x10 full
                // invalidation.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 albumItemClick, 14 fragment, 4 adapter, 5 albumData
        if (1 == variableId) {
            setAlbumItemClick((AlbumItemClick) variable);
        }
        else if (14 == variableId) {
            setFragment((SupportFragment) variable);
        }
        else if (4 == variableId) {
            setAdapter((AlbumListAdapter) variable);
        }
        else if (5 == variableId) {
            setAlbumData((DbAlbum) variable);
        }
        else {
            // Unknown ids leave every field unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumItemClick(@Nullable AlbumItemClick AlbumItemClick) {
        this.mAlbumItemClick = AlbumItemClick;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so a new handler changes no view; the click
            // callbacks read the field when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AlbumItemClick getAlbumItemClick() {
        return mAlbumItemClick;
    }

    public void setFragment(@Nullable SupportFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Like 0x1, bit 0x2 matches no mask; the fragment is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public SupportFragment getFragment() {
        return mFragment;
    }

    public void setAdapter(@Nullable AlbumListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 falls under mask 0x14, so only the image size is reapplied; 0x4 & 0x18 is 0,
            // leaving image and text as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public AlbumListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAlbumData(@Nullable DbAlbum AlbumData) {
        this.mAlbumData = AlbumData;
        synchronized(this) {
            // 0x8 falls under mask 0x18, so image and name are refreshed, while 0x8 & 0x14 is 0
            // and the image size is not reapplied.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public DbAlbum getAlbumData() {
        return mAlbumData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.AlbumItemClick albumItemClick = mAlbumItemClick;
        com.zalvilor.music.fragments.base.SupportFragment fragment = mFragment;
        int adapterImageSize = 0;
        com.zalvilor.music.fragments.AlbumListAdapter adapter = mAdapter;
        DbAlbum albumData = mAlbumData;
        java.lang.String albumDataName = null;

        if ((dirtyFlags & 0x14L) != 0) {



                // A null adapter leaves adapterImageSize at 0, and that 0 is passed to
                // setImageSize.
                if (adapter != null) {
                    // read adapter.imageSize
                    adapterImageSize = adapter.imageSize;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null albumData leaves albumDataName null, which clears the name text below.
                if (albumData != null) {
                    // read albumData.name
                    albumDataName = albumData.name;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean.setImageSize(this.albumImg, adapterImageSize);
        }
        // Only bit 0x10 reaches here, so listeners are attached on the first pass and after
        // invalidateAll, not on each setter call.
        if ((dirtyFlags & 0x10L) != 0) {

            this.albumImg.setOnClickListener(mCallback39);
            this.albumItemLayout.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // ImageLoader is called with albumData even when it is null.
            com.zalvilor.music.utils.ImageUtil.ImageLoader(this.albumImg, albumData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumName, albumDataName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was given in the constructor: 1 for the row, 2
        // for the image.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zalvilor.music.viewmodels.AlbumItemClick albumItemClick = mAlbumItemClick;
                com.zalvilor.music.fragments.base.SupportFragment fragment = mFragment;
                DbAlbum albumData = mAlbumData;
                // albumItemClick != null
                boolean albumItemClickJavaLangObjectNull = false;



                albumItemClickJavaLangObjectNull = (albumItemClick) != (null);
                // With no handler set the click does nothing; fragment and albumData are passed
                // even when null.
                if (albumItemClickJavaLangObjectNull) {




                    albumItemClick.onAlbumItemClick(fragment, albumData);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zalvilor.music.viewmodels.AlbumItemClick albumItemClick = mAlbumItemClick;
                com.zalvilor.music.fragments.base.SupportFragment fragment = mFragment;
                DbAlbum albumData = mAlbumData;
                // albumItemClick != null
                boolean albumItemClickJavaLangObjectNull = false;



                albumItemClickJavaLangObjectNull = (albumItemClick) != (null);
                // Same as the row click, so tapping the image or the row calls the handler with
                // the same arguments.
                if (albumItemClickJavaLangObjectNull) {




                    albumItemClick.onAlbumItemClick(fragment, albumData);
                }
                break;
            }
        }
    }
    @NonNull
    public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AlbumListItemBinding)DataBindingUtil.<AlbumListItemBinding>inflate(inflater, com.zalvilor.music.R.layout.album_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalvilor.music.R.layout.album_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static AlbumListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlbumListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException before any field is cast.
        if (!"layout/album_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlbumListItemBinding(bindingComponent, view);
    }

}
