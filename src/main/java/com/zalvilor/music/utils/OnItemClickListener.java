/*
 * Callback for a tap on a list row, with the tapped view and item.
 */
package com.zalvilor.music.utils;

import android.view.View;

public interface OnItemClickListener<T> {

    void onClick(View v, T bean);
}
