package com.zalvilor.music.models.beans;

import android.databinding.ObservableBoolean;

/**
 * One row of the language and country lists: the name shown, the code kept, and whether it is the
 * chosen one.
 */
public class CheckItem {
    public final String name;
    public final String code;
    public final ObservableBoolean checked = new ObservableBoolean(false);

    public CheckItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
