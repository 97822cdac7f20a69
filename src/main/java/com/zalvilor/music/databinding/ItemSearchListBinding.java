/*
 * Connects a search result row layout to five variables, but the only thing executeBindings binds
 * is the click wiring. It installs one generated OnClickListener on the row root on a full rebind
 * and never writes to the logo, title or description views, which are located by id and exposed as
 * fields. A tap arrives at _internalCallbackOnClick. That method hands the tapped view, the
 * result, the result list, the fragment and the model to the click handler as they stand at tap
 * time. Setters record a dirty bit and request a rebind, so a variable takes effect through the
 * next tap.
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
import com.zalvilor.music.fragments.SearchFragment;
import com.zalvilor.music.models.beans.SearchResultBean;
import com.zalvilor.music.viewmodels.ItemSearchClick;
import com.zalvilor.music.viewmodels.SearchViewModel;

import java.util.List;

/**
 * A found song, artist, album, playlist or genre. The adapter sets the texts; a tap on the row
 * goes to itemSongClick.onItemSearchClick with the row's result, the list, the fragment and model.
 * Flag bits: 0x1 fragment, 0x2 itemSongClick, 0x4 model, 0x8 searchResult, 0x10
 * searchSongResultList, 0x20 invalidate all.
 */
public class ItemSearchListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The three child views are found by id, at indexes 1 to 3; the root, at index 0, is
        // placed by its binding tag.
        sViewsWithIds.put(R.id.video_logo, 1);
        sViewsWithIds.put(R.id.song_title, 2);
        sViewsWithIds.put(R.id.song_des, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView videoLogo;
    @NonNull
    public final TextView songTitle;
    @NonNull
    public final TextView songDes;
    @Nullable
    private SearchFragment mFragment;
    @Nullable
    private ItemSearchClick mItemSongClick;
    @Nullable
    private SearchViewModel mModel;
    @Nullable
    private SearchResultBean mSearchResult;
    @Nullable
    private List<SearchResultBean> mSearchSongResultList;
    /**
     * One listener serves for the row's whole life; the variables it forwards are read at tap
     * time, not captured here.
     */
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ItemSearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views: 0 is the row, 1 is the logo, 2 is the title and 3 is the description.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root clears its tag; the three children located by id keep theirs.
        this.mboundView0.setTag(null);
        this.videoLogo = (ImageView) bindings[1];
        this.songTitle = (TextView) bindings[2];
        this.songDes = (TextView) bindings[3];
        setRootTag(root);
        // Must be assigned before the invalidateAll below, which schedules the pass that installs
        // it on the row.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the only bit that executeBindings tests, so only a full rebind sets the
            // click listener.
            mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and stores nothing.
        if (14 == variableId) {
            setFragment((SearchFragment) variable);
        } else if (20 == variableId) {
            setItemSongClick((ItemSearchClick) variable);
        } else if (21 == variableId) {
            setModel((SearchViewModel) variable);
        } else if (31 == variableId) {
            setSearchResult((SearchResultBean) variable);
        } else if (32 == variableId) {
            setSearchSongResultList((List<SearchResultBean>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public SearchFragment getFragment() {
        return mFragment;
    }

    public void setItemSongClick(@Nullable ItemSearchClick ItemSongClick) {
        this.mItemSongClick = ItemSongClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public ItemSearchClick getItemSongClick() {
        return mItemSongClick;
    }

    public void setModel(@Nullable SearchViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getModel() {
        return mModel;
    }

    public void setSearchResult(@Nullable SearchResultBean SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public SearchResultBean getSearchResult() {
        return mSearchResult;
    }

    public void setSearchSongResultList(@Nullable List<SearchResultBean> SearchSongResultList) {
        this.mSearchSongResultList = SearchSongResultList;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public List<SearchResultBean> getSearchSongResultList() {
        return mSearchSongResultList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the result or list objects never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps any bit that a setter sets during
            // the pass, so it is handled on the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Each full rebind sets the listener again, replacing it with the same object.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked because the row has one callback. Each argument is read from its
     * field at tap time, so a variable set just before the tap is used even if no rebind has run.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemSongClick
        ItemSearchClick itemSongClick = mItemSongClick;
        // Without a click handler the tap is ignored; a null result, list, fragment or model is
        // passed on as it is.
        if (itemSongClick != null) {
            itemSongClick.onItemSearchClick(callbackArg_0, mSearchResult, mSearchSongResultList, mFragment, mModel);
        }
    }

    @NonNull
    public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemSearchListBinding) DataBindingUtil.inflate(inflater, R.layout.item_search_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view that is not tagged with this layout.
        if (!"layout/item_search_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchListBinding(bindingComponent, view);
    }
}
