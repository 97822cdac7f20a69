/*
 * Connects a topic tile layout to a FragmentHomeTopicItemMode. setTopicItem stores the item and
 * marks it dirty, and the requested rebind then runs executeBindings. That pass installs a click
 * listener that forwards to the item's click method and writes cloudTopic.title into the text
 * view. Pending work is one long of flag bits guarded by synchronized(this): 0x1 means the item
 * was replaced and 0x2 means everything is invalidated. Views are collected once by mapBindings,
 * reached through inflate or through bind, which first checks the root's layout tag.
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
 * Binds one topic tile of a home row: its click goes to the model; picture, title and view count.
 */
public class FragmentHomeTopicItemBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have ids but no binding expression to their slots in the bindings
     * array; slots 0 and 2 are filled from the layout's binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topic_image, 1);
        sViewsWithIds.put(R.id.viewcount_layout, 3);
        sViewsWithIds.put(R.id.viewcount_num, 4);
    }

    @NonNull
    public final android.widget.RelativeLayout homeFirstItem;
    @NonNull
    public final android.widget.ImageView topicImage;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout viewcountLayout;
    @NonNull
    public final android.widget.TextView viewcountNum;
    @Nullable
    private com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode mTopicItem;
    private OnClickListenerImpl mTopicItemClickListener;

    /**
     * All bits are set until the constructor's invalidateAll call narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeTopicItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the number of view slots collected; the cast targets below must match the view
        // types at each slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.homeFirstItem = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag the layout placed on this view, now that the view has been
        // collected.
        this.homeFirstItem.setTag(null);
        this.topicImage = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.viewcountLayout = (android.widget.LinearLayout) bindings[3];
        this.viewcountNum = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending item bits are replaced by the invalidate bit, which
            // the 0x3 mask in executeBindings still covers.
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
        // 37 is the only variable id this binding accepts; any other id leaves state untouched and
        // returns false.
        if (37 == variableId) {
            setTopicItem((com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopicItem(@Nullable com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode TopicItem) {
        this.mTopicItem = TopicItem;
        synchronized (this) {
            // Marks the item as replaced so the next executeBindings re-reads both the listener
            // and the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode getTopicItem() {
        return mTopicItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so the tile refreshes only through setTopicItem
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode topicItem = mTopicItem;
        OnClickListenerImpl topicItemClick = null;
        java.lang.String text0 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // When the item is null, topicItemClick stays null and the setOnClickListener call
            // below removes any earlier listener.
            if (topicItem != null) {
                // read topicItem::click
                topicItemClick = (mTopicItemClickListener == null ? (mTopicItemClickListener = new OnClickListenerImpl()) : mTopicItemClickListener).setValue(topicItem);
            }
            // Either link may be null; text0 then stays null and the title view is given null.
            if (topicItem != null && topicItem.cloudTopic != null) {
                // read topicItem.cloudTopic.title
                text0 = topicItem.cloudTopic.title;
            }
            // The whole root view is the click target for the tile.
            this.homeFirstItem.setOnClickListener(topicItemClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text0);
        }
    }

    /**
     * One instance is kept in mTopicItemClickListener and re-pointed at each new item rather than
     * replaced.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode value;

        public OnClickListenerImpl setValue(com.zalvilor.music.viewmodels.FragmentHomeTopicItemMode value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the view's listener in the same
            // expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.click(arg0);
        }
    }

    @NonNull
    public static FragmentHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeTopicItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_topic_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeTopicItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, including none,
        // throws.
        if (!"layout/fragment_home_topic_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeTopicItemBinding(bindingComponent, view);
    }
}
