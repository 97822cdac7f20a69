/*
 * Loads one music playlist by id into MusicListBean rows shown by its own RecyclerView adapter,
 * and fetches the playlist's name through a separate asynchronous query. initData must run first,
 * since it stores the id and binding that later actions use. Edit mode is kept in mEdit and copied
 * to each row, including rows built when a load finishes later. Menus use the favourite-music
 * dialogs when the id is the favourite-music playlist and pass the subclass's getClickimp() as
 * handler, while delete and remove go to the store directly.
 */
package com.zalvilor.music.viewmodels.library;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.SelectActivity;
import com.zalvilor.music.databinding.FragmentLibraryPlaylistMusiclBinding;
import com.zalvilor.music.databinding.PlaylistMusicContentItemBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.DialogClickImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.viewmodels.library.libraryBean.MusicListBean;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * A music playlist page (a user's playlist or favourite music): its name, songs and their rows,
 * edit mode, and the playlist's and songs' menus, whose choices the subclass answers.
 */
public abstract class PlayListMusicModel<T> extends ViewModel implements DialogClickImp<T> {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> songNum = new ObservableField<>();
    /**
     * Rows in playlist order; the adapter and every list getter read from here, and each load
     * replaces its whole content.
     */
    public final List<MusicListBean> mData = new ArrayList<>();
    public FragmentLibraryPlaylistMusiclBinding mBinding;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    protected SupportFragment fragment;

    private int mPlaylistId;
    /**
     * Kept apart from the rows so rows created by a later load still start in the current mode.
     */
    private boolean mEdit;

    public PlayListMusicModel(Context context, SupportFragment fragment) {
        super(context);
        this.fragment = fragment;
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PlaylistMusicContentItemBinding binding = PlaylistMusicContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
                };
                // The binding is kept in the view's tag so onBindViewHolder can fetch it without
                // inflating or looking it up again.
                holder.itemView.setTag(binding);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PlaylistMusicContentItemBinding binding = (PlaylistMusicContentItemBinding) holder.itemView.getTag();
                binding.setModel(mData.get(position));
                // Bindings are applied at once so a reused row does not briefly show the previous
                // song.
                binding.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
    }

    public abstract DialogClickImp getClickimp();

    public void initData(final int playlistId, FragmentLibraryPlaylistMusiclBinding binding) {
        mPlaylistId = playlistId;
        mBinding = binding;
        binding.playlistList.setAdapter(mAdapter);
        binding.setModel(this);
        loadName(mContext, playlistId, name);
        // Asynchronous: mData stays as it was until complete runs, and is then rebuilt in full.
        MusicDataObtain.getInstance(mContext).getPlayListMusicRxJava(playlistId, new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> musics) {
                mData.clear();
                for (DbMusic music : musics) {
                    MusicListBean bean = new MusicListBean(music, PlayListMusicModel.this);
                    // Rows loaded while editing start in edit mode too.
                    bean.isEdit.set(mEdit);
                    mData.add(bean);
                }
                // The count both picks the plural form and fills the number, so one song takes the
                // singular form and shows 1.
                songNum.set(mContext.getResources().getQuantityString(R.plurals.library_play_list_title, musics.size(), musics.size()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Sets the name of the playlist (user or automatic) into the field. */
    static void loadName(Context context, final int playlistId, final ObservableField<String> name) {
        // Scans every playlist and sets the name of the one whose id matches; when none matches
        // the field keeps its old value. PlayListVideoModel uses this too.
        MusicDataObtain.getInstance(context).getAllPlaylistsRxJava(new IDataObtain.IDBResCallback<List<DbPlaylist>>() {
            @Override
            public void complete(List<DbPlaylist> playlists) {
                for (DbPlaylist playlist : playlists) {
                    if (playlist.id == playlistId) {
                        name.set(playlist.name);
                    }
                }
            }
        });
    }

    /**
     * A new list on each call, in row order, so callers can change it without touching mData.
     */
    public List<DbMusic> getMusicList() {
        List<DbMusic> musics = new ArrayList<>();
        for (MusicListBean bean : mData) {
            musics.add(bean.getDbMusic());
        }
        return musics;
    }

    /**
     * Only rows marked selected, in row order; empty when nothing is selected.
     */
    public List<DbMusic> getSelectList() {
        List<DbMusic> musics = new ArrayList<>();
        for (MusicListBean bean : mData) {
            if (bean.isSelect()) {
                musics.add(bean.getDbMusic());
            }
        }
        return musics;
    }

    /**
     * Only the edit flags change; each row's selection is left as it is.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        for (MusicListBean bean : mData) {
            bean.isEdit.set(edit);
        }
    }

    public boolean isEdit() {
        return mEdit;
    }

    public int getPlaylistId() {
        return mPlaylistId;
    }

    public String getPlaylistName() {
        return name.get();
    }

    private boolean isFavorite() {
        return mPlaylistId == MusicDataObtain.PLAYLIST_FAVORITE_MUSIC;
    }

    /**
     * The playlist's menu: favourite music can be neither renamed nor deleted.
     */
    public void showEditDialog() {
        if (isFavorite()) {
            DialogUtils.getDialogUtilInstance().showFavoritePlaylistEditDialog(mContext, getMusicList(), name.get(), songNum.get(), getClickimp());
        } else {
            DialogUtils.getDialogUtilInstance().showPlaylistEditDialog(mContext, getMusicList(), name.get(), songNum.get(), getClickimp());
        }
    }

    public void showMusicItemDialog(MusicListBean bean) {
        DbMusic music = bean.getDbMusic();
        if (isFavorite()) {
            DialogUtils.getDialogUtilInstance().showFavoriteMusicItemDialog(mContext, music, music.title, music.artistName, getClickimp());
        } else {
            DialogUtils.getDialogUtilInstance().showMusicItemDialog(mContext, music, music.title, music.artistName, getClickimp());
        }
    }

    /**
     * In edit mode, the name opens the rename dialog (user playlists only).
     */
    public void showRenameDialog() {
        // Does nothing outside edit mode or for favourite music; the dialog gets the playlist id
        // and no callback.
        if (mEdit && !isFavorite()) {
            DialogUtils.getDialogUtilInstance().showRenameDialog(mContext, name.get(), mContext.getString(R.string.library_create_dialog_cancel),
                    mContext.getString(R.string.library_rename_playlist), mPlaylistId, null);
        }
    }

    public void playMusicList(MusicListBean bean) {
        // The whole playlist is handed to the player, and the start is picked by the song's id
        // rather than its row.
        MusicPlayerController.getInstance(mContext).playNewList(getMusicList(), bean.getDbMusic().id, null);
    }

    public void onPlayAllClick(View view) {
        // An empty playlist does nothing; otherwise play starts at the first row.
        if (!mData.isEmpty()) {
            playMusicList(mData.get(0));
        }
    }

    /**
     * Opens the song picker for this playlist, leaving out the songs already in it.
     */
    public void onAddSongsClick(View view) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (DbMusic music : getMusicList()) {
            ids.add(music.id);
        }
        mContext.startActivity(new Intent(mContext, SelectActivity.class).putExtras(SelectActivity.createBundle(mPlaylistId, ids)));
    }

    public void deletePlaylist(final SupportFragment fragment) {
        // The page is popped once the callback runs, whatever Boolean it returns.
        MusicDataObtain.getInstance(mContext).deletePlayListRxJava(mPlaylistId, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean done) {
                fragment.pop();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void deleteMusic(List<T> musics) {
        // The cast assumes the list holds DbMusic; the songs leave the store with no callback and
        // the player's list as well, and mData is not changed here.
        MusicDataObtain.getInstance(mContext).deleteMusicRxJava((List<DbMusic>) musics, null);
        MusicPlayerController.getInstance(mContext).removeMusic((List<DbMusic>) musics);
    }

    @SuppressWarnings("unchecked")
    public void removeFromPlayList(List<T> musics) {
        // Removes the songs from this playlist only, by mPlaylistId; with no callback, this model
        // is not told when it finishes.
        MusicDataObtain.getInstance(mContext).removeMusicFromPlayListRxJava((List<DbMusic>) musics, mPlaylistId, null);
    }
}
