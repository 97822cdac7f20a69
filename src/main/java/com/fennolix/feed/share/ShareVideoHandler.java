/*
 * Two entry points for the same share, one starting from a Context and one from a Fragment, each
 * given a requestCode.
 */
package com.fennolix.feed.share;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The host's share action for a video.
 */
public interface ShareVideoHandler {
    void share(Context context, String id, String title, String description, String src, int requestCode);

    void shareFromFragment(Fragment fragment, String id, String title, String description, String src, int requestCode);
}
