package com.zalvilor.music.models.beans;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvilor.music.BR;

/**
 * A title whose text the welcome page shows; a new text tells the binding (BR.str).
 */
public class Title extends BaseObservable {
    private String str;

    public Title(String str) {
        this.str = str;
    }

    @Bindable
    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
        notifyPropertyChanged(BR.str);
    }
}
