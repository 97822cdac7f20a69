/*
 * A RecyclerView that installs a vertical LinearLayoutManager itself, so layouts need not set one.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list.
 */
public class LinearRecyclerView extends RecyclerView {

    public LinearRecyclerView(Context context) {
        // Delegates with null attributes so both constructors install the manager.
        this(context, null);
    }

    public LinearRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
