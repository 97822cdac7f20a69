/*
 * Gives every data-binding variable name used by the layouts a fixed int id, so bound objects can
 * be set and change notices raised by number instead of by name. Ids run from 0 to 43 in character
 * order of the names, with uppercase names before lowercase ones.
 */
package com.zalvilor.music;

public class BR {
  /**
   * Id 0 stands for every bound property at once, so a change notice raised with it refreshes all
   * bindings.
   */
  public static final int _all = 0;

  public static final int AlbumItemClick = 1;

  public static final int EditClick = 2;

  public static final int ViewA = 3;

  /**
   * Ids follow the sorted order of the names, so adding a name shifts every id after it; refer to
   * these constants, not to the bare numbers.
   */
  public static final int adapter = 4;

  public static final int albumData = 5;

  public static final int albumInfo = 6;

  public static final int albumList = 7;

  public static final int artistData = 8;

  public static final int artistModel = 9;

  public static final int currentDuration = 10;

  public static final int dbMusicList = 11;

  public static final int deleteClick = 12;

  public static final int duration = 13;

  public static final int fragment = 14;

  public static final int genreData = 15;

  public static final int genreList = 16;

  public static final int homeFragmentMode = 17;

  public static final int imp = 18;

  public static final int itemClick = 19;

  public static final int itemSongClick = 20;

  public static final int model = 21;

  public static final int music = 22;

  public static final int musicItem = 23;

  public static final int musicList = 24;

  public static final int mvCategoryMode = 25;

  public static final int num = 26;

  public static final int percentage = 27;

  public static final int playerController = 28;

  public static final int playing = 29;

  public static final int searchModel = 30;

  public static final int searchResult = 31;

  public static final int searchSongResultList = 32;

  public static final int songEdit = 33;

  public static final int soundList = 34;

  public static final int str = 35;

  public static final int string = 36;

  public static final int topicItem = 37;

  public static final int typeString = 38;

  public static final int util = 39;

  public static final int videoFootData = 40;

  public static final int videoListData = 41;

  public static final int videoListModel = 42;

  public static final int view = 43;
}
