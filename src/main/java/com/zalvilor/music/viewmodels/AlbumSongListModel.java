/*
 * Fills the album-songs page for whichever kind of list its type names. One of the four
 * get*ForDataBinding methods queries MusicDataObtain. The callback picks the group or playlist
 * whose id matches, keeps its name, and passes the songs to showSongs. showSongs stores the id and
 * binding, builds the rows and adapter, binds this model, and plays the list when asked. reload()
 * reuses the stored type, id and binding after songs are deleted or removed, so setType must come
 * before the first load. Menu actions from DialogClickImp go to MusicPlayerController, DialogUtils
 * or the database.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.databinding.FragmentAlbumSongsListBinding;
import com.zalvilor.music.fragments.AlbumSongsListAdapter;
import com.zalvilor.music.fragments.AlbumSongsListFragment;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.DialogClickImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbMusicGroup;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * The songs of one album, artist, genre or automatic playlist, with the page's name, image and song
 * count; it answers the page's menu and its songs' menus.
 */
public class AlbumSongListModel extends ViewModel implements DialogClickImp<DbMusic> {

    /**
     * The loaded songs without the title or placeholder rows. This list is what "play all" plays,
     * and it is bound to the layout along with name, songNum and image.
     */
    public List<DbMusic> albumOriginalSongsList = new ArrayList<>();
    public String name;
    public String songNum;
    public int image;

    private final SupportFragment mFragment;
    private String mType;
    private boolean mIsPlayNow;
    private int mId;
    private FragmentAlbumSongsListBinding mBinding;
    private AlbumSongsListAdapter mAdapter;

    public AlbumSongListModel(Context context, SupportFragment fragment) {
        super(context);
        mFragment = fragment;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setIsPlayNow(boolean playNow) {
        mIsPlayNow = playNow;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * The kind of list its songs are played from, for the analytics: playlist 0, album 1, artist 2,
     * genre 3.
     */
    public int getAnaltyticsType() {
        // Compared against the fragment's type constants; a null or unmatched type, as for a
        // playlist, gives 0.
        if (AlbumSongsListFragment.TYPE_ALBUM.equals(mType)) {
            return 1;
        } else if (AlbumSongsListFragment.TYPE_ARTIST.equals(mType)) {
            return 2;
        } else if (AlbumSongsListFragment.TYPE_GENRE.equals(mType)) {
            return 3;
        }
        return 0;
    }

    public void getAlbumSongForDataBinding(Context context, int id, FragmentAlbumSongsListBinding binding) {
        MusicDataObtain.getInstance(context).getAlbumRxJava(groupCallback(id, binding));
    }

    public void getArtistSongForDataBinding(Context context, int id, FragmentAlbumSongsListBinding binding) {
        MusicDataObtain.getInstance(context).getArtistRxJava(groupCallback(id, binding));
    }

    public void getGenreSongForDataBinding(Context context, int id, FragmentAlbumSongsListBinding binding) {
        MusicDataObtain.getInstance(context).getGenreRxJava(groupCallback(id, binding));
    }

    public void getPlayListSongForDataBinding(final Context context, final int id, final FragmentAlbumSongsListBinding binding) {
        MusicDataObtain.getInstance(context).getAllPlaylistsRxJava(new IDataObtain.IDBResCallback<List<DbPlaylist>>() {
            @Override
            public void complete(List<DbPlaylist> playlists) {
                // Keeps the name of the last playlist whose id matches; with no match, name keeps
                // its earlier value. The songs are fetched only inside this callback, so the name
                // is set before showSongs binds it.
                for (DbPlaylist playlist : playlists) {
                    if (playlist.id == id) {
                        name = playlist.name;
                    }
                }
                MusicDataObtain.getInstance(context).getPlayListMusicRxJava(id, new IDataObtain.IDBResCallback<List<DbMusic>>() {
                    @Override
                    public void complete(List<DbMusic> musics) {
                        showSongs(id, musics, binding);
                    }
                });
            }
        });
    }

    /**
     * Shared by albums, artists and genres, since all are DbMusicGroup. When no group has the id,
     * musics stays empty and the page shows only the title and placeholder rows.
     */
    private <T extends DbMusicGroup> IDataObtain.IDBResCallback<List<T>> groupCallback(final int id, final FragmentAlbumSongsListBinding binding) {
        return new IDataObtain.IDBResCallback<List<T>>() {
            @Override
            public void complete(List<T> groups) {
                List<DbMusic> musics = new ArrayList<>();
                for (T group : groups) {
                    if (group.id == id) {
                        name = group.name;
                        musics = group.getMusicList();
                    }
                }
                showSongs(id, musics, binding);
            }
        };
    }

    /**
     * Lists the songs under a title row holding their count (the row without a song when there
     * are none), marks the one playing, and plays them at once when asked to.
     */
    private void showSongs(int id, List<DbMusic> musics, FragmentAlbumSongsListBinding binding) {
        mId = id;
        mBinding = binding;
        albumOriginalSongsList = musics;
        // getQuantityString picks the plural form by count and also passes the count as the format
        // argument, so 1 song and 3 songs get different wording.
        songNum = mContext.getResources().getQuantityString(R.plurals.library_play_list_title, musics.size(), musics.size());
        List<DbMusic> rows = new ArrayList<>();
        DbMusic title = new DbMusic();
        title.displayName = songNum;
        rows.add(title);
        rows.addAll(musics);
        if (musics.isEmpty()) {
            rows.add(new DbMusic());
        }
        MusicPlayerController player = MusicPlayerController.getInstance(mContext);
        mAdapter = new AlbumSongsListAdapter(this);
        // The automatic "play all" below plays the first song.
        boolean playAll = mIsPlayNow && !musics.isEmpty();
        // When playing all, the first song is marked at once, before playback starts. Otherwise
        // the player's current song is marked, with id 0 when nothing is loaded, which marks no
        // row.
        DbMusic current = playAll ? musics.get(0) : player.getCurrentMusic();
        mAdapter.setCurrentMusic(current == null ? 0 : current.id, playAll || player.isPlaying());
        mAdapter.setData(rows);
        binding.playlistList.setAdapter(mAdapter);
        binding.setAlbumInfo(this);
        // The flag is cleared before playing, so later reloads after a delete or remove do not
        // start playback again.
        if (mIsPlayNow) {
            mIsPlayNow = false;
            onPlayAllClick(null);
        }
    }

    /**
     * Any type other than album, artist or genre, including null, reloads as a playlist. It relies
     * on mId and mBinding stored by showSongs, so it is only meaningful after a first load.
     */
    private void reload() {
        if (AlbumSongsListFragment.TYPE_ALBUM.equals(mType)) {
            getAlbumSongForDataBinding(mContext, mId, mBinding);
        } else if (AlbumSongsListFragment.TYPE_ARTIST.equals(mType)) {
            getArtistSongForDataBinding(mContext, mId, mBinding);
        } else if (AlbumSongsListFragment.TYPE_GENRE.equals(mType)) {
            getGenreSongForDataBinding(mContext, mId, mBinding);
        } else {
            getPlayListSongForDataBinding(mContext, mId, mBinding);
        }
    }

    /**
     * "Play all": the list from its first song.
     */
    public void onPlayAllClick(View view) {
        // An empty list does nothing.
        if (!albumOriginalSongsList.isEmpty()) {
            new ItemAlbumSongClick(getAnaltyticsType()).onItemAlbumSongClick(mContext, albumOriginalSongsList, albumOriginalSongsList.get(0));
        }
    }

    @Override
    public void onPlayNextClick(List<DbMusic> musics) {
        MusicPlayerController.getInstance(mContext).addToNext(musics, null);
    }

    @Override
    public void onAddToQueueClick(List<DbMusic> musics) {
        MusicPlayerController.getInstance(mContext).addToPlayList(musics, null);
    }

    @Override
    public void onAddToPlaylistClick(List<DbMusic> musics) {
        // The callback ignores the returned song count; the page is not reloaded after adding to a
        // playlist.
        DialogUtils.getDialogUtilInstance().showAddPlaylistmDialog(mFragment, musics, new IDBResCallbackBean() {
            @Override
            public void complete(Integer musicCount) {
            }
        });
    }

    @Override
    public void onEditClick(List<DbMusic> musics) {
    }

    @Override
    public void onDeletePlaylitClick(List<DbMusic> musics) {
    }

    @Override
    public void onDeleteMusicClick(final List<DbMusic> musics) {
        // Once the database deletion completes, the songs are dropped from the player and the page
        // updates. The returned Boolean is not consulted.
        MusicDataObtain.getInstance(mContext).deleteMusicRxJava(musics, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean done) {
                MusicPlayerController.getInstance(mContext).removeMusic(musics);
                onMusicDeleted(musics);
            }
        });
    }

    /**
     * After songs are deleted the page reads its songs again; a list that keeps its own songs
     * takes the deleted ones out instead.
     */
    protected void onMusicDeleted(List<DbMusic> musics) {
        // Subclasses that hold their own list override this to take the songs out instead of
        // querying again.
        reload();
    }

    @Override
    public void onRemoveMusicClick(List<DbMusic> musics) {
        // Removes the songs from playlist mId only, then reads that playlist again.
        MusicDataObtain.getInstance(mContext).removeMusicFromPlayListRxJava(musics, mId, new IDataObtain.IDBResCallback<Integer>() {
            @Override
            public void complete(Integer removed) {
                reload();
            }
        });
    }
}
