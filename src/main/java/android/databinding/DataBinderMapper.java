/*
 * Translates between three kinds of identifier used by Android data binding: layout resource ids,
 * the string tags stored on layout root views, and numeric binding-variable ids. getLayoutId turns
 * a root tag such as "layout/activity_home_0" into its layout resource id. getDataBinder takes
 * such an id with the inflated root view and returns the matching ViewDataBinding by calling that
 * binding class's static bind method. convertBrIdToString maps a variable id to its name by
 * indexing a fixed table. No method keeps state between calls, and unknown tags or ids come back
 * as 0 or null rather than an exception raised in this class.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only code in the android.databinding package can create or call it; its
 * single public constructor takes no arguments and sets up nothing, so any number of instances
 * behave identically.
 */
class DataBinderMapper {
  /**
   * A compile-time constant fixed at 21; nothing in the methods below reads it, so changing it
   * does not alter how tags, layouts or variable ids are mapped here.
   */
  final static int TARGET_MIN_SDK = 21;
  /**
   * Nothing to initialise: every lookup below works only from its arguments and static constants.
   */
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class for a single-root layout from its resource id and binds the given root
   * view to it, passing bindingComponent through unchanged. Callers normally get layoutId from
   * getLayoutId on the root's tag first. An id not listed here falls out of the switch and yields
   * null, so a new layout needs a case here and a matching tag case in getLayoutId, or it can
   * never be bound.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The case labels are R.layout constants, so they must be distinct compile-time ints; two
    // layouts can never share a case, and the listing order (alphabetical by layout name) has no
    // effect on which branch runs.
    switch(layoutId) {
      // Each case returns straight away, so there is no fall-through; a case added without its
      // return would run into the next layout's bind and produce the wrong binding type.
      case com.zalvilor.music.R.layout.activity_country:
        return com.zalvilor.music.databinding.ActivityCountryBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_home:
        return com.zalvilor.music.databinding.ActivityHomeBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_language:
        return com.zalvilor.music.databinding.ActivityLanguageBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_lock:
        return com.zalvilor.music.databinding.ActivityLockBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_select:
        return com.zalvilor.music.databinding.ActivitySelectBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_timer:
        return com.zalvilor.music.databinding.ActivityTimerBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_video_view:
        return com.zalvilor.music.databinding.ActivityVideoViewBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.activity_welcome:
        return com.zalvilor.music.databinding.ActivityWelcomeBinding.bind(view, bindingComponent);
      // List-item layouts are handled exactly like activity and fragment layouts: the mapper only
      // chooses the class, and what bind does with the view is up to that class.
      case com.zalvilor.music.R.layout.album_list_item:
        return com.zalvilor.music.databinding.AlbumListItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.artist_home_item:
        return com.zalvilor.music.databinding.ArtistHomeItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.artist_list_item:
        return com.zalvilor.music.databinding.ArtistListItemBinding.bind(view, bindingComponent);
      // Dialog layouts go through the same path, so a dialog's inflated root must carry its own
      // tag for getLayoutId to find this case.
      case com.zalvilor.music.R.layout.common_dialog:
        return com.zalvilor.music.databinding.CommonDialogBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.delete_dialog_layout:
        return com.zalvilor.music.databinding.DeleteDialogLayoutBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_add2playlist:
        return com.zalvilor.music.databinding.DialogAdd2playlistBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_add2playlist_content_item:
        return com.zalvilor.music.databinding.DialogAdd2playlistContentItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_musicplay_edit:
        return com.zalvilor.music.databinding.DialogMusicplayEditBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_play_edit:
        return com.zalvilor.music.databinding.DialogPlayEditBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_playlist_edit:
        return com.zalvilor.music.databinding.DialogPlaylistEditBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_timer_picker:
        return com.zalvilor.music.databinding.DialogTimerPickerBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.dialog_videoplay_edit:
        return com.zalvilor.music.databinding.DialogVideoplayEditBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.folder_list_item:
        return com.zalvilor.music.databinding.FolderListItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_album_list:
        return com.zalvilor.music.databinding.FragmentAlbumListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_album_songs_list:
        return com.zalvilor.music.databinding.FragmentAlbumSongsListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_artist_list:
        return com.zalvilor.music.databinding.FragmentArtistListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_genre_list:
        return com.zalvilor.music.databinding.FragmentGenreListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_home:
        return com.zalvilor.music.databinding.FragmentHomeBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_home_firstitem:
        return com.zalvilor.music.databinding.FragmentHomeFirstitemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_home_topic_item:
        return com.zalvilor.music.databinding.FragmentHomeTopicItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_library_playlist_favorite:
        return com.zalvilor.music.databinding.FragmentLibraryPlaylistFavoriteBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_library_playlist_musicl:
        return com.zalvilor.music.databinding.FragmentLibraryPlaylistMusiclBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_mv_category:
        return com.zalvilor.music.databinding.FragmentMvCategoryBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_mv_category_item:
        return com.zalvilor.music.databinding.FragmentMvCategoryItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_playlist:
        return com.zalvilor.music.databinding.FragmentPlaylistBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_settings:
        return com.zalvilor.music.databinding.FragmentSettingsBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.fragment_video_list:
        return com.zalvilor.music.databinding.FragmentVideoListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.genre_list_item:
        return com.zalvilor.music.databinding.GenreListItemBinding.bind(view, bindingComponent);
      // For example, getDataBinder(component, root, R.layout.item_album_songs) reaches this case
      // and returns whatever ItemAlbumSongsBinding.bind builds from root.
      case com.zalvilor.music.R.layout.item_album_song_title:
        return com.zalvilor.music.databinding.ItemAlbumSongTitleBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_album_songs:
        return com.zalvilor.music.databinding.ItemAlbumSongsBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_history_content:
        return com.zalvilor.music.databinding.ItemHistoryContentBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_history_title:
        return com.zalvilor.music.databinding.ItemHistoryTitleBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_search_list:
        return com.zalvilor.music.databinding.ItemSearchListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_search_more_type_layout:
        return com.zalvilor.music.databinding.ItemSearchMoreTypeLayoutBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_search_trend:
        return com.zalvilor.music.databinding.ItemSearchTrendBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_search_type_layout:
        return com.zalvilor.music.databinding.ItemSearchTypeLayoutBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_soundcloud_playlist_list:
        return com.zalvilor.music.databinding.ItemSoundcloudPlaylistListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_soundcloud_search_list:
        return com.zalvilor.music.databinding.ItemSoundcloudSearchListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_video_foot:
        return com.zalvilor.music.databinding.ItemVideoFootBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.item_video_list:
        return com.zalvilor.music.databinding.ItemVideoListBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.layout_dynamic_dialog:
        return com.zalvilor.music.databinding.LayoutDynamicDialogBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.layout_music_play_queue:
        return com.zalvilor.music.databinding.LayoutMusicPlayQueueBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.layout_player:
        return com.zalvilor.music.databinding.LayoutPlayerBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.layout_sliding_up_panel:
        return com.zalvilor.music.databinding.LayoutSlidingUpPanelBinding.bind(view, bindingComponent);
      // The layout being an empty-state screen makes no difference; like every other case, it gets
      // a binding object.
      case com.zalvilor.music.R.layout.play_list_empty:
        return com.zalvilor.music.databinding.PlayListEmptyBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.playlist_content_item:
        return com.zalvilor.music.databinding.PlaylistContentItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.playlist_favorite_content_item:
        return com.zalvilor.music.databinding.PlaylistFavoriteContentItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.playlist_music_content_item:
        return com.zalvilor.music.databinding.PlaylistMusicContentItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.search_divider_line_layout:
        return com.zalvilor.music.databinding.SearchDividerLineLayoutBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.search_layout:
        return com.zalvilor.music.databinding.SearchLayoutBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.sliding_tab_item:
        return com.zalvilor.music.databinding.SlidingTabItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.video_view_recycle_head:
        return com.zalvilor.music.databinding.VideoViewRecycleHeadBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_country_item:
        return com.zalvilor.music.databinding.ViewCountryItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_language_item:
        return com.zalvilor.music.databinding.ViewLanguageItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_navigate_bar:
        return com.zalvilor.music.databinding.ViewNavigateBarBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_select_all_item:
        return com.zalvilor.music.databinding.ViewSelectAllItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_select_item:
        return com.zalvilor.music.databinding.ViewSelectItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_songs_item:
        return com.zalvilor.music.databinding.ViewSongsItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.view_timer_item:
        return com.zalvilor.music.databinding.ViewTimerItemBinding.bind(view, bindingComponent);
      case com.zalvilor.music.R.layout.viewpage_home_banner:
        // The last case; anything after this in the switch would be reached only by ids that match
        // no label.
        return com.zalvilor.music.databinding.ViewpageHomeBannerBinding.bind(view, bindingComponent);
    }
    // Reached for any layoutId without a case, including 0, which getLayoutId returns for an
    // unknown or null tag, so passing its result straight in gives null rather than a wrong
    // binding.
    return null;
  }
  /**
   * Overload for layouts whose inflation yields several root views. It returns null whatever the
   * arguments, so in this class no layout id is bound from a view array; only the single-view
   * overload above produces bindings.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The views array and layoutId are not read, so neither null nor an empty array changes the
    // result.
    return null;
  }
  /**
   * Turns a root view tag into its layout resource id, with 0 standing for no match. Tags are
   * expected in the form "layout/<name>_0", and only the exact strings listed below are
   * recognised; for instance "layout/activity_home_1" or "Layout/activity_home_0" gives 0.
   */
  int getLayoutId(String tag) {
    // A null tag would throw on hashCode below, so it is answered with 0 first; 0 is not a valid
    // Android resource id, so callers can test for it.
    if (tag == null) {
      // Same sentinel as the no-match path at the end, so callers need only one check for both a
      // missing and an unknown tag.
      return 0;
    }
    // Match on the hash first, then confirm with equals to rule out collisions.
    final int code = tag.hashCode();
    // Each case label must be exactly String.hashCode of the tag its block tests; if a tag is
    // renamed and its label is not recomputed, that case can never match and the lookup falls
    // through to 0. Two tags with equal hashes could not have separate labels (duplicate labels do
    // not compile) and would have to share one block with two equals checks.
    switch(code) {
      // Worked path: "layout/view_select_item_0" hashes to this label, equals confirms it, and the
      // R.layout.view_select_item id is returned; a different string with this same hash fails
      // equals and reaches break.
      case -2000499310: {
        if(tag.equals("layout/view_select_item_0")) {
          return com.zalvilor.music.R.layout.view_select_item;
        }
        // The break leaves the switch and goes to the final return 0; without it a hash collision
        // would fall into the next case and test an unrelated tag.
        break;
      }
      case -1948653660: {
        if(tag.equals("layout/sliding_tab_item_0")) {
          return com.zalvilor.music.R.layout.sliding_tab_item;
        }
        break;
      }
      case -1926765065: {
        if(tag.equals("layout/fragment_library_playlist_musicl_0")) {
          return com.zalvilor.music.R.layout.fragment_library_playlist_musicl;
        }
        break;
      }
      case -1893486389: {
        if(tag.equals("layout/activity_timer_0")) {
          return com.zalvilor.music.R.layout.activity_timer;
        }
        break;
      }
      case -1811629778: {
        if(tag.equals("layout/video_view_recycle_head_0")) {
          return com.zalvilor.music.R.layout.video_view_recycle_head;
        }
        break;
      }
      case -1734333175: {
        if(tag.equals("layout/fragment_album_list_0")) {
          return com.zalvilor.music.R.layout.fragment_album_list;
        }
        break;
      }
      case -1570127972: {
        if(tag.equals("layout/activity_country_0")) {
          return com.zalvilor.music.R.layout.activity_country;
        }
        break;
      }
      // This label and the one above differ by only a few hundred thousand, which does not matter:
      // switch matching is exact, so close hash values never interfere.
      case -1569780635: {
        if(tag.equals("layout/playlist_favorite_content_item_0")) {
          return com.zalvilor.music.R.layout.playlist_favorite_content_item;
        }
        break;
      }
      case -1493697133: {
        if(tag.equals("layout/dialog_musicplay_edit_0")) {
          return com.zalvilor.music.R.layout.dialog_musicplay_edit;
        }
        break;
      }
      case -1443386849: {
        if(tag.equals("layout/item_search_list_0")) {
          return com.zalvilor.music.R.layout.item_search_list;
        }
        break;
      }
      case -1384772821: {
        if(tag.equals("layout/dialog_timer_picker_0")) {
          return com.zalvilor.music.R.layout.dialog_timer_picker;
        }
        break;
      }
      case -1273698461: {
        if(tag.equals("layout/delete_dialog_layout_0")) {
          return com.zalvilor.music.R.layout.delete_dialog_layout;
        }
        break;
      }
      case -1220489104: {
        if(tag.equals("layout/item_search_type_layout_0")) {
          return com.zalvilor.music.R.layout.item_search_type_layout;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return com.zalvilor.music.R.layout.fragment_home;
        }
        break;
      }
      case -1100730046: {
        if(tag.equals("layout/view_country_item_0")) {
          return com.zalvilor.music.R.layout.view_country_item;
        }
        break;
      }
      case -1091585310: {
        if(tag.equals("layout/layout_player_0")) {
          return com.zalvilor.music.R.layout.layout_player;
        }
        break;
      }
      case -988240515: {
        if(tag.equals("layout/dialog_videoplay_edit_0")) {
          return com.zalvilor.music.R.layout.dialog_videoplay_edit;
        }
        break;
      }
      case -890911069: {
        if(tag.equals("layout/play_list_empty_0")) {
          return com.zalvilor.music.R.layout.play_list_empty;
        }
        break;
      }
      case -884383763: {
        if(tag.equals("layout/fragment_playlist_0")) {
          return com.zalvilor.music.R.layout.fragment_playlist;
        }
        break;
      }
      case -880994591: {
        if(tag.equals("layout/layout_music_play_queue_0")) {
          return com.zalvilor.music.R.layout.layout_music_play_queue;
        }
        break;
      }
      case -843927507: {
        if(tag.equals("layout/search_layout_0")) {
          return com.zalvilor.music.R.layout.search_layout;
        }
        break;
      }
      case -679761096: {
        if(tag.equals("layout/item_album_songs_0")) {
          return com.zalvilor.music.R.layout.item_album_songs;
        }
        break;
      }
      case -593005723: {
        if(tag.equals("layout/activity_video_view_0")) {
          return com.zalvilor.music.R.layout.activity_video_view;
        }
        break;
      }
      case -588351020: {
        if(tag.equals("layout/activity_language_0")) {
          return com.zalvilor.music.R.layout.activity_language;
        }
        break;
      }
      case -583352130: {
        if(tag.equals("layout/fragment_home_firstitem_0")) {
          return com.zalvilor.music.R.layout.fragment_home_firstitem;
        }
        break;
      }
      case -574391439: {
        if(tag.equals("layout/artist_home_item_0")) {
          return com.zalvilor.music.R.layout.artist_home_item;
        }
        break;
      }
      case -414804615: {
        if(tag.equals("layout/folder_list_item_0")) {
          return com.zalvilor.music.R.layout.folder_list_item;
        }
        break;
      }
      case -308883734: {
        if(tag.equals("layout/fragment_album_songs_list_0")) {
          return com.zalvilor.music.R.layout.fragment_album_songs_list;
        }
        break;
      }
      case -306417894: {
        if(tag.equals("layout/view_songs_item_0")) {
          return com.zalvilor.music.R.layout.view_songs_item;
        }
        break;
      }
      case -300334796: {
        if(tag.equals("layout/dialog_play_edit_0")) {
          return com.zalvilor.music.R.layout.dialog_play_edit;
        }
        break;
      }
      case -275582595: {
        if(tag.equals("layout/fragment_video_list_0")) {
          return com.zalvilor.music.R.layout.fragment_video_list;
        }
        break;
      }
      case -251554034: {
        if(tag.equals("layout/search_divider_line_layout_0")) {
          return com.zalvilor.music.R.layout.search_divider_line_layout;
        }
        break;
      }
      case -211916813: {
        if(tag.equals("layout/view_timer_item_0")) {
          return com.zalvilor.music.R.layout.view_timer_item;
        }
        break;
      }
      case -182240534: {
        if(tag.equals("layout/item_video_foot_0")) {
          return com.zalvilor.music.R.layout.item_video_foot;
        }
        break;
      }
      case -150357942: {
        if(tag.equals("layout/fragment_home_topic_item_0")) {
          return com.zalvilor.music.R.layout.fragment_home_topic_item;
        }
        break;
      }
      case -121799086: {
        if(tag.equals("layout/layout_sliding_up_panel_0")) {
          return com.zalvilor.music.R.layout.layout_sliding_up_panel;
        }
        break;
      }
      case -94258503: {
        if(tag.equals("layout/fragment_mv_category_item_0")) {
          return com.zalvilor.music.R.layout.fragment_mv_category_item;
        }
        break;
      }
      case -37094936: {
        if(tag.equals("layout/common_dialog_0")) {
          return com.zalvilor.music.R.layout.common_dialog;
        }
        break;
      }
      case -15887590: {
        if(tag.equals("layout/item_video_list_0")) {
          return com.zalvilor.music.R.layout.item_video_list;
        }
        break;
      }
      case 36068765: {
        if(tag.equals("layout/fragment_artist_list_0")) {
          return com.zalvilor.music.R.layout.fragment_artist_list;
        }
        break;
      }
      case 124377810: {
        if(tag.equals("layout/artist_list_item_0")) {
          return com.zalvilor.music.R.layout.artist_list_item;
        }
        break;
      }
      case 223252471: {
        if(tag.equals("layout/item_history_title_0")) {
          return com.zalvilor.music.R.layout.item_history_title;
        }
        break;
      }
      case 239617494: {
        if(tag.equals("layout/dialog_playlist_edit_0")) {
          return com.zalvilor.music.R.layout.dialog_playlist_edit;
        }
        break;
      }
      // Trace for the home activity: getLayoutId("layout/activity_home_0") computes hashCode,
      // lands here on 293647131, equals succeeds, and R.layout.activity_home is returned; feeding
      // that into getDataBinder returns ActivityHomeBinding.bind(view, component).
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return com.zalvilor.music.R.layout.activity_home;
        }
        break;
      }
      case 302072230: {
        if(tag.equals("layout/item_search_more_type_layout_0")) {
          return com.zalvilor.music.R.layout.item_search_more_type_layout;
        }
        break;
      }
      case 328284041: {
        if(tag.equals("layout/layout_dynamic_dialog_0")) {
          return com.zalvilor.music.R.layout.layout_dynamic_dialog;
        }
        break;
      }
      case 404551992: {
        if(tag.equals("layout/activity_select_0")) {
          return com.zalvilor.music.R.layout.activity_select;
        }
        break;
      }
      case 407871591: {
        if(tag.equals("layout/activity_lock_0")) {
          return com.zalvilor.music.R.layout.activity_lock;
        }
        break;
      }
      case 602323319: {
        if(tag.equals("layout/viewpage_home_banner_0")) {
          return com.zalvilor.music.R.layout.viewpage_home_banner;
        }
        break;
      }
      case 653751899: {
        if(tag.equals("layout/fragment_mv_category_0")) {
          return com.zalvilor.music.R.layout.fragment_mv_category;
        }
        break;
      }
      case 740541301: {
        if(tag.equals("layout/fragment_genre_list_0")) {
          return com.zalvilor.music.R.layout.fragment_genre_list;
        }
        break;
      }
      case 770519980: {
        if(tag.equals("layout/fragment_library_playlist_favorite_0")) {
          return com.zalvilor.music.R.layout.fragment_library_playlist_favorite;
        }
        break;
      }
      case 956378662: {
        if(tag.equals("layout/dialog_add2playlist_0")) {
          return com.zalvilor.music.R.layout.dialog_add2playlist;
        }
        break;
      }
      case 969949288: {
        if(tag.equals("layout/activity_welcome_0")) {
          return com.zalvilor.music.R.layout.activity_welcome;
        }
        break;
      }
      case 995302890: {
        if(tag.equals("layout/item_soundcloud_playlist_list_0")) {
          return com.zalvilor.music.R.layout.item_soundcloud_playlist_list;
        }
        break;
      }
      case 1091375204: {
        if(tag.equals("layout/genre_list_item_0")) {
          return com.zalvilor.music.R.layout.genre_list_item;
        }
        break;
      }
      case 1117800958: {
        if(tag.equals("layout/fragment_settings_0")) {
          return com.zalvilor.music.R.layout.fragment_settings;
        }
        break;
      }
      case 1163083348: {
        if(tag.equals("layout/dialog_add2playlist_content_item_0")) {
          return com.zalvilor.music.R.layout.dialog_add2playlist_content_item;
        }
        break;
      }
      // Another pair of near-neighbour hashes with the case below; each label still selects only
      // its own block, and the equals test guards each one separately.
      case 1254303422: {
        if(tag.equals("layout/item_search_trend_0")) {
          return com.zalvilor.music.R.layout.item_search_trend;
        }
        break;
      }
      case 1254409740: {
        if(tag.equals("layout/playlist_music_content_item_0")) {
          return com.zalvilor.music.R.layout.playlist_music_content_item;
        }
        break;
      }
      case 1367574740: {
        if(tag.equals("layout/item_soundcloud_search_list_0")) {
          return com.zalvilor.music.R.layout.item_soundcloud_search_list;
        }
        break;
      }
      case 1389310642: {
        if(tag.equals("layout/playlist_content_item_0")) {
          return com.zalvilor.music.R.layout.playlist_content_item;
        }
        break;
      }
      case 1525635672: {
        if(tag.equals("layout/item_history_content_0")) {
          return com.zalvilor.music.R.layout.item_history_content;
        }
        break;
      }
      case 1557053686: {
        if(tag.equals("layout/view_language_item_0")) {
          return com.zalvilor.music.R.layout.view_language_item;
        }
        break;
      }
      case 1789210923: {
        if(tag.equals("layout/view_navigate_bar_0")) {
          return com.zalvilor.music.R.layout.view_navigate_bar;
        }
        break;
      }
      case 1791718262: {
        if(tag.equals("layout/item_album_song_title_0")) {
          return com.zalvilor.music.R.layout.item_album_song_title;
        }
        break;
      }
      case 1802994512: {
        if(tag.equals("layout/album_list_item_0")) {
          return com.zalvilor.music.R.layout.album_list_item;
        }
        break;
      }
      case 1807610608: {
        if(tag.equals("layout/view_select_all_item_0")) {
          return com.zalvilor.music.R.layout.view_select_all_item;
        }
        break;
      }
    }
    // Reached when the hash matches no label, or a label matched but equals rejected the string.
    return 0;
  }
  /**
   * Returns the name for a binding-variable id by reading that position in sKeys, so the mapping
   * is correct only while each id equals the index of its name in the table. Worked values: 0
   * gives "_all", 4 gives "adapter", 43 gives "view"; 44 and -1 both give null, since the table
   * has 44 entries.
   */
  String convertBrIdToString(int id) {
    // Both bounds are needed: a negative id or one at or past the length would otherwise throw
    // ArrayIndexOutOfBoundsException instead of yielding null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Reading sKeys.length in the check above is the first use of InnerBrLookup, so by this point
    // the Java runtime has already built the table.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * A nested holder class: the JVM initialises it, and so builds sKeys, only on its first use,
   * which is the first convertBrIdToString call, and class initialisation runs once even when
   * threads race.
   */
  private static class InnerBrLookup {
    /**
     * Position is meaning here: entry 0 is "_all" and the rest follow in the order listed, so
     * inserting or removing a name shifts every later index and changes what convertBrIdToString
     * returns for those ids.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"AlbumItemClick"
      ,"EditClick"
      ,"ViewA"
      ,"adapter"
      ,"albumData"
      ,"albumInfo"
      ,"albumList"
      ,"artistData"
      ,"artistModel"
      ,"currentDuration"
      ,"dbMusicList"
      ,"deleteClick"
      ,"duration"
      ,"fragment"
      ,"genreData"
      ,"genreList"
      ,"homeFragmentMode"
      ,"imp"
      ,"itemClick"
      ,"itemSongClick"
      ,"model"
      ,"music"
      ,"musicItem"
      ,"musicList"
      ,"mvCategoryMode"
      ,"num"
      ,"percentage"
      ,"playerController"
      ,"playing"
      ,"searchModel"
      ,"searchResult"
      ,"searchSongResultList"
      ,"songEdit"
      ,"soundList"
      ,"str"
      ,"string"
      ,"topicItem"
      ,"typeString"
      ,"util"
      ,"videoFootData"
      ,"videoListData"
      ,"videoListModel"
      ,"view"
    };
  }
}
