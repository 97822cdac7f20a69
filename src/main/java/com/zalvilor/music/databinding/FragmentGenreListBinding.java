/*
 * Binds fragment_genre_list to a GenreListModel: each pass hands the model's mAdapter straight to
 * the GridRecycleView with setAdapter, while null_content is only looked up by id. setGenreList,
 * or setVariable under id 16, stores the model, marks bit 0x1 and asks for a rebind; invalidateAll
 * marks 0x2 instead, and either bit makes executeBindings push the adapter again. The grid is held
 * in the field albumList.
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
 * Binds the grid of a library tab to genreList.mAdapter; null_content shows when it is empty.
 * Flag bits: 0x1 genreList replaced, 0x2 invalidate all.
 */
public class FragmentGenreListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only null_content is found by id; the grid in slot 1 is found by its binding tag, which
        // the constructor clears.
        sViewsWithIds.put(R.id.null_content, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.zalvilor.music.views.GridRecycleView albumList;
    @NonNull
    public final android.widget.TextView nullContent;
    @Nullable
    private com.zalvilor.music.viewmodels.GenreListModel mGenreList;

    private long mDirtyFlags = -1L;

    public FragmentGenreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, grid 1, null_content 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.albumList = (com.zalvilor.music.views.GridRecycleView) bindings[1];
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
        // Id 16 is the only variable; other ids return false, and a value that is not a
        // GenreListModel makes the cast throw.
        if (16 == variableId) {
            setGenreList((com.zalvilor.music.viewmodels.GenreListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGenreList(@Nullable com.zalvilor.music.viewmodels.GenreListModel GenreList) {
        this.mGenreList = GenreList;
        synchronized (this) {
            // ORed so a pending 0x2 survives: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.GenreListModel getGenreList() {
        return mGenreList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset under the lock, so a setter racing this pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.GenreListModel genreList = mGenreList;
        com.zalvilor.music.fragments.GenreListAdapter genreListMAdapter = null;
        // Masks both bits: 0x1, 0x2 and 0x3 all rebind, 0 does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (genreList != null) {
                // read genreList.mAdapter
                genreListMAdapter = genreList.mAdapter;
            }
            // Called even without a model, in which case the adapter passed is null.
            this.albumList.setAdapter(genreListMAdapter);
        }
    }

    @NonNull
    public static FragmentGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentGenreListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_genre_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenreListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_genre_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGenreListBinding(bindingComponent, view);
    }
}
