/*
 * Builds the search page: the content layout shows history, top ranking and playlists loaded by a
 * SearchViewModel, while the toolbar's search box, clear icon and search icon are wired to it. A
 * button opens the typed query, or the main page when the box is empty, through
 * MusicWebwiewActivity. Back first closes the history panel before the default handling, and each
 * start refreshes the model's SoundCloud switch from the preferences.
 */
package com.zalvilor.music.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.MusicWebwiewActivity;
import com.zalvilor.music.databinding.SearchLayoutBinding;
import com.zalvilor.music.fragments.base.ToobarFragment;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.SearchViewModel;
import com.zalvilor.music.window.WindowActionController;

import music.commonlibrary.analytics.AnaltyticsImpl;

public class SearchFragment extends ToobarFragment {

    public static final String TAG = SearchFragment.class.getName();

    private SearchViewModel viewModel;

    private SearchLayoutBinding binding;


    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_layout, container, false);
        View view = binding.getRoot();
        AnaltyticsImpl.sendEvent("tab_search_show");
        setSearchLayoutVisiable();
        getSearchContentClearImg().setOnClickListener(clearSearchContentListner);
        getSearchContentSearchImg().setOnClickListener(searchSearchContentListner);
        // The model receives the activity, the toolbar's edit text and the clear icon through
        // setters before initEditWatch runs.
        viewModel= new SearchViewModel(getActivity(),binding);
        viewModel.setActivity(getActivity());
        viewModel.setSearchEditTxt(getSearchEditTxt());
        viewModel.initSearchDataObtain();
        viewModel.setFragment(this);
        viewModel.setSearchContentClearImg(getSearchContentClearImg());
        viewModel.initEditWatch();
        viewModel.initSearchHistory();
        viewModel.initTopRanking();
        viewModel.initSoundCloudPlaylist();
        binding.setSearchModel(viewModel);
        binding.searchOnlineLayout.setOnClickListener(searchOnlineClickLisnter);
        return view;
    }

    private View.OnClickListener clearSearchContentListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getSearchEditTxt().setText("");
        }
    };

    private View.OnClickListener searchSearchContentListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the box's current text as is, which may be an empty string.
            viewModel.searchSoundCloud(getSearchEditTxt().getText().toString());
        }
    };

    private View.OnClickListener backClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only when the context is an Activity; otherwise the click does nothing.
            if (getContext() instanceof Activity)
            ((Activity)getContext()).onBackPressed();
        }
    };



    public static final String SEARCH_ONLINE_MAIN_PAGE_URL = "https://m.youtube.com";
    /**
     * The word text in this template is the slot replaced by the encoded query.
     */
    public static final String SEARCH_ONLINE_MAIN_SEARCH_URL = "https://m.youtube.com/results?q=text&sm=3";
    public static final String SEARCH_ONLINE_URL = "search_online_url";
    private View.OnClickListener searchOnlineClickLisnter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Stops the window player before the web page opens.
            WindowActionController.getInstance().stopWindowPlayer();
            AnaltyticsImpl.sendEvent("search_youtube_click");
            String url = SEARCH_ONLINE_MAIN_PAGE_URL;
            String key = getSearchEditTxt().getText().toString();
            if (!TextUtils.isEmpty(key)){
                // Uri.encode escapes the query, so a b becomes a%20b and the URL ends with
                // q=a%20b&sm=3.
                url= SEARCH_ONLINE_MAIN_SEARCH_URL.replace("text",Uri.encode(key));
            }
            MusicWebwiewActivity.Companion.startWebviweActivity(getActivity(),url,getString(R.string.search));

        }
    };


    @Override
    public boolean onBackPressedSupport() {
        // The first back only hides an open history panel and consumes the press; a later one goes
        // to the default handling.
        if (viewModel.isShowHistory.get()){
            viewModel.isShowHistory.set(false);
            return true;
        }
        return super.onBackPressedSupport();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The kept history, as the other search page may have changed it.
        viewModel.initSearchHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so a change to the SoundCloud setting made elsewhere applies when
        // the page returns.
        viewModel.setSoundCloudEnable(MusicPre.getIns(getContext()).isSoundClodEnable());
    }
}
