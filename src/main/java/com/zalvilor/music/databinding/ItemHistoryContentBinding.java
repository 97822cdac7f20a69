/*
 * Binds a search-history row to a SearchHistoryBean: its name goes into tvTitle, and clicks on
 * both the whole row and the delete icon are routed to the bean. setModel stores the bean, sets
 * dirty bit 1 and requests a rebind; executeBindings later clears the bits and applies the name
 * and the listener together. One OnClickListenerImpl instance holds the current bean and forwards
 * each clicked view to its onClick. The static inflate and bind methods create the binding and
 * check the root tag.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.library.searchModel.SearchHistoryBean;

public class ItemHistoryContentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView contentDelete;
    public final RelativeLayout historyContent;
    public final TextView tvTitle;
    /**
     * Lazily created in executeBindings and reused across rebinds.
     */
    private OnClickListenerImpl mModelOnClickListener;
    @Nullable
    private SearchHistoryBean mModel;
    /**
     * Bit 1 means the model changed, bit 2 a full refresh; executeBindings acts on either through
     * mask 3.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHistoryContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three tag-mapped views fill slots 0 to 2; sViewsWithIds is null, so no view is looked up
        // by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentDelete = (ImageView) bindings[2];
        this.contentDelete.setTag(null);
        this.historyContent = (RelativeLayout) bindings[0];
        this.historyContent.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHistoryContentBinding) DataBindingUtil.<ItemHistoryContentBinding>inflate(inflater, R.layout.item_history_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_history_content, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemHistoryContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_history_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemHistoryContentBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bit 1; bit 2 alone passes the mask-3 check, so the
            // model is still applied.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false and changes nothing.
        if (21 == variableId) {
            this.setModel((SearchHistoryBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable SearchHistoryBean Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public SearchHistoryBean getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String modelName = null;
        OnClickListenerImpl modelOnItemClickAndroidViewViewOnClickListener = null;
        SearchHistoryBean model = this.mModel;
        // Example: after setModel(null), dirty is 1 and 1 & 3 = 1, but the model is null, so the
        // listener and the name stay null. Both clicks are then removed and the title is cleared.
        if ((dirtyFlags & 3) != 0L && model != null) {
            if (this.mModelOnClickListener == null) {
                this.mModelOnClickListener = new OnClickListenerImpl();
            }

            // setValue retargets the shared listener to this bean instead of allocating a new one
            // for each rebind.
            modelOnItemClickAndroidViewViewOnClickListener = this.mModelOnClickListener.setValue(model);

            modelName = model.name;
        }

        if ((dirtyFlags & 3) != 0L) {
            // The row and the delete icon share one listener, so the view passed to the bean's
            // onClick is the only thing distinguishing the two clicks.
            this.contentDelete.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            this.historyContent.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvTitle, modelName);
        }

    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private SearchHistoryBean value;

        /**
         * Returns null for a null bean, so the caller attaches no listener; onClick relies on
         * value having been set through a non-null call.
         */
        public OnClickListenerImpl setValue(SearchHistoryBean value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
