/*
 * Holds the views of a playlist action menu: a title, a detail line, and five action texts
 * including editing and deleting the playlist. inflate builds the tree without a parent and passes
 * it to bind, which checks the root's layout tag before the constructor maps the seven ids to
 * public final fields. Nothing is bound by expression, so each binding pass only resets the dirty
 * flag.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;

public class DialogPlaylistEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; the root owns slot 0, so the seven ids take slots 1 to 7. Several ids also
     * appear in the song menu layout, but mapBindings looks them up only within this root's tree.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_title, 1);
        sViewsWithIds.put(R.id.menu_detail, 2);
        sViewsWithIds.put(R.id.play_next, 3);
        sViewsWithIds.put(R.id.add_to_queue, 4);
        sViewsWithIds.put(R.id.add_to_playlist, 5);
        sViewsWithIds.put(R.id.edit_playlist, 6);
        sViewsWithIds.put(R.id.delete_playlist, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView menuTitle;

    @NonNull
    public final TextView menuDetail;

    @NonNull
    public final TextView playNext;

    @NonNull
    public final TextView addToQueue;

    @NonNull
    public final TextView addToPlaylist;

    @NonNull
    public final TextView editPlaylist;

    @NonNull
    public final TextView deletePlaylist;

    /**
     * Every bit is set at start, so a first pass is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogPlaylistEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids. The count and the table must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuTitle = (TextView) bindings[1];
        this.menuDetail = (TextView) bindings[2];
        this.playNext = (TextView) bindings[3];
        this.addToQueue = (TextView) bindings[4];
        this.addToPlaylist = (TextView) bindings[5];
        this.editPlaylist = (TextView) bindings[6];
        this.deletePlaylist = (TextView) bindings[7];
        setRootTag(root);
        // Narrows the flag to one bit and schedules the pass that will clear it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to the views; clearing the flag is the whole pass, after
            // which hasPendingBindings is false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogPlaylistEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated unattached, so the caller decides where it goes.
        return bind(inflater.inflate(R.layout.dialog_playlist_edit, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlaylistEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root without this layout's tag, including one with no tag.
        if (!"layout/dialog_playlist_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPlaylistEditBinding(bindingComponent, view);
    }
}
