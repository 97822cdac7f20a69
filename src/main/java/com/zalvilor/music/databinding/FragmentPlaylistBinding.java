/*
 * Binds the fragment_playlist layout to a PlayListViewModel by passing the model's mAdapter to
 * PlayListViewModel.setAdapter on the grid view. The constructor takes the root FrameLayout and
 * the GridRecycleView from the inflated view. invalidateAll and setModel set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads and clears those bits under the object's lock
 * before it touches any view. The static inflate and bind methods are the entry points, and bind
 * rejects a view whose tag is not this layout's tag.
 */
package com.zalvilor.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.viewmodels.library.PlayListViewModel;

public class FragmentPlaylistBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout contentFrame;
    @NonNull
    public final com.zalvilor.music.views.GridRecycleView playlistContent;
    // variables
    @Nullable
    private PlayListViewModel mModel;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full refresh. It starts at -1, with every bit set,
     * so the first pass applies each binding.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlaylistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills two slots from tagged views: slot 0 is the root frame and slot 1 is the grid. No
        // included layouts or id lookups are configured.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentFrame = (android.widget.FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.playlistContent = (com.zalvilor.music.views.GridRecycleView) bindings[1];
        this.playlistContent.setTag(null);
        setRootTag(root);
        // Runs only after both view fields are assigned, so the first rebind finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 rather than OR-ing it in. Because
                // executeBindings tests the mask 0x3, either this bit or the model bit refreshes
                // the adapter.
                mDirtyFlags = 0x2L;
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

    /**
     * Returns false for any id other than 21, telling the caller this binding has no such
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 21 is the id of the "model" variable
            if (21 == variableId) {
                setModel((PlayListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable PlayListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 21 changed, then schedules the rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public PlayListViewModel getModel() {
        return mModel;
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
            // Snapshotting and clearing inside the lock means a setModel that lands during the
            // pass sets fresh bits for the next rebind, so they are not wiped.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.library.PlayListViewModel model = mModel;
        com.zalvilor.music.viewmodels.library.adapter.PlayListAdapter javaLangObjectModelMAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model the adapter stays null, and setAdapter is called with null.
                if (model != null) {
                    // read model.mAdapter
                    javaLangObjectModelMAdapter = model.mAdapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalvilor.music.viewmodels.library.PlayListViewModel.setAdapter(this.playlistContent, javaLangObjectModelMAdapter);
        }
    }
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPlaylistBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zalvilor.music.R.layout.fragment_playlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalvilor.music.R.layout.fragment_playlist, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPlaylistBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlaylistBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_playlist_0". A view inflated from any other
        // layout fails here with a RuntimeException.
        if (!"layout/fragment_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlaylistBinding(bindingComponent, view);
    }
}
