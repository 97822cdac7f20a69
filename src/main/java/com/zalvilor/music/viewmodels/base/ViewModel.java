package com.zalvilor.music.viewmodels.base;

import android.content.Context;

/**
 * Base of the view models: keeps the Context it was made with (often the Activity).
 */
public class ViewModel {

    protected Context mContext;

    public ViewModel(Context context) {
        mContext = context;
    }
}
