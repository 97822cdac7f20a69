/*
 * Shows or hides the history list according to the search model's isShowHistory flag, and exposes
 * the online row, the result list and the empty text for callers to drive. setSearchModel and
 * changes to the watched isShowHistory observable each set a dirty bit and lead to a rebind.
 * executeBindings then re-reads the flag and sets the history list's visibility, and leaves every
 * other view alone.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.SearchViewModel;

/**
 * The search screen: the "search on YouTube" row, the result list, the empty state, and the
 * history list shown while searchModel.isShowHistory holds.
 * Flag bits: 0x1 searchModel.isShowHistory changed, 0x2 searchModel, 0x4 invalidate all.
 */
public class SearchLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The online row, the result list and the empty text are found by id in slots 2 to 4; the
     * history list takes slot 1 and the root takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_online_layout, 2);
        sViewsWithIds.put(R.id.search_list, 3);
        sViewsWithIds.put(R.id.search_empty, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final RelativeLayout searchOnlineLayout;
    @NonNull
    public final RecyclerView searchList;
    @NonNull
    public final TextView searchEmpty;
    @Nullable
    private SearchViewModel mSearchModel;

    private long mDirtyFlags = -1L;

    public SearchLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched-field slot is reserved, and it is used for isShowHistory.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.historyList = (RecyclerView) bindings[1];
        this.historyList.setTag(null);
        this.searchOnlineLayout = (RelativeLayout) bindings[2];
        this.searchList = (RecyclerView) bindings[3];
        this.searchEmpty = (TextView) bindings[4];
        setRootTag(root);
        // Sets 0x4 so the first pass hides the history list even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only id 30 is taken; other ids return false and leave the model unchanged.
        if (30 == variableId) {
            setSearchModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchModel(@Nullable SearchViewModel SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized (this) {
            // Bit 0x2 alone is enough, because the pass re-reads isShowHistory from the new model
            // and registers it again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getSearchModel() {
        return mSearchModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field; a change reported from any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeSearchModelIsShowHistory((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchModelIsShowHistory(ObservableBoolean SearchModelIsShowHistory, int fieldId) {
        // A change with field id 0, the id an ObservableBoolean reports when its value is set,
        // sets 0x1; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel searchModel = mSearchModel;
        ObservableBoolean searchModelIsShowHistory = null;
        boolean searchModelIsShowHistoryGet = false;
        int searchModelIsShowHistoryViewVISIBLEViewGONE = 0;

        // 0x7 covers all three bits, so any change redoes the whole pass.
        if ((dirtyFlags & 0x7L) != 0) {
            if (searchModel != null) {
                // read searchModel.isShowHistory
                searchModelIsShowHistory = searchModel.isShowHistory;
            }
            // Points watched slot 0 at the current model's isShowHistory, or at nothing when the
            // model is null, so the old model's flag no longer reaches this binding.
            updateRegistration(0, searchModelIsShowHistory);
            // A null model or a null observable leaves the flag false, which maps to GONE. For
            // example, with no model set the history list is hidden, and with isShowHistory true
            // it becomes VISIBLE.
            if (searchModelIsShowHistory != null) {
                // read searchModel.isShowHistory.get()
                searchModelIsShowHistoryGet = searchModelIsShowHistory.get();
            }
            // read searchModel.isShowHistory.get() ? View.VISIBLE : View.GONE
            searchModelIsShowHistoryViewVISIBLEViewGONE = searchModelIsShowHistoryGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only visibility is written; nothing here fills the history list itself.
            this.historyList.setVisibility(searchModelIsShowHistoryViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SearchLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.search_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/search_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchLayoutBinding(bindingComponent, view);
    }
}
