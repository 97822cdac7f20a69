/*
 * Turns album, artist and genre clicks into navigation. Each handler creates an
 * AlbumSongsListFragment, passes a type string and the clicked item's id as arguments, and starts
 * the new fragment through the clicked fragment's parent.
 */
package com.zalvilor.music.viewmodels;

import android.os.Bundle;

import com.zalvilor.music.fragments.AlbumSongsListFragment;
import com.zalvilor.music.fragments.base.SupportFragment;

import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbGenres;

public class AlbumItemClick {

    public AlbumItemClick() {
    }

    /**
     * The id goes under the key "album_id" for all three types, so the receiving fragment can tell
     * them apart only by the "type" value. The fragment passed in must have a SupportFragment
     * parent, or the cast fails.
     */
    public void onAlbumItemClick(SupportFragment supportFragment, DbAlbum dbAlbum) {
        AlbumSongsListFragment albumSongsListFragment = new AlbumSongsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_album");
        bundle.putInt("album_id", dbAlbum.id);
        albumSongsListFragment.setArguments(bundle);
        ((SupportFragment) supportFragment.getParentFragment()).start(albumSongsListFragment);
    }

    public void onArtistItemClick(SupportFragment supportFragment, DbArtist artist) {
        AlbumSongsListFragment albumSongsListFragment = new AlbumSongsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_artist");
        bundle.putInt("album_id", artist.id);
        albumSongsListFragment.setArguments(bundle);
        ((SupportFragment) supportFragment.getParentFragment()).start(albumSongsListFragment);
    }

    public void onGenreItemClick(SupportFragment supportFragment, DbGenres genre) {
        AlbumSongsListFragment albumSongsListFragment = new AlbumSongsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_genre");
        bundle.putInt("album_id", genre.id);
        albumSongsListFragment.setArguments(bundle);
        ((SupportFragment) supportFragment.getParentFragment()).start(albumSongsListFragment);
    }

}
