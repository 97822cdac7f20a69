/*
 * Exposes the two views of the add-to-playlist dialog, a new playlist text and the playlist
 * RecyclerView, as fields. inflate builds the tree with no parent and passes it to bind, whose tag
 * check guards the constructor's view mapping. The layout binds no expressions, so a pass only
 * clears the dirty flag.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;

public class DialogAdd2playlistBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 is the root, so the two ids fill slots 1 and 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_playlist, 1);
        sViewsWithIds.put(R.id.playlist_list, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView newPlaylist;

    @NonNull
    public final RecyclerView playlistList;

    /**
     * Every bit stays set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogAdd2playlistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two mapped ids. Raise this count whenever an id is added
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPlaylist = (TextView) bindings[1];
        // Only the reference is stored; nothing here sets the list's adapter or layout manager.
        this.playlistList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings rather than running it now.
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
        // No variables exist, so this returns false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogAdd2playlistBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_add2playlist, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAdd2playlistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws with the tag in the message.
        if (!"layout/dialog_add2playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAdd2playlistBinding(bindingComponent, view);
    }
}
