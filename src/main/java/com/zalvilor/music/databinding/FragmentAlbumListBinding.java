/*
 * Binds the fragment_album_list screen to an AlbumListModel: the model's mAdapter is handed to the
 * GridRecycleView through the static AlbumListModel.setAdapter, while the TextView is only looked
 * up by id. Callers set the model with setAlbumList or with setVariable under id 7; either marks
 * bit 0x1 and requests a rebind, and the library later runs executeBindings, which reads the model
 * once and pushes its adapter. A pass also runs after invalidateAll, and with no model it passes a
 * null adapter.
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
 * Binds the grid of a library tab to albumList.mAdapter; null_content shows when it is empty.
 * Flag bits: 0x1 albumList replaced, 0x2 invalidate all.
 */
public class FragmentAlbumListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only null_content is found by id; the grid in slot 1 is found through its binding tag
        // instead, so its tag is cleared in the constructor.
        sViewsWithIds.put(R.id.null_content, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.zalvilor.music.views.GridRecycleView albumList;
    @NonNull
    public final android.widget.TextView nullContent;
    /**
     * Stays null until a model is set; executeBindings then has no adapter to read.
     */
    @Nullable
    private com.zalvilor.music.viewmodels.AlbumListModel mAlbumList;

    private long mDirtyFlags = -1L;

    public FragmentAlbumListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, the tagged grid 1 and null_content 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.albumList = (com.zalvilor.music.views.GridRecycleView) bindings[1];
        // The grid held a binding marker tag; clearing it leaves the tag free for other use.
        this.albumList.setTag(null);
        this.nullContent = (android.widget.TextView) bindings[2];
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
        // Only id 7 is accepted; any other id returns false so the caller can tell the variable is
        // unknown here, and a value of the wrong type makes the cast throw.
        if (7 == variableId) {
            setAlbumList((com.zalvilor.music.viewmodels.AlbumListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbumList(@Nullable com.zalvilor.music.viewmodels.AlbumListModel AlbumList) {
        this.mAlbumList = AlbumList;
        synchronized (this) {
            // ORed in so a pending invalidate-all bit 0x2 is kept, e.g. 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.AlbumListModel getAlbumList() {
        return mAlbumList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a setter that runs during this pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.AlbumListModel albumList = mAlbumList;
        com.zalvilor.music.fragments.AlbumListAdapter albumListMAdapter = null;
        // Either bit triggers the same work: 0x1 after setAlbumList, 0x2 after invalidateAll, 0x3
        // after both; 0 does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (albumList != null) {
                // read albumList.mAdapter
                albumListMAdapter = albumList.mAdapter;
            }
            // Runs even with a null model, passing a null adapter.
            com.zalvilor.music.viewmodels.AlbumListModel.setAdapter(this.albumList, albumListMAdapter);
        }
    }

    @NonNull
    public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_album_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_album_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumListBinding(bindingComponent, view);
    }
}
