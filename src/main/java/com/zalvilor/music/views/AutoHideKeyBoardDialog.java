package com.zalvilor.music.views;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A dialog that hides the soft keyboard it may have opened when it goes away.
 */
public class AutoHideKeyBoardDialog extends AppCompatDialog {

    public AutoHideKeyBoardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
