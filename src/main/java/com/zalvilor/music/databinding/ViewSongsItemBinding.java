/*
 * Binds one song row to a SongBean by pushing the bean's music artist name, title and image into
 * the row's views. The constructor resolves the inflated views into typed fields and schedules a
 * first bind. setModel stores the bean and marks it dirty. executeBindings then reads the bean and
 * writes the views. mDirtyFlags records what changed between a rebind request and the pass that
 * handles it, and every access to it is guarded by synchronizing on the binding. The static
 * inflate and bind factories either inflate the layout or wrap an existing root view, and check
 * that view's tag first.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.viewmodels.library.libraryBean.SongBean;
import com.zalvilor.music.views.RoundImageView;

public class ViewSongsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to bindings-array slots 4 to 7; slots
     * 0 to 3 are filled from view tags, which the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.songs_item_container, 4);
        sViewsWithIds.put(R.id.song_gif, 5);
        sViewsWithIds.put(R.id.songs_more, 6);
        sViewsWithIds.put(R.id.songs_info, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final ImageView songGif;
    @Nullable
    private SongBean mModel;
    @NonNull
    public final TextView songsDuration;
    @NonNull
    public final RoundImageView songsIcon;
    @NonNull
    public final LinearLayout songsInfo;
    @NonNull
    public final RelativeLayout songsItemContainer;
    @NonNull
    public final ImageView songsMore;
    @NonNull
    public final TextView songsName;

    public ViewSongsItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the size of the bindings array, one slot for each of indices 0 to 7 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Bound views carried tags only so mapBindings could place them, so the tags are reset to
        // null once they are read.
        this.mboundView0.setTag(null);
        this.songGif = (ImageView) bindings[5];
        this.songsDuration = (TextView) bindings[3];
        this.songsDuration.setTag(null);
        this.songsIcon = (RoundImageView) bindings[1];
        this.songsIcon.setTag(null);
        this.songsInfo = (LinearLayout) bindings[7];
        this.songsItemContainer = (RelativeLayout) bindings[4];
        this.songsMore = (ImageView) bindings[6];
        this.songsName = (TextView) bindings[2];
        this.songsName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show data without an explicit setModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x2 alone already passes the 0x3 mask in
                // executeBindings and refreshes every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the generated id of the "model" variable
        if (21 == variableId) {
            // A variable of another type throws ClassCastException here.
            setModel((SongBean) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SongBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a new model, so the following rebind refreshes the views from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public SongBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call reserves no observed fields, so no field change can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so changes that arrive during
            // this pass set fresh bits and schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelMusicArtistName = null;
        com.zalvilor.music.viewmodels.library.libraryBean.SongBean model = mModel;
        music.commonlibrary.datasource.bean.DbMusic modelMusic = null;
        java.lang.String modelMusicTitle = null;

        // 0x3 covers the model bit 0x1 and the invalidate bit 0x2; after only setModel, flags are
        // 0x1, 0x1 & 0x3 = 1, and the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.music
                    modelMusic = model.getMusic();
                }


                // A null model or null music leaves all three values null, so both text views get
                // null text and setImage gets null.
                if (modelMusic != null) {
                    // read model.music.artistName
                    modelMusicArtistName = modelMusic.artistName;
                    // read model.music.title
                    modelMusicTitle = modelMusic.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The songsDuration view receives the artist name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songsDuration, modelMusicArtistName);
            // setImage takes the whole music object and the target image view.
            com.zalvilor.music.viewmodels.library.libraryBean.SongBean.setImage(this.songsIcon, modelMusic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songsName, modelMusicTitle);
        }
    }

    @NonNull
    public static ViewSongsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSongsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewSongsItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_songs_item, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ViewSongsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSongsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the same tag check through bind.
        return bind(inflater.inflate(R.layout.view_songs_item, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSongsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSongsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, or none, throws with the
        // actual tag in the message.
        if (!"layout/view_songs_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSongsItemBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
