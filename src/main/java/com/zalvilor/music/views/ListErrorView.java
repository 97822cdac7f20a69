/*
 * A centred vertical column built in code, with the load-failed message above a retry button. The
 * view sets no listener itself. Callers attach the retry action through getRetryButton.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;

/**
 * Shown when a list failed to load: a message and a retry button.
 */
public class ListErrorView extends LinearLayout {
    private final Button mRetry;

    /**
     * This is the only constructor, so the view is created with attributes, as layout inflation
     * does.
     */
    public ListErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.list_load_failed);
        addView(message);
        mRetry = new Button(context);
        mRetry.setText(R.string.list_retry);
        addView(mRetry);
    }

    public View getRetryButton() {
        return mRetry;
    }
}
