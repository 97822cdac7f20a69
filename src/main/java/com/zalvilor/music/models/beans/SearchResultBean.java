package com.zalvilor.music.models.beans;

import music.commonlibrary.datasource.SearchDataObtain;

/**
 * One row of the local search list: a found song, artist, album, playlist or genre (1000), a
 * kind's header (1001), its "more" row (1004) or a divider (1002).
 */
public class SearchResultBean {
    public int searchResultType;
    public String title;
    /** A song's artist; for the other kinds, the number of songs. */
    public String subtitle;
    /** The kind: 0 songs, 1 artist, 2 album, 3 playlist, 4 genres. */
    public int type;
    /** What a found row stands for. */
    public SearchDataObtain.SearchResult result;

    public SearchResultBean(int searchResultType, int type, String title) {
        this.searchResultType = searchResultType;
        this.type = type;
        this.title = title;
    }

    public SearchResultBean(SearchDataObtain.SearchResult result) {
        this(1000, result.type, result.title);
        this.subtitle = result.subtitle;
        this.result = result;
    }

    /** False for a playlist of videos. */
    public boolean isMusic() {
        return result == null || !result.video;
    }
}
