package com.zalvilor.music.viewmodels;

import android.content.Context;

import com.zalvilor.music.viewmodels.base.ViewModel;

/**
 * Base of the models of the library's grid lists.
 */
public class BaseListModel extends ViewModel {

    public BaseListModel(Context context) {
        super(context);
    }
}
