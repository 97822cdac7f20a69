package com.zalvilor.music.utils;

import java.util.List;

/**
 * The choices of the list and item menus, each with the items it was opened for.
 */
public interface DialogClickImp<T> {

    void onPlayNextClick(List<T> musics);

    void onAddToQueueClick(List<T> musics);

    void onAddToPlaylistClick(List<T> musics);

    void onEditClick(List<T> musics);

    void onDeletePlaylitClick(List<T> musics);

    void onDeleteMusicClick(List<T> musics);

    void onRemoveMusicClick(List<T> musics);
}
