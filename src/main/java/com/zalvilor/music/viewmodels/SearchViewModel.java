/*
 * Drives the search screen through two lists: the result list, fed by local results and SoundCloud
 * pages, and the history list, fed by kept searches, the top ranking and the configured playlist.
 * Typing calls search, which resets all result state, shows the history while the box is empty and
 * starts a local search. The keyboard's action calls searchSoundCloud, which keeps the word and
 * loads a SoundCloud page, and scrolling to the end loads more. Network loads run on an io thread
 * and answer on the main thread, where each compares the word it captured with the current one so
 * late answers are dropped. setSearchEditTxt, setSearchContentClearImg and initSearchDataObtain
 * are needed before initEditWatch, whose first search uses them.
 */
package com.zalvilor.music.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvilor.music.BR;
import com.zalvilor.music.R;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.databinding.ItemHistoryTitleBinding;
import com.zalvilor.music.databinding.ItemSoundcloudPlaylistListBinding;
import com.zalvilor.music.databinding.SearchLayoutBinding;
import com.zalvilor.music.fragments.SearchFragment;
import com.zalvilor.music.fragments.SearchListAdapter;
import com.zalvilor.music.models.beans.SearchResultBean;
import com.zalvilor.music.net.RetrofitManager;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.soundcloud.SoundCloudMusicRequest;
import com.zalvilor.music.soundcloud.SoundConfigRequest;
import com.zalvilor.music.utils.DialogClickShareImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;
import com.zalvilor.music.viewmodels.library.searchModel.SearchHistoryBean;
import com.zalvilor.music.views.holder.BaseHolder;
import com.zalvilor.music.views.holder.ContentHolder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.SearchDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.utils.lastfm.LastFMManager;

/**
 * The search screen: local results by kind as the word is typed, SoundCloud tracks for the word
 * when SoundCloud is enabled, and while the box is empty the kept searches, the top ranking and the
 * SoundCloud playlist the config names.
 * It is also the menu handler of a SoundCloud track.
 */
public class SearchViewModel implements DialogClickShareImp<DbMusic> {
    /**
     * Preference key under which the history is kept as a JSON array of strings.
     */
    private static final String HISTORY_KEY = "search_history";
    /**
     * At most this many kept searches, the newest first; older ones drop off the end.
     */
    private static final int HISTORY_SIZE = 10;
    /** Rows of a kind shown before its "more" row. */
    private static final int SHOWN = 3;
    /**
     * Tracks asked for per SoundCloud page; a full page is taken to mean more may follow.
     */
    private static final int SOUND_CLOUD_PAGE = 10;
    /**
     * Indexed by a local result's type, so type 0 gets the first title; results whose type lies
     * outside 0 to 4 are never shown.
     */
    private static final int[] TYPE_TITLES = {R.string.search_type_songs, R.string.search_type_artist,
            R.string.search_type_album, R.string.search_type_playlist, R.string.search_type_genres};

    /**
     * True while the trimmed box is empty; each change also recomputes the empty view through the
     * callback set in the constructor.
     */
    public final ObservableBoolean isShowHistory = new ObservableBoolean(true);

    private Activity mActivity;
    private final SearchLayoutBinding mBinding;
    private final SearchListAdapter mAdapter;
    private final HistoryAdapter mHistoryAdapter = new HistoryAdapter();
    private EditText mSearchEdit;
    private ImageView mClearImg;
    private SearchDataObtain mSearchDataObtain;

    /**
     * The trimmed text of the box, which late local answers are checked against.
     */
    private String mKeyWord = "";
    private List<SearchDataObtain.SearchResult> mResults = new ArrayList<>();
    /**
     * Kinds whose "more" row was tapped and which now show all their rows; emptied on each new
     * word.
     */
    private final Set<Integer> mMoreTypes = new HashSet<>();
    private final List<String> mHistory = new ArrayList<>();
    private List<String> mTopRanking = new ArrayList<>();
    private List<SoundCloudMusic> mSoundCloudPlaylist = new ArrayList<>();

    private boolean mSoundCloudEnable;
    /**
     * Word the SoundCloud pages belong to, or null when there is none; no captured word equals
     * null, so every pending answer is then dropped.
     */
    private String mSoundCloudWord;
    /**
     * Rows for the SoundCloud part: after the first page that has tracks, a divider row and a
     * header row, then the tracks.
     */
    private List<SoundCloudMusic> mSoundCloudList = new ArrayList<>();
    /**
     * mSoundCloudMore is set after a full page, and mSoundCloudLoading keeps scrolling from
     * starting a second load while one runs.
     */
    private boolean mSoundCloudLoading, mSoundCloudMore;

    public SearchViewModel(Activity activity, SearchLayoutBinding binding) {
        mActivity = activity;
        mBinding = binding;
        mAdapter = new SearchListAdapter(activity);
        mAdapter.setSearchViewModel(this);
        binding.searchList.setLayoutManager(new LinearLayoutManager(activity));
        binding.searchList.setAdapter(mAdapter);
        // More SoundCloud tracks load when the list's end shows.
        binding.searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 rows and position 19 the last visible, a load starts, unless
                // the last page was short or a load is running.
                if (mSoundCloudMore && !mSoundCloudLoading
                        && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadSoundCloud();
                }
            }
        });
        binding.historyList.setLayoutManager(new LinearLayoutManager(activity));
        binding.historyList.setAdapter(mHistoryAdapter);
        isShowHistory.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showEmpty();
            }
        });
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setSearchEditTxt(EditText searchEdit) {
        mSearchEdit = searchEdit;
        mAdapter.setEditView(searchEdit);
    }

    public void initSearchDataObtain() {
        mSearchDataObtain = SearchDataObtain.getInstance(mActivity);
    }

    public void setFragment(SearchFragment fragment) {
        mAdapter.setFragment(fragment);
    }

    public void setSearchContentClearImg(ImageView clearImg) {
        mClearImg = clearImg;
    }

    /** Each change of the box searches locally; the keyboard's search key also asks SoundCloud. */
    public void initEditWatch() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so each edit restarts the local search and drops any
                // SoundCloud rows.
                search(s.toString());
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action id is not checked, so any editor action asks SoundCloud, and
                // returning true consumes it.
                searchSoundCloud(v.getText().toString());
                return true;
            }
        });
        // Shows the state for whatever text the box already holds: the history list when it is
        // empty.
        search(mSearchEdit.getText().toString());
    }

    public void initSearchHistory() {
        mHistory.clear();
        try {
            // A missing value is read as "[]", an empty history.
            JSONArray saved = new JSONArray(MusicPre.getIns(mActivity).getString(HISTORY_KEY, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                mHistory.add(saved.getString(i));
            }
        } catch (JSONException e) {
            // A stored value that is not a JSON array of strings leaves the history empty rather
            // than partly read.
            mHistory.clear();
        }
        showHistory();
    }

    /** The top ranking cached at start. */
    public void initTopRanking() {
        // The ranking comes back directly, so the history list is rebuilt at once to show it under
        // the kept searches.
        mTopRanking = new LastFMManager().getTopRanking(mActivity);
        showHistory();
    }

    /** The SoundCloud playlist the config names, shown with the history when the config enables it. */
    public void initSoundCloudPlaylist() {
        MusicPre pre = MusicPre.getIns(mActivity);
        // When the config does not enable the playlist nothing is requested, and its section stays
        // hidden because the list stays empty.
        if (!pre.isSoundCloudPlaylistEnable()) {
            return;
        }
        final String id = pre.getSoundCloudPlaylistId();
        Single.fromCallable(new Callable<List<SoundCloudMusic>>() {
            @Override
            public List<SoundCloudMusic> call() throws Exception {
                // Runs on an io thread; a null body throws here, and RxJava then reports onError
                // instead of onSuccess.
                return RetrofitManager.getSoundCloudRetrofit().create(SoundConfigRequest.class)
                        .getPlaylistConfig(id).execute().body().getTracks();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<SoundCloudMusic>>() {
            @Override
            public void onSuccess(List<SoundCloudMusic> tracks) {
                mSoundCloudPlaylist = tracks;
                showHistory();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void setSoundCloudEnable(boolean enable) {
        mSoundCloudEnable = enable;
        // Turning SoundCloud off drops its rows and any pending page at once; turning it on waits
        // for the next search action.
        if (!enable) {
            clearSoundCloud();
            showResults();
        }
    }

    private void search(String text) {
        // Trimmed, so a box holding only spaces counts as empty and shows the history.
        mKeyWord = text.trim();
        mClearImg.setVisibility(mKeyWord.isEmpty() ? View.GONE : View.VISIBLE);
        mMoreTypes.clear();
        // The previous word's results are dropped before the new search, so they never show under
        // the new word.
        mResults = new ArrayList<>();
        // Any SoundCloud search belongs to the old word, so it is cleared too.
        clearSoundCloud();
        isShowHistory.set(mKeyWord.isEmpty());
        showResults();
        if (!mKeyWord.isEmpty()) {
            mAdapter.setKeyWord(mKeyWord);
            final String word = mKeyWord;
            mSearchDataObtain.search(word, new IDataObtain.IDBResCallback<List<SearchDataObtain.SearchResult>>() {
                @Override
                public void complete(List<SearchDataObtain.SearchResult> results) {
                    // Example: typing "ab" then "abc" starts two searches; if the "ab" answer
                    // arrives last, word is "ab" while mKeyWord is "abc", so it is ignored.
                    if (word.equals(mKeyWord) && results != null) {
                        mResults = results;
                        showResults();
                    }
                }
            });
        }
    }

    /** Each kind found: its header, its first rows and a "more" row for the rest, a divider between kinds. */
    private void showResults() {
        // The adapter's own list is refilled in place, from scratch, on every call.
        List<SearchResultBean> beans = mAdapter.getSearchData();
        beans.clear();
        for (int type = 0; type < TYPE_TITLES.length; type++) {
            List<SearchResultBean> rows = new ArrayList<>();
            for (SearchDataObtain.SearchResult result : mResults) {
                if (result.type == type) {
                    rows.add(new SearchResultBean(result));
                }
            }
            if (rows.isEmpty()) {
                continue;
            }
            // A divider goes only between kinds, never before the first.
            if (!beans.isEmpty()) {
                beans.add(new SearchResultBean(1002, type, null));
            }
            beans.add(new SearchResultBean(1001, type, mActivity.getString(TYPE_TITLES[type])));
            // Example: 5 songs and 2 artists give a header, 3 songs, a more row, a divider, a
            // header and 2 artists; once the songs' more row is tapped, all 5 songs show and their
            // more row is gone.
            boolean more = rows.size() > SHOWN && !mMoreTypes.contains(type);
            beans.addAll(more ? rows.subList(0, SHOWN) : rows);
            if (more) {
                beans.add(new SearchResultBean(1004, type, null));
            }
        }
        // SoundCloud rows are handed over again on each rebuild, so local rebuilds keep them.
        mAdapter.setSoundCloudSearchData(mSoundCloudList);
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        // The empty view shows only when the result list has no rows and the history list is
        // hidden or has no rows.
        boolean empty = mAdapter.getItemCount() == 0 && (!isShowHistory.get() || mHistoryAdapter.getItemCount() == 0);
        mBinding.searchEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** The "more" row shows the rest of its kind. */
    public void onMoreClick(View view) {
        // The tapped view is the more row itself, so its adapter position gives the bean whose
        // type names the kind to expand.
        int position = mBinding.searchList.getChildAdapterPosition(view);
        mMoreTypes.add(mAdapter.getSearchData().get(position).type);
        showResults();
    }

    /** Keeps the word in the history and, with SoundCloud enabled, asks it for the word's tracks. */
    public void searchSoundCloud(String text) {
        // The word is kept in the history even when SoundCloud is off.
        addHistory(text);
        String word = text.trim();
        if (!mSoundCloudEnable || word.isEmpty()) {
            return;
        }
        // A new word starts again from the first page.
        clearSoundCloud();
        mSoundCloudWord = word;
        loadSoundCloud();
    }

    private void clearSoundCloud() {
        mSoundCloudWord = null;
        mSoundCloudList = new ArrayList<>();
        mSoundCloudMore = false;
        mSoundCloudLoading = false;
        mAdapter.setIsNone(false);
    }

    /** The next page of tracks; the first one comes under a divider and a header row. */
    private void loadSoundCloud() {
        final String word = mSoundCloudWord;
        // The offset counts tracks only, leaving out the divider and header rows. Example: after a
        // first page of 10 the list holds 12 rows, so the next page starts at 10; before any page
        // the list is empty and the offset is 0.
        final int offset = Math.max(0, mSoundCloudList.size() - 2);
        mSoundCloudLoading = true;
        mAdapter.startProgressBar();
        Single.fromCallable(new Callable<List<SoundCloudMusic>>() {
            @Override
            public List<SoundCloudMusic> call() throws Exception {
                return RetrofitManager.getSoundCloudRetrofit().create(SoundCloudMusicRequest.class)
                        .searchMusic(word, SOUND_CLOUD_PAGE, offset).execute().body();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<SoundCloudMusic>>() {
            @Override
            public void onSuccess(List<SoundCloudMusic> tracks) {
                // An answer for a cleared or replaced word changes nothing, not even the loading
                // flag, which the newer search now owns.
                if (!word.equals(mSoundCloudWord)) {
                    return;
                }
                mSoundCloudLoading = false;
                // The divider and header are added once, with the first page that has tracks, so
                // an empty answer adds no heading.
                if (mSoundCloudList.isEmpty() && !tracks.isEmpty()) {
                    SoundCloudMusic divider = new SoundCloudMusic();
                    divider.setId(-1);
                    SoundCloudMusic header = new SoundCloudMusic();
                    header.setTitle(mActivity.getString(R.string.search_type_soundcloud));
                    mSoundCloudList.add(divider);
                    mSoundCloudList.add(header);
                }
                mSoundCloudList.addAll(tracks);
                // A short page ends paging, because the scroll listener checks this flag.
                mSoundCloudMore = tracks.size() == SOUND_CLOUD_PAGE;
                mAdapter.setIsNone(mSoundCloudMore);
                mAdapter.sTopProgressBar(mSoundCloudMore);
                showResults();
            }

            @Override
            public void onError(Throwable e) {
                if (word.equals(mSoundCloudWord)) {
                    mSoundCloudLoading = false;
                    // Clearing the flag lets a later scroll try again, as long as an earlier full
                    // page left paging on.
                    mAdapter.sTopProgressBar(false);
                }
            }
        });
    }

    // ---------------------------------------------------------------- history and top ranking

    public void addHistory(String text) {
        String word = text.trim();
        if (word.isEmpty()) {
            return;
        }
        // Removing the word first keeps each word once and moves a repeated one to the front.
        mHistory.remove(word);
        mHistory.add(0, word);
        // Example: with 10 kept, a new word goes to index 0, and the one pushed to index 10, the
        // oldest, is removed.
        if (mHistory.size() > HISTORY_SIZE) {
            mHistory.remove(HISTORY_SIZE);
        }
        saveHistory();
    }

    public void deleteHistory(String word) {
        mHistory.remove(word);
        saveHistory();
    }

    public void clearHistory() {
        mHistory.clear();
        saveHistory();
    }

    private void saveHistory() {
        // Every change is written at once and the history list is redrawn.
        MusicPre.getIns(mActivity).putString(HISTORY_KEY, new JSONArray(mHistory).toString());
        showHistory();
    }

    /** A kept search or a ranked word searched again, locally and on SoundCloud. */
    public void searchAgain(String word) {
        // Setting the text fires the watcher, so the local search runs before the SoundCloud one.
        mSearchEdit.setText(word);
        mSearchEdit.setSelection(word.length());
        searchSoundCloud(word);
    }

    private void showHistory() {
        // Filled in place in a fixed order of history, ranking and playlist, each under its own
        // header row only when it has items.
        List<SearchHistoryBean> list = mHistoryAdapter.mList;
        list.clear();
        if (!mHistory.isEmpty()) {
            // The history header has type TITLE and the other headers TREND_TITLE; onbindTo shows
            // the delete button only on TITLE.
            list.add(new SearchHistoryBean(mActivity.getString(R.string.search_history), SearchHistoryBean.TITLE, this));
            for (String word : mHistory) {
                list.add(new SearchHistoryBean(word, SearchHistoryBean.HISTORY, this));
            }
        }
        if (!mTopRanking.isEmpty()) {
            list.add(new SearchHistoryBean(mActivity.getString(R.string.search_top_ranking), SearchHistoryBean.TREND_TITLE, this));
            for (String word : mTopRanking) {
                list.add(new SearchHistoryBean(word, SearchHistoryBean.TREND, this));
            }
        }
        if (!mSoundCloudPlaylist.isEmpty()) {
            list.add(new SearchHistoryBean(mActivity.getString(R.string.search_type_soundcloud), SearchHistoryBean.TREND_TITLE, this));
            for (SoundCloudMusic track : mSoundCloudPlaylist) {
                SearchHistoryBean bean = new SearchHistoryBean(track.getTitle(), SearchHistoryBean.PLAYLIST, this);
                // The track is kept on the bean so the playlist row can bind and play it.
                bean.music = track;
                list.add(bean);
            }
        }
        mHistoryAdapter.notifyDataSetChanged();
        showEmpty();
    }

    /** Headers, kept searches, ranked words and the playlist's tracks, each row bound to its bean. */
    private class HistoryAdapter extends BaseAdapter<BaseHolder<ViewDataBinding>, SearchHistoryBean> {
        final List<SearchHistoryBean> mList = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).type;
        }

        @Override
        public BaseHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is the bean's type; any type other than HISTORY, TREND and PLAYLIST,
            // which covers both header kinds, uses the title layout.
            int layout = viewType == SearchHistoryBean.HISTORY ? R.layout.item_history_content
                    : viewType == SearchHistoryBean.TREND ? R.layout.item_search_trend
                    : viewType == SearchHistoryBean.PLAYLIST ? R.layout.item_soundcloud_playlist_list : R.layout.item_history_title;
            return new ContentHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false), this);
        }

        @Override
        public void onBindViewHolder(BaseHolder<ViewDataBinding> holder, int position) {
            holder.bindTo(mList.get(position));
        }

        @Override
        public void onbindTo(BaseHolder<ViewDataBinding> holder, SearchHistoryBean model) {
            if (holder.mBinding instanceof ItemSoundcloudPlaylistListBinding) {
                ItemSoundcloudPlaylistListBinding binding = (ItemSoundcloudPlaylistListBinding) holder.mBinding;
                // The shown number is the track's place in the playlist plus one, so the first
                // track shows 1.
                binding.setNum(String.valueOf(mSoundCloudPlaylist.indexOf(model.music) + 1));
                binding.setModel(model.music);
                binding.setSoundList(mSoundCloudPlaylist);
                binding.setItemSongClick(new ItemSearchClick(mSearchEdit));
                binding.setImp(SearchViewModel.this);
                binding.setSearchModel(SearchViewModel.this);
            } else {
                // All the other layouts take the bean as their model variable.
                holder.mBinding.setVariable(BR.model, model);
            }
            if (holder.mBinding instanceof ItemHistoryTitleBinding) {
                ((ItemHistoryTitleBinding) holder.mBinding).titleDelete.setVisibility(
                        model.type == SearchHistoryBean.TITLE ? View.VISIBLE : View.GONE);
            }
            // Bindings run now, so a recycled row shows this bean's data as soon as it is drawn.
            holder.mBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    // ---------------------------------------------------------------- a SoundCloud track's menu

    /** Keeps the track as an online song, then does the choice with it. */
    private void store(List<DbMusic> musics, IDataObtain.IDBResCallback<DbMusic> then) {
        // Only the first song of the list is stored, and the callback receives the stored song.
        MusicDataObtain.getInstance(mActivity).addSoundCloudMusic(musics.get(0), then);
    }

    @Override
    public void onPlayNextClick(List<DbMusic> musics) {
        store(musics, new IDataObtain.IDBResCallback<DbMusic>() {
            @Override
            public void complete(DbMusic music) {
                // The stored song is queued to play after the current one.
                MusicPlayerController.getInstance(mActivity).addToNext(Collections.singletonList(music), null);
            }
        });
    }

    @Override
    public void onAddToQueueClick(List<DbMusic> musics) {
        store(musics, new IDataObtain.IDBResCallback<DbMusic>() {
            @Override
            public void complete(DbMusic music) {
                // The stored song is added to the end of the play list.
                MusicPlayerController.getInstance(mActivity).addToPlayList(Collections.singletonList(music), null);
            }
        });
    }

    @Override
    public void onAddToPlaylistClick(List<DbMusic> musics) {
        store(musics, new IDataObtain.IDBResCallback<DbMusic>() {
            @Override
            public void complete(DbMusic music) {
                // The dialog to pick a playlist opens only after the song is stored; the count of
                // added songs is not used.
                DialogUtils.getDialogUtilInstance().showAddPlaylistmDialog(mActivity, music, new IDBResCallbackBean() {
                    @Override
                    public void complete(Integer added) {
                    }
                });
            }
        });
    }

    @Override
    public void onShareClick(List<DbMusic> musics) {
        // The shared text is the first song's title and url, separated by a space.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, musics.get(0).title + " " + musics.get(0).url);
        mActivity.startActivity(Intent.createChooser(share, null));
    }

    @Override
    public void onEditClick(List<DbMusic> musics) {
    }

    @Override
    public void onDeletePlaylitClick(List<DbMusic> musics) {
    }

    @Override
    public void onDeleteMusicClick(List<DbMusic> musics) {
    }

    @Override
    public void onRemoveMusicClick(List<DbMusic> musics) {
    }
}
