package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stands in for Firebase Dynamic Links' PendingDynamicLinkData (not served): the deep link. */
public class PendingDynamicLinkData {

    private final Uri mLink;

    public PendingDynamicLinkData(Uri link) {
        mLink = link;
    }

    public Uri getLink() {
        return mLink;
    }
}
