/*
 * Binds a SoundCloud track row in the search results: the model's artist name goes into songDes,
 * while songTitle has no binding here and is exposed for the holder to fill. Two click callbacks
 * share one handler. Source 1 comes from the row and source 2 from the menu icon, and both go to
 * the ItemSearchClick with the current track, plus the track list for a row tap or the
 * SearchViewModel for an icon tap. Each of the four variables sets its own dirty bit and schedules
 * a rebind. Only a model change or a full invalidation redraws anything, because the click paths
 * read the other three fields at tap time. Without an ItemSearchClick, both taps are dropped.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.viewmodels.ItemSearchClick;
import com.zalvilor.music.viewmodels.SearchViewModel;

import java.util.List;

/**
 * A SoundCloud track of the search list: the adapter sets its title, the binding its artist. A tap
 * on the row plays it (itemSongClick.onSoundCloudPlaylistClick), on its menu icon opens its menu
 * handled by searchModel. Flag bits: 0x1 itemSongClick, 0x2 searchModel, 0x4 model, 0x8 soundList,
 * 0x10 invalidate all.
 */
public class ItemSoundcloudSearchListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * song_title is found by its id rather than by a tag; 3 is its slot in the mapped array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.song_title, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView songDes;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    public final TextView songTitle;
    @Nullable
    private ItemSearchClick mItemSongClick;
    @Nullable
    private SearchViewModel mSearchModel;
    @Nullable
    private SoundCloudMusic mModel;
    @Nullable
    private List<SoundCloudMusic> mSoundList;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ItemSoundcloudSearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: three tagged views at 0 to 2, and song_title at 3 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.songDes = (TextView) bindings[1];
        this.songDes.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // This view was found by id, so it has no layout tag to clear, unlike the three views
        // above.
        this.songTitle = (TextView) bindings[3];
        setRootTag(root);
        // Ids 1 and 2 tell the row and the icon apart in _internalCallbackOnClick.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Each id maps to exactly one setter; an unknown id returns false and changes no state.
        boolean variableSet = true;
        if (20 == variableId) {
            setItemSongClick((ItemSearchClick) variable);
        } else if (30 == variableId) {
            setSearchModel((SearchViewModel) variable);
        } else if (21 == variableId) {
            setModel((SoundCloudMusic) variable);
        } else if (34 == variableId) {
            setSoundList((List<SoundCloudMusic>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemSongClick(@Nullable ItemSearchClick ItemSongClick) {
        this.mItemSongClick = ItemSongClick;
        synchronized (this) {
            // The click handler is read on each tap, so this 0x1 bit leads to a pass that changes
            // no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public ItemSearchClick getItemSongClick() {
        return mItemSongClick;
    }

    public void setSearchModel(@Nullable SearchViewModel SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getSearchModel() {
        return mSearchModel;
    }

    public void setModel(@Nullable SoundCloudMusic Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public SoundCloudMusic getModel() {
        return mModel;
    }

    public void setSoundList(@Nullable List<SoundCloudMusic> SoundList) {
        this.mSoundList = SoundList;
        synchronized (this) {
            // The list is passed along only on a row tap; its 0x8 bit, like 0x1 and 0x2, never
            // redraws anything.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public List<SoundCloudMusic> getSoundList() {
        return mSoundList;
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
            // The flags are copied and reset together under the lock, so a setter running during
            // the pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        SoundCloudMusic model = mModel;
        String modelUserName = null;
        // Mask 0x14 is the model (0x4) plus full invalidation (0x10). For example,
        // setItemSongClick alone leaves 0x1, and 0x1 & 0x14 = 0, so the artist text is not
        // touched.
        if ((dirtyFlags & 0x14L) != 0) {
            if (model != null) {
                // read model.userName
                modelUserName = model.getUserName();
            }
        }
        // Both listeners are set once per full invalidation; they never change afterwards because
        // they read the fields when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null model writes a null text, replacing any earlier artist name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songDes, modelUserName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemSongClick
        ItemSearchClick itemSongClick = mItemSongClick;
        // With no handler, neither tap does anything, whatever the other fields hold.
        if (itemSongClick == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // mModel and mSoundList are passed as they are at tap time, and either may be null
                // if it was never set.
                itemSongClick.onSoundCloudPlaylistClick(callbackArg_0, mModel, mSoundList);
                break;
            case 2:
                // The icon tap hands over the SearchViewModel instead of the list.
                itemSongClick.onSoundCloudPlaylistEditClick(callbackArg_0, mModel, mSearchModel);
                break;
        }
    }

    @NonNull
    public static ItemSoundcloudSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemSoundcloudSearchListBinding) DataBindingUtil.inflate(inflater, R.layout.item_soundcloud_search_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSoundcloudSearchListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout's root; a root already bound by this class had its tag
        // cleared and fails.
        if (!"layout/item_soundcloud_search_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSoundcloudSearchListBinding(bindingComponent, view);
    }
}
