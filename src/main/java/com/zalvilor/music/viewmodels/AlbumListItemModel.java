/*
 * Holds an album's name and artist as observable strings for a data-bound list row.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;

import com.zalvilor.music.viewmodels.base.ViewModel;

public class AlbumListItemModel extends ViewModel{

    public ObservableField<String> albumName;
    public ObservableField<String> artistName;


    /**
     * Leaves both fields null; only the three-argument constructor creates and fills them.
     */
    public AlbumListItemModel(Context context) {
        super(context);
    }

    public AlbumListItemModel(Context context,String albumName,String artistName){
        super(context);
        this.albumName = new ObservableField<String>();
        this.artistName = new ObservableField<String>();
        this.albumName.set(albumName);
        this.artistName.set(artistName);
    }
}
