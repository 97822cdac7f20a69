package com.zalvilor.music.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid of two columns, as the library's album and playlist covers are sized for.
 */
public class GridRecycleView extends RecyclerView {

    public GridRecycleView(Context context) {
        this(context, null);
    }

    public GridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
    }
}
