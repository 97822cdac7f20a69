package com.fennolix.feed.load;

import android.content.Context;
import android.widget.ImageView;

/**
 * The host's image loader: loads url into target, showing placeholder until it arrives.
 */
public interface VPLoadImage {
    void load(Context context, String url, int placeholder, boolean centerCrop, Object options, ImageView target);
}
