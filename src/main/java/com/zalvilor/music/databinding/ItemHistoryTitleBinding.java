/*
 * Binds a search-history header row to a SearchHistoryBean, showing its name in tvTitle and
 * sending delete-icon clicks to the bean. setModel records the bean, sets dirty bit 1 and requests
 * a rebind; executeBindings later reads and clears the bits and applies the name and the listener
 * in one pass. Unlike the content row, the root view here gets no listener. The static inflate and
 * bind methods create the binding after checking the root view's tag.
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

public class ItemHistoryTitleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is captured only so its binding tag can be cleared; no value or listener is ever
     * bound to it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created lazily on the first bind that has a model, then reused.
     */
    private OnClickListenerImpl mModelOnItemClickAndroidViewViewOnClickListener;
    @Nullable
    private SearchHistoryBean mModel;
    public final ImageView titleDelete;
    public final TextView tvTitle;
    /**
     * Bit 1 marks a model change, bit 2 a full refresh; mask 3 in executeBindings accepts either.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHistoryTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slots 0 to 2 come from tagged views only; there are no id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleDelete = (ImageView) bindings[2];
        this.titleDelete.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHistoryTitleBinding) DataBindingUtil.<ItemHistoryTitleBinding>inflate(inflater, R.layout.item_history_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_history_title, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemHistoryTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_history_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemHistoryTitleBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, but 2 & 3 is non-zero, so the current model is
            // applied anyway.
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
        // Any id other than the model's returns false with no side effect.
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
        // Example: after setModel(null), dirty 1 & 3 = 1, the model is null, so the delete icon
        // loses its listener and the title is set to null.
        if ((dirtyFlags & 3) != 0L && model != null) {
            if (this.mModelOnItemClickAndroidViewViewOnClickListener == null) {
                this.mModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }

            // The shared listener is pointed at the new bean; setValue returns the listener itself
            // because the bean here is non-null.
            modelOnItemClickAndroidViewViewOnClickListener = this.mModelOnItemClickAndroidViewViewOnClickListener.setValue(model);

            modelName = model.name;
        }

        if ((dirtyFlags & 3) != 0L) {
            // Only the delete icon is wired; a tap elsewhere on the row reaches no bean.
            this.titleDelete.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvTitle, modelName);
        }

    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private SearchHistoryBean value;

        /**
         * A null bean yields a null return, which callers use to clear the view's listener.
         */
        public OnClickListenerImpl setValue(SearchHistoryBean value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Hands the clicked view to the bean; this runs only while the listener is attached,
            // which happens only after a non-null setValue.
            this.value.onClick(arg0);
        }
    }
}
