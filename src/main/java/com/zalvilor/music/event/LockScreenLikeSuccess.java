/*
 * Analytics event whose only override reports the name "lockscreen_like_success".
 */
package com.zalvilor.music.event;

import music.commonlibrary.analytics.Event;

public class LockScreenLikeSuccess extends Event {
    @Override
    public String getEventName() {
        return "lockscreen_like_success";
    }
}
