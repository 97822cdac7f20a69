/*
 * Feeds one RecyclerView from two lists laid end to end: song results first, then SoundCloud
 * entries, with an optional footer row counted last. A position below the song count indexes the
 * song list; past it, the position minus the song count indexes the SoundCloud list. The view type
 * picks a data-bound holder, and onBindViewHolder fills it by holder class. The keyword set
 * through setKeyWord is shared statically with getSpanTitle, which colors each match in titles,
 * and the footer's binding is kept so its progress and error text can be changed from outside.
 */
package com.zalvilor.music.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvilor.music.BR;
import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ItemSearchListBinding;
import com.zalvilor.music.databinding.ItemSearchMoreTypeLayoutBinding;
import com.zalvilor.music.databinding.ItemSearchTypeLayoutBinding;
import com.zalvilor.music.databinding.ItemSoundcloudSearchListBinding;
import com.zalvilor.music.databinding.ItemVideoFootBinding;
import com.zalvilor.music.databinding.SearchDividerLineLayoutBinding;
import com.zalvilor.music.fragments.holder.ItemSearchDividerLineHolder;
import com.zalvilor.music.fragments.holder.ItemSearchListHolder;
import com.zalvilor.music.fragments.holder.ItemSearchMoreHolder;
import com.zalvilor.music.fragments.holder.ItemSearchTypeHolder;
import com.zalvilor.music.fragments.holder.ItemSoundLoadMoreHolder;
import com.zalvilor.music.fragments.holder.ItemSoundSearchListHolder;
import com.zalvilor.music.models.beans.SearchResultBean;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.ItemSearchClick;
import com.zalvilor.music.viewmodels.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.SearchDataObtain;

public class SearchListAdapter extends RecyclerView.Adapter {

  /**
   * Static, so every adapter and the static getSpanTitle share the last keyword set; stored
   * lowercased so matching ignores case.
   */
  private static String keyWordHighlight;

  private Context mContext;
  /**
   * The setters store the caller's list itself and do not notify the RecyclerView, so callers
   * refresh it after a change.
   */
  private List<SearchResultBean> mSongsList;
  private List<SoundCloudMusic> mSoundCloudList;
 public SearchFragment searchFragment;
 public List<SearchDataObtain.SearchResult> searchSongsResultList;
  public SearchViewModel model;
  /**
   * Binding of the footer row, null until one is inflated.
   */
  private ItemVideoFootBinding itemVideoFootBinding;




  /**
   * Empty lists let getItemCount and getItemViewType work before any data arrives.
   */
  public SearchListAdapter(Context mContext) {
    this.mContext = mContext;
    this.mSongsList = new ArrayList<>();
    this.mSoundCloudList = new ArrayList<>();
    this.searchSongsResultList = new ArrayList<>();

  }

  public void setSearchData(List<SearchResultBean> mSongs){
    this.mSongsList = mSongs;
  }

  public List<SearchResultBean> getSearchData(){
    return this.mSongsList;
  }

  public void setSoundCloudSearchData(List<SoundCloudMusic> mSongs){
    this.mSoundCloudList = mSongs;
  }

  public void setKeyWord(String keyWord){
      // A null keyword is ignored, keeping the previous highlight.
      if (keyWord!=null)
      keyWordHighlight = keyWord.toLowerCase();
  }

  public void setFragment(SearchFragment fragment){
    this.searchFragment = fragment;
  }

  /**
   * Song rows report their own searchResultType. With isNone set, the last position reports the
   * footer type 1005.
   * SoundCloud entries with id 0 are section headers (1001), id -1 gives 1002, and any other id is
   * a track (1003).
   */
  @Override
  public int getItemViewType(int position) {
    // With 3 songs, 2 SoundCloud entries and isNone set, the count is 6: positions 0 to 2 are
    // songs, 3 and 4 map to entries 0 and 1, and 5 is the footer. The footer test comes before the
    // SoundCloud lookup, which would index past the list at position 5.
    if (position < mSongsList.size()) {
      return mSongsList.get(position).searchResultType;
    }else  if (isNone && position+1 ==getItemCount()){
      return 1005;
    }else {
      if (mSoundCloudList.get(position - mSongsList.size()).getId() == 0) {
        return 1001;
      } else if (mSoundCloudList.get(position - mSongsList.size()).getId()==-1){
         return 1002;
       }else {
            return 1003;
      }
    }

  }



  // When set, one extra footer item is counted after the lists
  private boolean isNone;
  @Override
  public int getItemCount() {
    if (isNone)
    return mSoundCloudList.size() + mSongsList.size()+1;
    else
      return mSoundCloudList.size() + mSongsList.size();
  }

  public void setSearchSongResult(List<SearchDataObtain.SearchResult> searchResult) {
        this.searchSongsResultList = searchResult;
  }

  public void setSearchViewModel(SearchViewModel viewModel){
    this.model = viewModel;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;

     // Types 1000 (a song row reporting it), 1001, 1003, 1004 and 1005 get their own layouts; 1002
     // and any other value fall through to the divider line.
     if (viewType == 1001 ){
      ItemSearchTypeLayoutBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_type_layout, parent, false);
      ItemSearchTypeHolder itemSearchTypeHolder = new ItemSearchTypeHolder(binding.getRoot());
      holder = itemSearchTypeHolder;
      itemSearchTypeHolder.setBinding(binding);
    } else if (viewType == 1000 ){
       ItemSearchListBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_list, parent, false);
       // Song rows are bound to the fragment and the view model as layout variables.
       ItemSearchListHolder itemSearchListHolder = new ItemSearchListHolder(binding.getRoot());
       holder = itemSearchListHolder;
       binding.setFragment(searchFragment);
       // The click handler captures editView at creation time, so setEditView must come before
       // rows are created; later calls do not reach existing rows.
       ItemSearchClick itemSongClick = new ItemSearchClick(editView);
       binding.setItemSongClick(itemSongClick);
       binding.setModel(model);
       itemSearchListHolder.setBinding(binding);
     }else if (viewType == 1003){
       ItemSoundcloudSearchListBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_soundcloud_search_list, parent, false);
       ItemSoundSearchListHolder itemSoundSearchListHolder = new ItemSoundSearchListHolder(binding.getRoot());
       holder = itemSoundSearchListHolder;
       ItemSearchClick itemSearchClick = new ItemSearchClick(editView);
       binding.setItemSongClick(itemSearchClick);
       // Track rows receive the view model as searchModel; binding later sets the entry itself as
       // model.
       binding.setSearchModel(model);
      itemSoundSearchListHolder.setBinding(binding);
    }else if (viewType == 1004){
       ItemSearchMoreTypeLayoutBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_more_type_layout, parent, false);
       ItemSearchMoreHolder itemSearchMoreHolder = new ItemSearchMoreHolder(binding.getRoot());
       holder = itemSearchMoreHolder;
       itemSearchMoreHolder.setBinding(binding);
     }else if (viewType == 1005){
       // The field holds the most recently inflated footer, which startProgressBar,
       // sTopProgressBar and setIsNone work on.
       itemVideoFootBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_video_foot, parent, false);
       ItemSoundLoadMoreHolder videoFootHolder = new ItemSoundLoadMoreHolder(itemVideoFootBinding.getRoot());
       holder = videoFootHolder;
       videoFootHolder.setBinding(itemVideoFootBinding);
     }else {
       SearchDividerLineLayoutBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_divider_line_layout, parent, false);
       ItemSearchDividerLineHolder itemSearchDividerLineHolder = new ItemSearchDividerLineHolder(binding.getRoot());
       holder = itemSearchDividerLineHolder;
       itemSearchDividerLineHolder.setBinding(binding);
     }

      return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Holder class, not view type, picks the binding code below.
    if (holder instanceof ItemSearchListHolder) {
      ((ItemSearchListHolder) holder).getBinding().setSearchResult(mSongsList.get(position));
      // Set on each bind, so a row recycled after setSearchData plays from the list it shows.
      ((ItemSearchListHolder) holder).getBinding().setSearchSongResultList(mSongsList);
      ((ItemSearchListHolder) holder).getBinding().songTitle.setText(getSpanTitle(mSongsList.get(position).title));
        ((ItemSearchListHolder) holder).getBinding().videoLogo.setVisibility(mSongsList.get(position).isMusic()?View.GONE:View.VISIBLE);
      // TYPE_SONGS shows the subtitle as highlighted text. For other types the subtitle is a count and
      // must parse as an int, or parseInt throws. A count of 0 or 1 takes the singular string, so
      // "3" shows as "3" plus the plural string.
      if (mSongsList.get(position).type == SearchDataObtain.TYPE_SONGS){
          ((ItemSearchListHolder) holder).getBinding().songDes.setText(getSpanTitle(mSongsList.get(position).subtitle));
      }else {
          int subInt = Integer.parseInt(mSongsList.get(position).subtitle);
          ((ItemSearchListHolder) holder).getBinding().songDes.setText(
                          subInt+" "+(subInt > 1 ? mContext.getString(R.string.search_songs_title)
                          : mContext.getString(R.string.search_song_title)));
      }
      ((ItemSearchListHolder) holder).getBinding().executePendingBindings();
    }else if (holder instanceof ItemSearchTypeHolder){
      // A header row can come from either list, as song results may also report type 1001.
      String title = "";
      if (position<mSongsList.size()){
        title = mSongsList.get(position).title;
      }else {
        title = mSoundCloudList.get(position-mSongsList.size()).getTitle();
      }
      ((ItemSearchTypeHolder) holder).getBinding().setVariable(BR.typeString,title);
      ((ItemSearchTypeHolder) holder).getBinding().executePendingBindings();
    }else if (holder instanceof ItemSoundSearchListHolder){
      ((ItemSoundSearchListHolder) holder).getBinding().setModel(mSoundCloudList.get(position-mSongsList.size()));
      ((ItemSoundSearchListHolder) holder).getBinding().songTitle.setText(getSpanTitle(mSoundCloudList.get(position-mSongsList.size()).getTitle()));
      ((ItemSoundSearchListHolder) holder).getBinding().setSoundList(mSoundCloudList);
      ((ItemSoundSearchListHolder) holder).getBinding().executePendingBindings();
    }else if (holder instanceof ItemSearchMoreHolder){
      ((ItemSearchMoreHolder) holder).getBinding().setModel(model);
      ((ItemSearchMoreHolder) holder).getBinding().executePendingBindings();
  }else if (holder instanceof ItemSoundLoadMoreHolder){

    }
  }

  /**
   * Maps the result's type constant to a label; a type outside the five cases gives an empty
   * string.
   */
  private String getSearchTypeString(SearchResultBean mSearchResultBean) {
    String type = "";
    switch (mSearchResultBean.type) {
      case SearchDataObtain.TYPE_ARTIST:
        type = "Artist";
        break;
      case SearchDataObtain.TYPE_ALBUM:
        type = "Album";
        break;
      case SearchDataObtain.TYPE_GENRES:
        type = "Genres";
        break;
      case SearchDataObtain.TYPE_PLAYLIST:
        type = "Playlist";
        break;
      case SearchDataObtain.TYPE_SONGS:
        type = "Songs";
        break;
    }
    return type;
  }

  /**
   * Marks every non-overlapping, case-insensitive match of keyWordHighlight in the title with a
   * colored span and returns the styled text. The keyword must be set first, as its length is read
   * here.
   */
  public static SpannableStringBuilder getSpanTitle(String stringTitle){
    SpannableStringBuilder style=new SpannableStringBuilder(stringTitle);
    String lowerStr = stringTitle.toLowerCase();
    int index = 0;
    int indexTo = 0;
    int lenth = keyWordHighlight.length();
    index = lowerStr.indexOf(keyWordHighlight);
    // An empty keyword would match at every step without advancing
    if (index>=0 && lenth > 0) {
      // With keyword ab and title Abcab: the first pass spans 0 to 2 and leaves cab, where the
      // next match sits at 1; indexTo is 2 plus 1, so the second span runs 3 to 5, and the rest is
      // empty so the loop ends.
      do {
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF3F35);
        // lowerStr keeps only the text after the last match, while indexTo holds that text's
        // offset in the full title.
        lowerStr = lowerStr.subSequence(index + lenth, lowerStr.length()).toString();
        indexTo += index;
        int form = indexTo;
        indexTo += lenth;
        // Clamping keeps the span end within the styled text, as setSpan needs.
        if (indexTo>style.length()){
          indexTo = style.length();
        }
        style.setSpan(redSpan, form, indexTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = lowerStr.indexOf(keyWordHighlight);
      } while (index > -1);
    }

    return style;
  }

  /**
   * Handed to each ItemSearchClick created for song and track rows.
   */
  private EditText editView;

  public void setEditView(EditText editView){
    this.editView = editView;
  }


  /**
   * Does nothing until a footer row has been inflated.
   */
  public void startProgressBar(){
    if (itemVideoFootBinding!=null){
      itemVideoFootBinding.videoListProgress.start();
      itemVideoFootBinding.videoListProgress.setVisibility(View.VISIBLE);
      itemVideoFootBinding.videoListFootText.setText(mContext.getString(R.string.video_list_foot_loading));
    }
  }

  /**
   * Stops the progress animation in both cases; true keeps the loading text with the text
   * disabled, false shows the error text with its retry part styled in the refresh color and
   * enables the text.
   */
  public void sTopProgressBar(boolean isLoading){
    if (itemVideoFootBinding!=null){
      itemVideoFootBinding.videoListProgress.stop();
      if(isLoading){
        itemVideoFootBinding.videoListProgress.setVisibility(View.VISIBLE);
        itemVideoFootBinding.videoListFootText.setText(mContext.getString(R.string.video_list_foot_loading));
        itemVideoFootBinding.videoListFootText.setEnabled(false);
      }else {
        itemVideoFootBinding.videoListFootText.setText(Utils.MatcherSearchText(mContext.getResources().getColor(R.color.video_list_refresh_color),mContext.getString(R.string.video_list_foot_error_loading),mContext.getString(R.string.video_list_foot_error_retry)));
        itemVideoFootBinding.videoListFootText.setEnabled(true);
      }

    }
  }


  /**
   * Sets whether getItemCount adds the footer row and toggles the held footer view; the count
   * change reaches the list only after the caller notifies it.
   */
  public void setIsNone(boolean isNone) {
    this.isNone = isNone;
    if (isNone){
      if (itemVideoFootBinding!=null&&itemVideoFootBinding.getRoot()!=null)
            itemVideoFootBinding.getRoot().setVisibility(View.GONE);
    }else {
      if (itemVideoFootBinding!=null&&itemVideoFootBinding.getRoot()!=null)
            itemVideoFootBinding.getRoot().setVisibility(View.VISIBLE);
    }
  }
}
