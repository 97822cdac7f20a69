/*
 * Holds analytics event names, parameter keys and parameter values passed to
 * AnaltyticsImpl.sendEvent, for example PLAY_FLOATING_DIALOG and TYPE in DialogUtils. As interface
 * fields, they are all implicitly public static final compile-time constants.
 */
package com.zalvilor.music.utils;

public interface EventKey {
    String BACKGROUND_ACTIVE_EVENT = "background_active";
    String MEDIA_SCAN_DURING = "scan_library";
    String SETTINGS_METADATA_DOWNLOAD = "settings_metadata_download";
    String SETTINGS_METADATA_CELLULAR = "settings_metadata_cellular";
    String SETTINGS_CONTENT_LOCATION = "settings_content_location";
    String SEARCH_TRENDING_CLICK = "search_trending_click";
    String SEARCH_ALL_CLICK = "search_all_click";
    String SEARCH_ONLINE = "search_youtube_click";
    String PLAY_MV_SEARCH = "play_mv_search";
    String MUSIC_SHUFFLE_CLICK = "library_shuffle_click";
    String MUSIC_ON_START = "music_on_start";
    String SLEEP_TIMER_EVENT = "settings_sleep_click";
    String SETTING_FLOATING = "settings_floating";
    String PLAY_PLAYLIST_PAGE = "playlist_video_page";
    String VIDEO_ONLINE_PLAY = "video_online_play";
    String PLAYLIST_CREATE_SUCCESS = "playlist_create_success";
    String PLAY_SAVE_QUEUE = "play_save_queue";
    String PLAY_LIKE_SUCCESS = "play_like_success";
    String SHARE_BUTTON_CLICK = "share_button_click";
    String PLAY_VIDEO_FULLSCREEN = "play_video_fullscreen";
    String PLAY_FLOATING_SHOW = "play_floating_show";
    String PLAY_FLOATING_CLICK = "play_floating_click";
    String PLAY_FLOATING_CLOSE = "play_floating_close";
    String TAB_SETTINGS_SHOW = "tab_settings_show";
    String PLAY_VIDEOUP_SHOW = "tab_videoup_show";
    String PLAY_POWER_SHOW = "play_power_show";
    String PLAY_VIDEO_YOUTUBE = "play_video_youtube";
    String PLAY_FLOATING_DIALOG = "play_floating_dialog";
    String DIALOG_ENFORCE_UPDATE = "dialog_enforce_update";
    String SEARCH_CHARTS_PLAY = "search_charts_play";
    String SEARCH_ONLINE_PLAY = "search_online_play";

    /**
     * CONTENT_TYPE and TYPE are both the string "type", so events using either constant share one
     * parameter key.
     */
    String CONTENT_TYPE = "type";
    String SWITCH_STATE = "state";
    /**
     * Switch values are strings rather than ints, matching the Map<String, String> built in
     * DialogUtils for PLAY_FLOATING_DIALOG.
     */
    String SWITCH_OPEN = "1";
    String SWITCH_CLOSE = "0";


    /**
     * Sleep-timer names alias the shared constants, so changing CONTENT_TYPE, SWITCH_OPEN or
     * SWITCH_CLOSE also changes what sleep-timer events send.
     */
    String SLEEP_TIMER_TYPE = CONTENT_TYPE;
    String SLEEP_TIMER_SWITCH = "switch";
    String SLEEP_TIMER_SWITCH_ON = SWITCH_OPEN;
    String SLEEP_TIMER_SWITCH_OFF = SWITCH_CLOSE;
    String SLEEP_TIMER_SOURCE = "source";
    int SLEEP_TIMER_SOURCE_SETTINGS = 0;
    int SLEEP_TIMER_SOURCE_PLAY = 1;

    String CATEGORY_KEY = "category";
    int CATEGORY_MUSIC = 0;
    int CATEGORY_VIDEO = 1;
    int CATEGORY_ONLINE = 2;
    int CATEGORY_ONLINE_AND_MUSIC = 3;

    String INTERVAL_KEY = "interval_time";
    String SCAN_KEY = "time";

    String PLAY_TIME_KEY = "play_time";
    String PLAY_NUM_MUSIC_KEY = "play_num_song";
    String PLAY_NUM_VIDEO_KEY = "play_num_video";


    String TYPE = "type";
    int MUSIC_TYPE = 0;
    int VIDEO_TYPE = 1;

    /**
     * SOURCE is the same string as SLEEP_TIMER_SOURCE, so both use one parameter key.
     */
    String SOURCE = "source";
    /**
     * Source codes run from 0 to 7, with 1 defined below as SONGS_MUSIC_SOURCE, so each code is
     * distinct.
     */
    int PLAYLIST_MUSIC_SOURCE = 0;
    int ALBUM_MUSIC_SOURCE = 2;
    int ARTISTS_MUSIC_SOURCE = 3;
    int GENRES_MUSIC_SOURCE = 4;
    int FOLDER_MUSIC_SOURCE = 5;
    int SEARCH_MUSIC_SOURCE = 6;
    int CHARTS_MUSIC_SOURCE = 7;


    int SONGS_MUSIC_SOURCE = 1;
    /**
     * Shuffle-click codes alias the source codes, so both share one numbering; for example,
     * ALBUM_SHUFFLE_CLICK is 2, like ALBUM_MUSIC_SOURCE.
     */
    int SONGS_SHUFFLE_CLICK = SONGS_MUSIC_SOURCE;

    String PLAY_MUSIC_SOURCE = "play_music_source";
    int PLAYLIST_SHUFFLE_CLICK = PLAYLIST_MUSIC_SOURCE;
    int ALBUM_SHUFFLE_CLICK = ALBUM_MUSIC_SOURCE;
    int ARTISTS_SHUFFLE_CLICK = ARTISTS_MUSIC_SOURCE;
    int GENRES_SHUFFLE_CLICK = GENRES_MUSIC_SOURCE;
    int FOLDER_SHUFFLE_CLICK = FOLDER_MUSIC_SOURCE;

    int SHARE_MUSIC = 0;
    int SHARE_VIDEO = 1;
    int SHARE_SEARCH = 2;
    int SHARE_HOT = 3;


    String NAME = "name";
    String VERSION = "version";
    /**
     * Update-dialog choices are strings, like the switch values above, so they fit a string-valued
     * parameter map.
     */
    String DIALOG_UPDATE_type_cancel = "0";
    String DIALOG_UPDATE_type_create = "1";

    int POW_PLAY_BUTTON_TYPE = 0;
    int POW_FLOAT_BUTTON_TYPE = 1;

}
