/*
 * Handles taps in an album song list. A song tap logs its list type and starts playback of the
 * whole list at that song, and an edit tap opens the album song dialog for that song.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;

import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.DialogUtils;

import java.util.List;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;

public class ItemAlbumSongClick{


    /**
     * Sent as the analytics type with every song tap.
     */
    private int mListType;

    public ItemAlbumSongClick(int type){
        mListType = type;
    }

    public void onItemAlbumSongClick(Context context , List<DbMusic> list, DbMusic dbMusic){
        final MusicPlayerController player = MusicPlayerController.getInstance(context);
        // 统计歌曲类型
        AnaltyticsImpl.sendEvent("play_music_source", "type", mListType);

        // Replaces the playing list with the given one, starting at the tapped song's id; the
        // completion result is ignored.
        player.playNewList(list, dbMusic.id, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean aBoolean) {
            }
        });
    }

    public void onItemEditClick(Context context,DbMusic mDbMusic, AlbumSongListModel mAlbumSongListModel){
        DialogUtils.getDialogUtilInstance().showAlbumMusicItemDialog(context, mDbMusic, mDbMusic.title, mDbMusic.artistName, mAlbumSongListModel);
    }
}
