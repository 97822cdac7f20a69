/*
 * Binds one artist row: a root RelativeLayout, an ImageView and a TextView, driven by three
 * variables (artist data, click handler, fragment). Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, writes the artist's name into the TextView, and on a full invalidate attaches the row's
 * single click listener. A click comes back through _internalCallbackOnClick, which hands the
 * current fragment and artist to the click handler when one is set. Instances come from the static
 * inflate and bind methods, which check the root view's tag before construction.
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

public class ArtistHomeItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image is located by its view id rather than a binding tag; this map tells
        // mapBindings to put it in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.album_img, 2);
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
    private com.zalvilor.music.fragments.ArtistListFragment mFragment;
    @Nullable
    private com.zalvilor.music.viewmodels.AlbumItemClick mAlbumItemClick;
    @Nullable
    private music.commonlibrary.datasource.bean.DbArtist mArtistData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ArtistHomeItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the views into three slots: 0 is the root layout, 1 the name text and 2 the
        // image found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.albumImg = (android.widget.ImageView) bindings[2];
        this.albumItemLayout = (android.widget.RelativeLayout) bindings[0];
        // The layout and the text view were found through binding tags, so those tags are cleared;
        // the image was found by id and its tag is left alone.
        this.albumItemLayout.setTag(null);
        this.albumName = (android.widget.TextView) bindings[1];
        this.albumName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills the text and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 0x8 alone is enough, because both masks in
                // executeBindings (0x9 and 0x8) match it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 1 and 14 select artist data, click handler and fragment; any other id returns
        // false, meaning the variable does not belong to this layout.
        if (8 == variableId) {
            setArtistData((music.commonlibrary.datasource.bean.DbArtist) variable);
        }
        else if (1 == variableId) {
            setAlbumItemClick((com.zalvilor.music.viewmodels.AlbumItemClick) variable);
        }
        else if (14 == variableId) {
            setFragment((com.zalvilor.music.fragments.ArtistListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtistData(@Nullable music.commonlibrary.datasource.bean.DbArtist artistData) {
        this.mArtistData = artistData;
        synchronized(this) {
            // Bit 0x1 makes the next pass rewrite the name text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public music.commonlibrary.datasource.bean.DbArtist getArtistData() {
        return mArtistData;
    }
    public void setAlbumItemClick(@Nullable com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick) {
        this.mAlbumItemClick = AlbumItemClick;
        synchronized(this) {
            // No view reads the click handler during binding; the click callback reads the field
            // when the click happens, so this bit triggers a pass that changes no view.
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
            // Like the click handler, the fragment is only read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public com.zalvilor.music.fragments.ArtistListFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        music.commonlibrary.datasource.bean.DbArtist artistData = mArtistData;
        com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick = mAlbumItemClick;
        java.lang.String artistDataName = null;
        com.zalvilor.music.fragments.ArtistListFragment fragment = mFragment;

        // Mask 0x9 means the artist changed or everything was invalidated. Example: after only
        // setArtistData, flags are 0x1, so the name is rewritten but the listener is not
        // reattached.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null artist leaves the name null, which empties the text.
                if (artistData != null) {
                    // read artistData.name
                    artistDataName = artistData.name;
                }
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.albumItemLayout.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumName, artistDataName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.zalvilor.music.fragments.ArtistListFragment fragment = mFragment;
        // artistData
        music.commonlibrary.datasource.bean.DbArtist artistData = mArtistData;
        // AlbumItemClick
        com.zalvilor.music.viewmodels.AlbumItemClick AlbumItemClick = mAlbumItemClick;

        // The fields are read when the click happens; a click with no handler set does nothing,
        // while a null fragment or artist is passed through unchanged.
        boolean AlbumItemClickJavaLangObjectNull = false;
        // AlbumItemClick.onArtistItemClick(fragment, artistData)
        // AlbumItemClick != null
        AlbumItemClickJavaLangObjectNull = (AlbumItemClick) != (null);
        if (AlbumItemClickJavaLangObjectNull) {




            AlbumItemClick.onArtistItemClick(fragment, artistData);
        }
    }

    @NonNull
    public static ArtistHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArtistHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding class registered for it.
        return (ArtistHomeItemBinding) DataBindingUtil.inflate(inflater, R.layout.artist_home_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArtistHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArtistHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the new root through the tag check below.
        return bind(inflater.inflate(R.layout.artist_home_item, null, false), bindingComponent);
    }
    @NonNull
    public static ArtistHomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArtistHomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this exact tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/artist_home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistHomeItemBinding(bindingComponent, view);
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
