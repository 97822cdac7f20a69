/*
 * Fills the header of fragment_album_songs_list from an AlbumSongListModel: its image value, name
 * and song count go to the ImageView and two TextViews, and a click on playTypeLayout calls the
 * model's onPlayAllClick. The model arrives through setAlbumInfo or setVariable with id 6, which
 * mark bit 0x1 and ask for a rebind; executeBindings then reads every field in one pass. The back
 * bar and the RecyclerView are only looked up by id for callers to drive. A single
 * OnClickListenerImpl is created on first need and reused, pointed at the current model each pass.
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
 * The page of an album, artist, genre or automatic playlist: its image, name and song count from
 * albumInfo, "play all", and the song list. Flag bits: 0x1 albumInfo replaced, 0x2 invalidate all.
 */
public class FragmentAlbumSongsListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // back and playlist_list are found by id in slots 5 and 6; slots 1 to 4 are tagged in the
        // layout.
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.playlist_list, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView headImage;
    @NonNull
    public final android.widget.TextView headName;
    @NonNull
    public final android.widget.TextView headSongNum;
    @NonNull
    public final android.widget.LinearLayout playTypeLayout;
    @NonNull
    public final com.zalvilor.music.views.BackTitleBar back;
    @NonNull
    public final android.support.v7.widget.RecyclerView playlistList;
    @Nullable
    private com.zalvilor.music.viewmodels.AlbumSongListModel mAlbumInfo;

    /**
     * All bits set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentAlbumSongsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0, the four tagged header views 1 to 4, then back 5 and playlist_list
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headImage = (android.widget.ImageView) bindings[1];
        // Slots 1 to 4 carry binding marker tags; each is cleared so the views' tags are free
        // afterwards.
        this.headImage.setTag(null);
        this.headName = (android.widget.TextView) bindings[2];
        this.headName.setTag(null);
        this.headSongNum = (android.widget.TextView) bindings[3];
        this.headSongNum.setTag(null);
        this.playTypeLayout = (android.widget.LinearLayout) bindings[4];
        this.playTypeLayout.setTag(null);
        this.back = (com.zalvilor.music.views.BackTitleBar) bindings[5];
        this.playlistList = (android.support.v7.widget.RecyclerView) bindings[6];
        setRootTag(root);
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
        // Id 6 is the only variable; other ids return false, and a value that is not an
        // AlbumSongListModel makes the cast throw.
        if (6 == variableId) {
            setAlbumInfo((com.zalvilor.music.viewmodels.AlbumSongListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbumInfo(@Nullable com.zalvilor.music.viewmodels.AlbumSongListModel AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized (this) {
            // ORing keeps a pending 0x2, so both bits may be set at once; executeBindings needs
            // only one of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.zalvilor.music.viewmodels.AlbumSongListModel getAlbumInfo() {
        return mAlbumInfo;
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
            // Snapshot and reset under the lock; a setter that runs mid-pass sets its bit again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        com.zalvilor.music.viewmodels.AlbumSongListModel albumInfo = mAlbumInfo;
        // Defaults used when the model is null: image 0, both texts null and no click listener.
        int albumInfoImage = 0;
        java.lang.String albumInfoName = null;
        java.lang.String albumInfoSongNum = null;
        android.view.View.OnClickListener albumInfoOnPlayAllClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (albumInfo != null) {
                // read albumInfo.image, albumInfo.name, albumInfo.songNum
                albumInfoImage = albumInfo.image;
                albumInfoName = albumInfo.name;
                albumInfoSongNum = albumInfo.songNum;
                // Reuses one listener; setValue retargets it at this model and returns it, so
                // clicks reach the model of the latest pass.
                albumInfoOnPlayAllClick = (((mOnPlayAllClickImpl == null) ? (mOnPlayAllClickImpl = new OnClickListenerImpl()) : mOnPlayAllClickImpl).setValue(albumInfo));
            }
            // Static binding adapter that applies the image value to headImage; with no model it
            // receives 0.
            com.zalvilor.music.viewmodels.library.LibraryPageViewModel.setImage(this.headImage, albumInfoImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headName, albumInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headSongNum, albumInfoSongNum);
            // A null listener, as after the model is set to null, leaves no click handler on the
            // layout.
            this.playTypeLayout.setOnClickListener(albumInfoOnPlayAllClick);
        }
    }

    /**
     * Created lazily on the first pass with a model and kept for the binding's lifetime.
     */
    private OnClickListenerImpl mOnPlayAllClickImpl;

    /**
     * Forwards a click on the bound view to the stored model's onPlayAllClick with that view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.zalvilor.music.viewmodels.AlbumSongListModel value;

        public OnClickListenerImpl setValue(com.zalvilor.music.viewmodels.AlbumSongListModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayAllClick(arg0);
        }
    }

    @NonNull
    public static FragmentAlbumSongsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast assumes the library maps this layout to this class; with attachToRoot false the
        // parent only supplies layout params.
        return (FragmentAlbumSongsListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_album_songs_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumSongsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_album_songs_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumSongsListBinding(bindingComponent, view);
    }
}
