/*
 * Home-screen view model that only passes the context on; setInitialState does nothing.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;

import com.zalvilor.music.viewmodels.base.ViewModel;

public class HomeViewModel extends ViewModel {

    public HomeViewModel(Context context) {
        super(context);
    }

    protected void setInitialState() {

    }
}
