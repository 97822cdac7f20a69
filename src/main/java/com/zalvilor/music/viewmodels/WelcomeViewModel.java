/*
 * Holds two observable fields for the welcome layout: loadData sets the title from a string
 * resource, and onButtonClick raises isShowDialog, which this class never lowers again.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.zalvilor.music.R;
import com.zalvilor.music.models.beans.Title;
import com.zalvilor.music.viewmodels.base.ViewModel;

/**
 * The welcome page: the title it shows, and whether its dialog is asked for.
 */
public class WelcomeViewModel extends ViewModel {
    public final ObservableField<Title> title = new ObservableField<>();
    public final ObservableBoolean isShowDialog = new ObservableBoolean(false);

    public WelcomeViewModel(Context context) {
        super(context);
    }

    public void loadData() {
        title.set(new Title(mContext.getString(R.string.welcome_title)));
    }

    public void onButtonClick() {
        isShowDialog.set(true);
    }
}
