/*
 * Analytics event whose only override reports the name "lockscreen_lyrics_request".
 */
package com.zalvilor.music.event;

import music.commonlibrary.analytics.Event;

public class LockLyricRequestEvent extends Event {
    @Override
    public String getEventName() {
        return "lockscreen_lyrics_request";
    }
}
