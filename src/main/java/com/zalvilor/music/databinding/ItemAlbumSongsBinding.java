/*
 * Binds one album song row to a DbMusic, plus a click handler, a song list and a model. Each
 * setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and writes the title, artist and cover image into the
 * views. Two click callbacks, built once in the constructor, carry source ids 1 and 2 into
 * _internalCallbackOnClick, which reads the current fields at click time and forwards them to the
 * ItemAlbumSongClick. The static inflate and bind methods create instances, and bind rejects a
 * root view whose tag doesn't match this layout.
 */
package com.zalvilor.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import com.zalvilor.music.utils.ImageUtil;
import com.zalvilor.music.viewmodels.AlbumSongListModel;
import com.zalvilor.music.viewmodels.ItemAlbumSongClick;
import com.zalvilor.music.views.RoundImageView;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Implementing OnClickListener.Listener lets the generated click callbacks route back into
 * _internalCallbackOnClick with their source id.
 */
public class ItemAlbumSongsBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private ItemAlbumSongClick mItemClick;
    @Nullable
    private AlbumSongListModel mModel;
    @Nullable
    private List<DbMusic> mDbMusicList;
    @Nullable
    private DbMusic mMusic;
    public final TextView songArtist;
    public final ImageView songGif;
    public final RoundImageView songImg;
    public final TextView songName;
    public final ImageView songOperation;
    /**
     * Pending-change bits: 1 itemClick, 2 model, 4 dbMusicList, 8 music, 16 full refresh. After
     * construction it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Only song_gif is found by its id, landing in slot 5 of the six-slot bindings array; the
        // views in slots 0 to 4 are found by the tags that are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_gif, 5);
    }

    public ItemAlbumSongsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each tag-mapped view has its tag cleared once captured; songGif, found by id, is left
        // alone.
        this.mboundView0.setTag(null);
        this.songArtist = (TextView) bindings[3];
        this.songArtist.setTag(null);
        this.songGif = (ImageView) bindings[5];
        this.songImg = (RoundImageView) bindings[1];
        this.songImg.setTag(null);
        this.songName = (TextView) bindings[2];
        this.songName.setTag(null);
        this.songOperation = (ImageView) bindings[4];
        this.songOperation.setTag(null);
        this.setRootTag(root);
        // Source ids 2 and 1 pick the branch in _internalCallbackOnClick: 1 for the whole row, 2
        // for the operation icon. They are attached to views only when executeBindings sees bit
        // 16.
        this.mCallback29 = new OnClickListener(this, 2);
        this.mCallback28 = new OnClickListener(this, 1);
        // Replaces the -1 set above with bit 16, so the first executeBindings attaches both
        // listeners and fills the text and image views.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending per-variable bits are dropped. Bit 16
            // alone still passes both checks in executeBindings, since 16 & 24 = 16.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Dispatches on the generated variable id, the same id each setter passes to
     * notifyPropertyChanged. An id this layout doesn't declare returns false and changes nothing;
     * a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            this.setItemClick((ItemAlbumSongClick) variable);
        } else if (21 == variableId) {
            this.setModel((AlbumSongListModel) variable);
        } else if (11 == variableId) {
            this.setDbMusicList((List) variable);
        } else if (22 == variableId) {
            this.setMusic((DbMusic) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItemClick(@Nullable ItemAlbumSongClick ItemClick) {
        // Only the dirty bit is written under the lock. Bit 1 causes no view update in
        // executeBindings, because the click callbacks read mItemClick at the moment of the click.
        this.mItemClick = ItemClick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public ItemAlbumSongClick getItemClick() {
        return this.mItemClick;
    }

    public void setModel(@Nullable AlbumSongListModel Model) {
        // Like setItemClick, bit 2 changes no view; the current model is read only in click branch
        // 2.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public AlbumSongListModel getModel() {
        return this.mModel;
    }

    public void setDbMusicList(@Nullable List<DbMusic> DbMusicList) {
        // Bit 4 changes no view either; the list is only passed along when the row itself is
        // clicked.
        this.mDbMusicList = DbMusicList;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public List<DbMusic> getDbMusicList() {
        return this.mDbMusicList;
    }

    public void setMusic(@Nullable DbMusic Music) {
        // Bit 8 is the only per-variable bit executeBindings reacts to: 8 & 24 = 8, so the next
        // pass rewrites the title, artist and cover.
        this.mMusic = Music;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public DbMusic getMusic() {
        return this.mMusic;
    }

    /**
     * The super constructor is given 0 observable fields, so no field change ever asks for a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setter that runs during this
            // pass sets fresh bits rather than having them cleared here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String musicTitle = null;
        String musicArtistName = null;
        ItemAlbumSongClick itemclick = this.mItemClick;
        AlbumSongListModel model = this.mModel;
        List dbmusiclist = this.mDbMusicList;
        DbMusic music = this.mMusic;
        // With dirty 4, 4 & 24 = 0 and nothing is touched; with dirty 8 and a null music, title
        // and artist stay null, both text views are cleared, and the loader still receives the
        // null music.
        if ((dirtyFlags & 24) != 0L && music != null) {
            musicTitle = music.title;
            musicArtistName = music.artistName;
        }

        // Listeners are attached only on a full refresh. They need no rebinding later because they
        // read the fields when clicked.
        if ((dirtyFlags & 16) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback28);
            this.songOperation.setOnClickListener(this.mCallback29);
        }
        if ((dirtyFlags & 24) != 0L) {
            TextViewBindingAdapter.setText(this.songArtist, musicArtistName);
            ImageUtil.ImageLoader(this.songImg, music);
            TextViewBindingAdapter.setText(this.songName, musicTitle);
        }
    }

    /**
     * Handles both callbacks; any other source id does nothing. Fields are read at click time, so
     * values set since the last rebind are already used. When no ItemAlbumSongClick is set, the
     * click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                List dbmusiclist = this.mDbMusicList;
                ItemAlbumSongClick itemclick = this.mItemClick;
                DbMusic music = this.mMusic;
                boolean havaItemClick = false;
                if (itemclick != null) {
                    havaItemClick = true;
                }

                if (havaItemClick) {
                    // Passes the root view's context, the current list (possibly null) and this
                    // row's music.
                    itemclick.onItemAlbumSongClick(
                            ItemAlbumSongsBinding.this.getRoot().getContext(), dbmusiclist, music);
                }
                break;
            }
            case 2: {
                AlbumSongListModel model1 = this.mModel;
                ItemAlbumSongClick itemclick = this.mItemClick;
                DbMusic music = this.mMusic;
                boolean havaItemClick = false;
                if (itemclick != null) {
                    havaItemClick = true;
                }

                if (havaItemClick) {
                    itemclick.onItemEditClick(
                            ItemAlbumSongsBinding.this.getRoot().getContext(), music, model1);
                }
                break;
            }
        }

    }

    @NonNull
    public static ItemAlbumSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAlbumSongsBinding) DataBindingUtil.<ItemAlbumSongsBinding>inflate(inflater, R.layout.item_album_songs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAlbumSongsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and wraps the view through bind, which checks
        // the root tag.
        return bind(inflater.inflate(R.layout.item_album_songs, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemAlbumSongsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumSongsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; otherwise the RuntimeException reports
        // the tag actually found.
        if (!"layout/item_album_songs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemAlbumSongsBinding(bindingComponent, view);
        }
    }
}
