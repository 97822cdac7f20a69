package com.zalvilor.music.module.video;

import java.util.Locale;

/**
 * Time texts of the video page's seek bar.
 */
public class ProgressParser {

    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String parseProgress(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
