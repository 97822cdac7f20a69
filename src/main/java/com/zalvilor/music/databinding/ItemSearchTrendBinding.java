/*
 * Binds one row of the top-ranking list: the TextView shows the SearchHistoryBean's name, and a
 * tap on the row calls that bean's onClick. Setting the model marks bit 0x1 and schedules a
 * rebind. executeBindings copies the name into trendTitle whenever bit 0x1 or the
 * full-invalidation bit 0x2 is set, but attaches the click callback only on full invalidation.
 * Because the callback reads mModel when tapped, swapping the model retargets clicks without
 * reattaching anything. A null model gives the title a null text and makes taps do nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.library.searchModel.SearchHistoryBean;

/**
 * A word of the top ranking: its name, and a tap on the row goes to model.onClick.
 * Flag bits: 0x1 model, 0x2 invalidate all.
 */
public class ItemSearchTrendBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView trendTitle;
    @Nullable
    private SearchHistoryBean mModel;
    private final View.OnClickListener mCallback1;

    /**
     * All bits start set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchTrendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped by their layout tags: the root at index 0 and the title at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trendTitle = (TextView) bindings[1];
        this.trendTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is the row; there is no second clickable view, so the id is not checked when
        // the tap arrives.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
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
        if (21 == variableId) {
            setModel((SearchHistoryBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SearchHistoryBean Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Observers of this binding learn that the model changed before the rebind is scheduled.
        super.requestRebind();
    }

    @Nullable
    public SearchHistoryBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setModel that runs mid-pass leave its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        SearchHistoryBean model = mModel;
        String modelName = null;
        // Mask 0x3 covers both a new model and a full invalidation. For example, after setModel
        // the flags are 0x1, and 0x1 & 0x3 = 1, so the name is read while the listener step below
        // is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.name
                modelName = model.name;
            }
        }
        // The listener never depends on the model, so it is set once per full invalidation rather
        // than on every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This still runs with null when the model is null, so the previous name is replaced
            // instead of lingering.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trendTitle, modelName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // model
        SearchHistoryBean model = mModel;
        // A tap with no model set is dropped.
        if (model != null) {
            model.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static ItemSearchTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemSearchTrendBinding) DataBindingUtil.inflate(inflater, R.layout.item_search_trend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchTrendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout passes; a root already bound by this class had its tag
        // cleared and fails.
        if (!"layout/item_search_trend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchTrendBinding(bindingComponent, view);
    }
}
