/*
 * Holds the views of the folder_list_item row so code can set them directly: the RelativeLayout
 * root, the two TextViews and the ImageView, fetched once at construction. No variables are
 * declared, so setVariable turns every id away and a binding pass only clears the dirty flag.
 * Obtain one through inflate, which can attach it to a parent, or through bind on an already
 * inflated row.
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

/**
 * One folder row: its name, its song count and its "more" button, looked up by id.
 */
public class FolderListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so these three ids take slots 1 to 3 in the array
        // mapBindings fills.
        sViewsWithIds.put(R.id.folder_name, 1);
        sViewsWithIds.put(R.id.folder_song_num, 2);
        sViewsWithIds.put(R.id.folder_more, 3);
    }

    @NonNull
    public final RelativeLayout folderItemLayout;
    @NonNull
    public final TextView folderName;
    @NonNull
    public final TextView folderSongNum;
    @NonNull
    public final ImageView folderMore;

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FolderListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.folderItemLayout = (RelativeLayout) bindings[0];
        // Removes the root's binding tag after mapping; the three children came by id and keep any
        // tag they have.
        this.folderItemLayout.setTag(null);
        this.folderName = (TextView) bindings[1];
        this.folderSongNum = (TextView) bindings[2];
        this.folderMore = (ImageView) bindings[3];
        setRootTag(root);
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
        // No variables exist in this layout, so every id is refused with false.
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
    public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the library, which creates the binding registered for this layout; the cast
        // assumes that binding is this class. With attachToRoot false, root only supplies layout
        // params and the row is not added to it.
        return (FolderListItemBinding) DataBindingUtil.inflate(inflater, R.layout.folder_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FolderListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, null included.
        if (!"layout/folder_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FolderListItemBinding(bindingComponent, view);
    }
}
