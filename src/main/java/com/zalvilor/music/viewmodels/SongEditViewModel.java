/*
 * Holds two observable strings, a name and a type, for data binding; both stay null until set.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;

import com.zalvilor.music.viewmodels.base.ViewModel;

public class SongEditViewModel extends ViewModel {

    public ObservableField<String> albumSongEditName;
    public ObservableField<String> albumSongType;

    public SongEditViewModel(Context context) {
        super(context);
        albumSongEditName = new ObservableField<>();
        albumSongType = new ObservableField<>();
    }
}
