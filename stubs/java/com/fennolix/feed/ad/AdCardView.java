package com.fennolix.feed.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the feed's ad card (an ad service that can't be had here): an empty card.
 */
public class AdCardView extends FrameLayout {
    public AdCardView(Context context) {
        super(context);
    }

    /** Called when the card comes to the top of the list. */
    public void onShow() {
    }
}
