/*
 * Each of the four handlers takes a Context and has an empty body, so calling them has no effect.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;

public class AlbumSongEditClick {


    public AlbumSongEditClick(){
    }

    public void onPlayNextClick(Context context){

    }
    public void onAddToQueueClick(Context context){

    }
    public void onAddToPlayList(Context context){

    }
    public void onSongDelete(Context context){

    }

}
