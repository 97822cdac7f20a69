/*
 * Handles taps on search rows and SoundCloud tracks. A search row first records the text of the
 * edit field as history, then plays songs through MusicPlayerController or opens a page through
 * the SearchFragment. SoundCloud tracks are written to the database one at a time, and playback
 * starts from the last track's callback.
 */
package com.zalvilor.music.viewmodels;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalvilor.music.fragments.AlbumSongsListFragment;
import com.zalvilor.music.fragments.SearchFragment;
import com.zalvilor.music.fragments.library.PlayListMusicFragment;
import com.zalvilor.music.fragments.library.PlayListVideoFragment;
import com.zalvilor.music.models.beans.SearchResultBean;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.utils.DialogClickShareImp;
import com.zalvilor.music.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.SearchDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * Taps on search results. Each tap keeps the searched word in the history.
 */
public class ItemSearchClick {

    private final EditText mEditView;

    public ItemSearchClick(EditText editView) {
        mEditView = editView;
    }

    /**
     * A song plays with the songs listed beside it; an artist, album, genre or playlist opens the
     * page the library opens for it.
     */
    public void onItemSearchClick(View view, SearchResultBean bean, List<SearchResultBean> list, SearchFragment fragment,
                                  SearchViewModel model) {
        // The history gets the text now in the field, recorded before the tap is handled.
        model.addHistory(mEditView.getText().toString());
        SearchDataObtain.SearchResult result = bean.result;
        switch (bean.type) {
            case SearchDataObtain.TYPE_SONGS:
                List<DbMusic> songs = new ArrayList<>();
                // Only rows of song type that carry a result are collected, in list order, so the
                // player gets every song result and not only the tapped one.
                for (SearchResultBean row : list) {
                    if (row.result != null && row.type == SearchDataObtain.TYPE_SONGS) {
                        songs.add(row.result.music);
                    }
                }
                // Starts the new list at the tapped song's id.
                MusicPlayerController.getInstance(view.getContext()).playNewList(songs, result.id, null);
                break;
            case SearchDataObtain.TYPE_PLAYLIST:
                // The result's video flag picks the video or the music playlist page.
                fragment.start(result.video ? PlayListVideoFragment.newInstance(result.id)
                        : PlayListMusicFragment.newInstance(result.id, DbPlaylist.MUSIC));
                break;
            default:
                AlbumSongsListFragment songsList = new AlbumSongsListFragment();
                Bundle bundle = new Bundle();
                // Artist and album get their own type strings; any other type goes as genre.
                bundle.putString("type", bean.type == SearchDataObtain.TYPE_ARTIST ? "type_artist"
                        : bean.type == SearchDataObtain.TYPE_ALBUM ? "type_album" : "type_genre");
                bundle.putInt("album_id", result.id);
                songsList.setArguments(bundle);
                fragment.start(songsList);
        }
    }

    /** Keeps the SoundCloud tracks of the list as online songs and plays them from the tapped one. */
    public void onSoundCloudPlaylistClick(final View view, final SoundCloudMusic model, final List<SoundCloudMusic> list) {
        final List<DbMusic> songs = new ArrayList<>();
        // A one-element array lets the anonymous callbacks store the tapped song, which a plain
        // local variable could not, since the callbacks can only read final locals.
        final DbMusic[] tapped = new DbMusic[1];
        final List<SoundCloudMusic> tracks = new ArrayList<>();
        for (SoundCloudMusic track : list) {
            // Tracks with an id of 0 or below are skipped and never stored or played.
            if (track.getId() > 0) {
                tracks.add(track);
            }
        }
        final MusicDataObtain db = MusicDataObtain.getInstance(view.getContext());
        for (final SoundCloudMusic track : tracks) {
            db.addSoundCloudMusic(track.changeToDbMusic(), new IDataObtain.IDBResCallback<DbMusic>() {
                @Override
                public void complete(DbMusic music) {
                    if (music != null) {
                        songs.add(music);
                        // The track is matched to the tapped model with equals; the song returned
                        // by the database is what gets played.
                        if (track.equals(model)) {
                            tapped[0] = music;
                        }
                    }
                    // Playback starts in the callback for the last track in the list, with the
                    // songs stored so far, and only if the tapped track was stored; otherwise
                    // nothing plays.
                    if (track == tracks.get(tracks.size() - 1) && tapped[0] != null) {
                        MusicPlayerController.getInstance(view.getContext()).playNewList(songs, tapped[0], null);
                    }
                }
            });
        }
    }

    /** The track's menu: play next, add to the queue or to a playlist, share. */
    public void onSoundCloudPlaylistEditClick(View view, SoundCloudMusic model, DialogClickShareImp imp) {
        // The dialog gets the track as a DbMusic plus its title and user name; the chosen action
        // goes back through imp.
        DialogUtils.getDialogUtilInstance().showSearchSongsListEditDialog(view.getContext(), model.changeToDbMusic(),
                model.getTitle(), model.getUserName(), imp);
    }
}
