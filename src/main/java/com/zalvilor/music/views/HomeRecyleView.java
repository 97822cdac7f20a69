/*
 * A plain RecyclerView subclass that sets no layout manager. Unlike the other lists here, it needs
 * one set elsewhere before it can show rows.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home tab's list of channel rows.
 */
public class HomeRecyleView extends RecyclerView {

    public HomeRecyleView(Context context) {
        super(context);
    }

    public HomeRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
