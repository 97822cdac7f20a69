/*
 * Binds one artist list row: a root RelativeLayout, an image and a name text, driven by artist
 * data, a click handler and a fragment. Setters store their value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then loads the artist's image through ImageUtil, sets the
 * name, and on a full invalidate attaches one click listener to the image and another to the whole
 * row. Both listeners route into _internalCallbackOnClick, and both make the same call to the
 * click handler with the current fragment and artist. Instances come from the static inflate and
 * bind methods after the root's tag is checked.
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

public class ArtistListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is located by id; all three are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView albumImg;
    @NonNull
    public final android.widget.RelativeLayout albumItemLayout;
    @NonNull
    public final android.widget.TextView albumName;
    // variables
    @Nullable
    private com.zalvilor.music.viewmodels.AlbumItemClick mAlbumItemClick;
    @Nullable
    private com.zalvilor.music.fragments.ArtistListFragment mFragment;
    @Nullable
    private music.commonlibrary.datasource.bean.DbArtist mArtistData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ArtistListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slots: 0 is the root layout, 1 the image and 2 the name text; each tag is cleared once
        // its view is taken.
        this.albumImg = (android.widget.ImageView) bindings[1];
        this.albumImg.setTag(null);
        this.albumItemLayout = (android.widget.RelativeLayout) bindings[0];
        this.albumItemLayout.setTag(null);
        this.albumName = (android.widget.TextView) bindings[2];
        this.albumName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass loads the image, sets the text and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x8 alone satisfies both masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit awaits executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 14 and 8 select click handler, fragment and artist data; other ids return false.
        if (1 == variableId) {
            setAlbumItemClick((com.zalvilor.music.viewmodels.AlbumItemClick) variable);
        }
        else if (14 == variableId) {
            setFragment((com.zalvilor.music.fragments.ArtistListFragment) variable);
        }
        else if (8 == variableId) {
            setArtistData((music.commonlibrary.datasource.bean.DbArtist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumItemClick(@Nullable com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick) {
        this.mAlbumItemClick = AlbumItemClick;
        synchronized(this) {
            // The click handler is read only when a click happens, so this bit leads to a pass
            // that updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.zalvilor.music.viewmodels.AlbumItemClick getAlbumItemClick() {
        return mAlbumItemClick;
    }
    public void setFragment(@Nullable com.zalvilor.music.fragments.ArtistListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment is likewise read only at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public com.zalvilor.music.fragments.ArtistListFragment getFragment() {
        return mFragment;
    }
    public void setArtistData(@Nullable music.commonlibrary.datasource.bean.DbArtist artistData) {
        this.mArtistData = artistData;
        synchronized(this) {
            // Bit 0x1 makes the next pass reload the image and rewrite the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public music.commonlibrary.datasource.bean.DbArtist getArtistData() {
        return mArtistData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next rebind.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick = mAlbumItemClick;
        music.commonlibrary.datasource.bean.DbArtist artistData = mArtistData;
        java.lang.String artistDataName = null;
        com.zalvilor.music.fragments.ArtistListFragment fragment = mFragment;

        // Mask 0x9 is the artist bit or a full invalidate. Example: flags 0x2 from
        // setAlbumItemClick alone match neither mask, so no view is touched.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null artist the name stays null and the text is emptied.
                if (artistData != null) {
                    // read artistData.name
                    artistDataName = artistData.name;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listener objects are fixed in the constructor, so they are attached only on a full
            // invalidate.
            this.albumImg.setOnClickListener(mCallback37);
            this.albumItemLayout.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The whole artist object, possibly null, is handed to ImageUtil.ImageLoader along
            // with the target image view.
            com.zalvilor.music.utils.ImageUtil.ImageLoader(this.albumImg, artistData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumName, artistDataName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean AlbumItemClickJavaLangObjectNull = false;
        // AlbumItemClick
        com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick = mAlbumItemClick;
        // artistData
        music.commonlibrary.datasource.bean.DbArtist artistData = mArtistData;
        // fragment
        com.zalvilor.music.fragments.ArtistListFragment fragment = mFragment;



        // Both cases make the same call, so clicking the image or the rest of the row gives the
        // same result; other source ids do nothing.
        switch(sourceId) {
            case 1: {
                // AlbumItemClick.onArtistItemClick(fragment, artistData)
                // AlbumItemClick != null
                AlbumItemClickJavaLangObjectNull = (AlbumItemClick) != (null);
                // With no handler set the click is ignored; a null fragment or artist is passed
                // through unchanged.
                if (AlbumItemClickJavaLangObjectNull) {








                    AlbumItemClick.onArtistItemClick(fragment, artistData);
                }
                break;
            }
            case 2: {
                // AlbumItemClick.onArtistItemClick(fragment, artistData)
                // AlbumItemClick != null
                AlbumItemClickJavaLangObjectNull = (AlbumItemClick) != (null);
                if (AlbumItemClickJavaLangObjectNull) {








                    AlbumItemClick.onArtistItemClick(fragment, artistData);
                }
                break;
            }
        }
    }

    @NonNull
    public static ArtistListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArtistListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its registered binding class.
        return (ArtistListItemBinding) DataBindingUtil.inflate(inflater, R.layout.artist_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArtistListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArtistListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.artist_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static ArtistListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArtistListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view causes a RuntimeException.
        if (!"layout/artist_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistListItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artistData
        flag 1 (0x2L): AlbumItemClick
        flag 2 (0x4L): fragment
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
