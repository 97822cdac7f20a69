/*
 * Dialog view model that only stores a click listener through setListener, replacing any earlier
 * one.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.view.View;

import com.zalvilor.music.viewmodels.base.ViewModel;

public class NoAvailableDialogModel extends ViewModel {

    private View.OnClickListener mListener;
    public NoAvailableDialogModel(Context context) {
        super(context);
    }

    public void setListener(View.OnClickListener onClickListener) {
        mListener = onClickListener;
    }
}
