package com.fennolix.feed.internal;

/**
 * The host's settings for the feed: auto-play of the top video, pull to refresh, and the language
 * sent with each request.
 */
public class FeedConfig {
    private static final FeedConfig INSTANCE = new FeedConfig();
    private boolean autoPlay = true;
    private boolean allowPull = true;
    private String language;

    public static FeedConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAllowPull() {
        return allowPull;
    }

    public void setAllowPull(boolean allowPull) {
        this.allowPull = allowPull;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
