/*
 * Connects the dialog_videoplay_edit layout to a Java object that holds its LinearLayout root and
 * five TextViews, found once by resource id when the object is built. The layout has no variables
 * or expressions, so a binding pass only clears the dirty flag and never writes to a view. Build
 * it through inflate or bind, which both reject a view whose root tag does not match this layout.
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

public class DialogVideoplayEditBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has none to attach.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so
        // the five children fill slots 1 to 5 and the constructor casts each slot to its field
        // type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_title, 1);
        sViewsWithIds.put(R.id.menu_detail, 2);
        sViewsWithIds.put(R.id.add_to_playlist, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.remove_music, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final TextView menuTitle;

    @NonNull
    public final TextView menuDetail;

    @NonNull
    public final TextView addToPlaylist;

    @NonNull
    public final TextView share;

    @NonNull
    public final TextView removeMusic;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogVideoplayEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above; a view of another type at one of these ids
        // makes its cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding marker tag once it has been mapped; the children were found by
        // id and keep their tags.
        this.mboundView0.setTag(null);
        this.menuTitle = (TextView) bindings[1];
        this.menuDetail = (TextView) bindings[2];
        this.addToPlaylist = (TextView) bindings[3];
        this.share = (TextView) bindings[4];
        this.removeMusic = (TextView) bindings[5];
        // Stores this binding on the root so the library can return it for this view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; until it runs, hasPendingBindings
        // returns true.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero makes hasPendingBindings report false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogVideoplayEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and the caller must add
        // binding.getRoot() to a container.
        return bind(inflater.inflate(R.layout.dialog_videoplay_edit, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVideoplayEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the marker the data binding library gives this layout's root; any
        // other tag, null included, throws.
        if (!"layout/dialog_videoplay_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVideoplayEditBinding(bindingComponent, view);
    }
}
