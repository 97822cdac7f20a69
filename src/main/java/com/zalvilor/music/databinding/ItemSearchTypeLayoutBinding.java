/*
 * Puts one String, the type string, into the title TextView of the item_search_type_layout views,
 * and updates it only when a dirty bit says it changed. setTypeString stores the value, sets a bit
 * in mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears the bits and pushes the text to the view. The inflate and bind factories build the object
 * through the constructor, which maps the views and marks everything dirty so the first pass
 * always sets the text.
 */
package com.zalvilor.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSearchTypeLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView searchTypeTitle;
    @Nullable
    private String mTypeString;

    public ItemSearchTypeLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 2 slots by layout tag: slot 0 is the root RelativeLayout and slot 1
        // the title TextView. Both lookup tables are null, so nothing is found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchTypeTitle = (android.widget.TextView) bindings[1];
        this.searchTypeTitle.setTag(null);
        setRootTag(root);
        // Marking all state dirty here means the first executeBindings sets the title even if
        // setTypeString is never called, in which case the text is set from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 bit is dropped. No change is
                // lost, because 0x2 falls inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 belongs to this layout. Any other id is ignored and false is returned, so the
        // caller knows the variable was not taken.
        if (38 == variableId) {
            setTypeString((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTypeString(@Nullable String TypeString) {
        // The field is written outside the lock, but the flag is set inside it. executeBindings
        // reads and clears the flags under the same lock, so it sees this bit.
        this.mTypeString = TypeString;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public String getTypeString() {
        return mTypeString;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step. A setter that runs after this point
            // sets its bit again and requests another pass, so its value is not skipped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String typeString = mTypeString;

        // The 0x3 mask is the type-string bit 0x1 plus the all-state bit 0x2. For example, after
        // setTypeString only 0x1 is set, and 0x1 & 0x3 = 1, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchTypeTitle, typeString);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TypeString
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemSearchTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout is inflated with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemSearchTypeLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zalvilor.music.R.layout.item_search_type_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchTypeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and the result goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(com.zalvilor.music.R.layout.item_search_type_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchTypeLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchTypeLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A view whose tag is not this layout's tag, such as one inflated from another layout,
        // makes bind throw a RuntimeException naming the tag it found.
        if(!"layout/item_search_type_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSearchTypeLayoutBinding(bindingComponent, view);
    }
}
