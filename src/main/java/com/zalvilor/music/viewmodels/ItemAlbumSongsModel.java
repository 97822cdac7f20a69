/*
 * Holds three observable strings (image URL, song name and artist name) for a bound layout;
 * nothing here sets them.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;

import com.zalvilor.music.viewmodels.base.ViewModel;

public class ItemAlbumSongsModel extends ViewModel {

    public ObservableField<String> songImgUrl = new ObservableField<>();
    public ObservableField<String> songName = new ObservableField<>();
    public ObservableField<String> artistName= new ObservableField<>();

    public ItemAlbumSongsModel(Context context) {
        super(context);

    }

}
