package com.solrilia.videoplayer.c;

/**
 * Stand-in for the video-player library's state: c is true while the floating window plays.
 */
public class a {
    public static boolean c;
}
