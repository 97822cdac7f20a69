package com.zalvilor.music.viewmodels.library.searchModel;

import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.viewmodels.SearchViewModel;

/**
 * A row of the list shown while the search box is empty: a header, a kept search, a word of the
 * top ranking or a track of the SoundCloud playlist the config names.
 */
public class SearchHistoryBean {
    public static final int TITLE = 0, HISTORY = 1, TREND = 2, TREND_TITLE = 3, PLAYLIST = 4;

    public String name;
    public final int type;
    /** The track of a PLAYLIST row. */
    public SoundCloudMusic music;
    private final SearchViewModel mModel;

    public SearchHistoryBean(String name, int type, SearchViewModel model) {
        this.name = name;
        this.type = type;
        mModel = model;
    }

    /**
     * The history header's delete icon clears the history, a kept search's removes it; a row
     * searches its word again.
     */
    public void onClick(View view) {
        if (type == TITLE) {
            mModel.clearHistory();
        } else if (view.getId() == R.id.content_delete) {
            mModel.deleteHistory(name);
        } else {
            mModel.searchAgain(name);
        }
    }
}
