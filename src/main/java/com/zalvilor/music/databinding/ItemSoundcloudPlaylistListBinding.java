/*
 * Binds one SoundCloud list row: a number string and a SoundCloudMusic model whose title, user
 * name and image fill three views. Two click listeners forward taps on the row and on its icon to
 * an ItemSearchClick. Most setters store their value, set a bit in mDirtyFlags and request a
 * rebind, and executeBindings then updates only the views whose masks meet the taken bits. The
 * click listeners are built once in the constructor and attached on the all-state pass. Because
 * _internalCallbackOnClick reads the fields when the click happens, later setter calls take effect
 * without reattaching anything.
 */
package com.zalvilor.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.R;

public class ItemSoundcloudPlaylistListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // song_title_layout carries no binding tag, so it is located by id and stored at slot 6.
        sViewsWithIds.put(R.id.song_title_layout, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView searchNum;
    @NonNull
    public final android.widget.TextView songDes;
    @NonNull
    public final com.zalvilor.music.views.RoundImageView songImg;
    @NonNull
    public final android.widget.TextView songTitle;
    @NonNull
    public final android.widget.LinearLayout songTitleLayout;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @Nullable
    private com.zalvilor.music.utils.DialogClickShareImp mImp;
    @Nullable
    private com.zalvilor.music.viewmodels.ItemSearchClick mItemSongClick;
    @Nullable
    private com.zalvilor.music.soundcloud.SoundCloudMusic mModel;
    @Nullable
    private String mNum;
    @Nullable
    private com.zalvilor.music.viewmodels.SearchViewModel mSearchModel;
    @Nullable
    private java.util.List<com.zalvilor.music.soundcloud.SoundCloudMusic> mSoundList;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ItemSoundcloudPlaylistListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 slots are 0 to 5 for the tagged views and 6 for the id-mapped title layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.searchNum = (android.widget.TextView) bindings[1];
        this.searchNum.setTag(null);
        this.songDes = (android.widget.TextView) bindings[4];
        this.songDes.setTag(null);
        this.songImg = (com.zalvilor.music.views.RoundImageView) bindings[2];
        this.songImg.setTag(null);
        this.songTitle = (android.widget.TextView) bindings[3];
        this.songTitle.setTag(null);
        this.songTitleLayout = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The numbers 1 and 2 come back as sourceId in _internalCallbackOnClick. 1 is attached to
        // the root view and 2 to the ImageView mboundView5.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside all three masks used by executeBindings (0x50, 0x40 and 0x42).
                // This pass therefore sets every view and attaches both listeners.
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
        // Each known id goes to its own setter. Any other id returns false.
        if (34 == variableId) {
            setSoundList((java.util.List<com.zalvilor.music.soundcloud.SoundCloudMusic>) variable);
        }
        else if (26 == variableId) {
            setNum((String) variable);
        }
        else if (20 == variableId) {
            setItemSongClick((com.zalvilor.music.viewmodels.ItemSearchClick) variable);
        }
        else if (30 == variableId) {
            setSearchModel((com.zalvilor.music.viewmodels.SearchViewModel) variable);
        }
        else if (21 == variableId) {
            setModel((com.zalvilor.music.soundcloud.SoundCloudMusic) variable);
        }
        else if (18 == variableId) {
            setImp((com.zalvilor.music.utils.DialogClickShareImp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSoundList(@Nullable java.util.List<com.zalvilor.music.soundcloud.SoundCloudMusic> SoundList) {
        this.mSoundList = SoundList;
        synchronized(this) {
            // No mask in executeBindings contains 0x1, so a new list changes no view. It is only
            // read when the row is clicked. The same holds for the 0x4 click handler and the 0x20
            // imp bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public java.util.List<com.zalvilor.music.soundcloud.SoundCloudMusic> getSoundList() {
        return mSoundList;
    }
    public void setNum(@Nullable String Num) {
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public String getNum() {
        return mNum;
    }
    public void setItemSongClick(@Nullable com.zalvilor.music.viewmodels.ItemSearchClick ItemSongClick) {
        this.mItemSongClick = ItemSongClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public com.zalvilor.music.viewmodels.ItemSearchClick getItemSongClick() {
        return mItemSongClick;
    }
    public void setSearchModel(@Nullable com.zalvilor.music.viewmodels.SearchViewModel SearchModel) {
        this.mSearchModel = SearchModel;
    }
    @Nullable
    public com.zalvilor.music.viewmodels.SearchViewModel getSearchModel() {
        return mSearchModel;
    }
    public void setModel(@Nullable com.zalvilor.music.soundcloud.SoundCloudMusic Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.zalvilor.music.soundcloud.SoundCloudMusic getModel() {
        return mModel;
    }
    public void setImp(@Nullable com.zalvilor.music.utils.DialogClickShareImp Imp) {
        this.mImp = Imp;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.zalvilor.music.utils.DialogClickShareImp getImp() {
        return mImp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under one lock. A setter that runs afterwards re-marks
            // its bit and triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.zalvilor.music.soundcloud.SoundCloudMusic> soundList = mSoundList;
        java.lang.String num = mNum;
        com.zalvilor.music.viewmodels.ItemSearchClick ItemSongClick = mItemSongClick;
        com.zalvilor.music.soundcloud.SoundCloudMusic model = mModel;
        java.lang.String modelTitle = null;
        java.lang.String modelGetUserName = null;
        com.zalvilor.music.utils.DialogClickShareImp imp = mImp;

        // 0x50 is the model bit 0x10 plus the all-state bit 0x40. A null model leaves title and
        // user name null, so both texts are set from null.
        if ((dirtyFlags & 0x50L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.userName
                    modelGetUserName = model.getUserName();
                }
        }
        // Only the all-state bit attaches the listeners, so they are set once after construction
        // or invalidateAll and not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        // 0x42 is the num bit 0x2 plus the all-state bit. For example, a setNum call gives 0x2 &
        // 0x42 = 0x2, so only searchNum is rewritten.
        if ((dirtyFlags & 0x42L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchNum, num);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songDes, modelGetUserName);
            // ImageUtil.ImageLoader receives the model as it is, including null.
            com.zalvilor.music.utils.ImageUtil.ImageLoader(this.songImg, model);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songTitle, modelTitle);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the branch: 1 is the row click and 2 is the icon click.
        switch(sourceId) {
            case 1: {
                // model
                com.zalvilor.music.soundcloud.SoundCloudMusic model = mModel;
                // soundList
                java.util.List<com.zalvilor.music.soundcloud.SoundCloudMusic> soundList = mSoundList;
                // itemSongClick
                com.zalvilor.music.viewmodels.ItemSearchClick ItemSongClick = mItemSongClick;
                // itemSongClick != null
                boolean ItemSongClickJavaLangObjectNull = false;

                // With no click handler set, the click is dropped silently.
                ItemSongClickJavaLangObjectNull = (ItemSongClick) != (null);
                if (ItemSongClickJavaLangObjectNull) {
                    // The clicked view is passed along with the model and the list as they are at
                    // click time, not as they were at the last bind.
                    ItemSongClick.onSoundCloudPlaylistClick(callbackArg_0, model, soundList);
                }
                break;
            }
            case 2: {
                // model
                com.zalvilor.music.soundcloud.SoundCloudMusic model = mModel;
                // imp
                com.zalvilor.music.utils.DialogClickShareImp imp = mImp;
                // itemSongClick
                com.zalvilor.music.viewmodels.ItemSearchClick ItemSongClick = mItemSongClick;
                // itemSongClick != null
                boolean ItemSongClickJavaLangObjectNull = false;

                ItemSongClickJavaLangObjectNull = (ItemSongClick) != (null);
                if (ItemSongClickJavaLangObjectNull) {
                    // The icon click passes the model and the current imp instead of the list.
                    ItemSongClick.onSoundCloudPlaylistEditClick(callbackArg_0, model, imp);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): soundList
        flag 1 (0x2L): num
        flag 2 (0x4L): itemSongClick
        flag 3 (0x8L): searchModel
        flag 4 (0x10L): model
        flag 5 (0x20L): imp
        flag 6 (0x40L): null
    flag mapping end*/
    @NonNull
    public static ItemSoundcloudPlaylistListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSoundcloudPlaylistListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil using this row's layout.
        return (ItemSoundcloudPlaylistListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zalvilor.music.R.layout.item_soundcloud_playlist_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSoundcloudPlaylistListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSoundcloudPlaylistListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and the result goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(com.zalvilor.music.R.layout.item_soundcloud_playlist_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSoundcloudPlaylistListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSoundcloudPlaylistListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A root view without this layout's tag makes bind throw a RuntimeException naming the tag
        // it found.
        if(!"layout/item_soundcloud_playlist_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSoundcloudPlaylistListBinding(bindingComponent, view);
    }
}
