/*
 * Lists the library's playlists and opens the one the user taps. PlayListViewModel loads the data
 * into the binding and reports taps back through onItemClick. onItemClick either shows the create
 * dialog or starts a detail fragment, and for automatic playlists it also logs an analytics event.
 * Each detail screen is started by the parent fragment, so this fragment must sit inside a
 * SupportFragment parent. Playlist change events from EventBus, received between onCreateView and
 * onDestroyView, reload the same binding.
 */
package com.zalvilor.music.fragments.library;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentPlaylistBinding;
import com.zalvilor.music.fragments.AlbumSongsListFragment;
import com.zalvilor.music.fragments.LibraryFragment;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.library.PlayListViewModel;
import com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.event.PlaylistChangedEvent;
import music.commonlibrary.datasource.utils.IDataObtain;

public class PlayListFragment extends SupportFragment
        implements LibraryFragment.OnItemFragmentClickCallBack {
    private FragmentPlaylistBinding mBinding;

    /**
     * Created in initView and reused for every later rebind.
     */
    private PlayListViewModel modul;

    /**
     * The arguments stay empty; initView reads nothing from them.
     */
    public static PlayListFragment newInstance() {
        Bundle args = new Bundle();
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered once per view and unregistered in onDestroyView; without that pairing a
        // recreated view would register the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.fragment_playlist, container,
                        false);
        initView();
        return mBinding.getRoot();
    }

    /**
     * Passing this lets the model deliver row taps to onItemClick. The same call is repeated on
     * change events to rebind.
     */
    private void initView() {
        modul = new PlayListViewModel(getContext());
        modul.getDataForDataBind(getContext(), mBinding, this);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getParentFragment is cast to SupportFragment in every branch that opens a screen, so a
     * parent of another type throws ClassCastException.
     */
    @Override public void onItemClick(View view, final PlayListBean bean) {
        // The create entry opens the create dialog instead of any playlist.
        if (bean.mData.id == PlayListBean.CREATE_ID) {
            initDialogView();
        } else {
            // Automatic playlists, ids -1 to -5, map to analytics types 0 to 4, so -3 gives 2. Any
            // other id sends 0.
            if (bean.getmType() == PlayListBean.TYPE_AUTO) {
                int id = 0;
                switch (bean.getmData().id) {
                    case MusicDataObtain.PLAYLIST_RECENT:
                        id = 0;
                        break;
                    case MusicDataObtain.PLAYLIST_LAST_ADD:
                        id = 1;
                        break;
                    case MusicDataObtain.PLAYLIST_FAVORITE_MUSIC:
                        id = 2;
                        break;
                    case MusicDataObtain.PLAYLIST_MOST_PLAYED:
                        id = 3;
                        break;
                    case MusicDataObtain.PLAYLIST_FAVORITE_VIDEO:
                        id = 4;
                        break;
                }
                // Sends the mapped index under the key "type", for example 3 for the most played
                // list.
                AnaltyticsImpl.sendEvent("library_auto_click", "type", id);
                // Favourite music opens a music list with its description and favourite videos the
                // favorite view. Every other automatic id opens AlbumSongsListFragment as
                // "type_playlist".
                if (bean.getmData().id == MusicDataObtain.PLAYLIST_FAVORITE_MUSIC) {
                    // The music screen receives the playlist description along with the id, while
                    // the favourite video screen below takes only the id.
                    PlayListMusicFragment fragment = PlayListMusicFragment
                            .newInstance(bean.getmData().id, bean.getmData().getDescription());
                    ((SupportFragment) getParentFragment()).start(fragment);
                } else if (bean.getmData().id == MusicDataObtain.PLAYLIST_FAVORITE_VIDEO) {
                    PlayListFavoriteFragment fragment = PlayListFavoriteFragment
                            .newInstance(bean.getmData().id);
                    ((SupportFragment) getParentFragment()).start(fragment);
                } else {
                    AlbumSongsListFragment fragment = new AlbumSongsListFragment();
                    // The playlist id is stored under the key "album_id", next to the
                    // "type_playlist" mode string.
                    Bundle bd = new Bundle();
                    bd.putString("type", "type_playlist");
                    bd.putInt("album_id", bean.getmData().id);
                    fragment.setArguments(bd);
                    ((SupportFragment) getParentFragment()).start(fragment);
                }
            } else if (bean.getmType() == PlayListBean.TYPE_USER) {
                // A user's list picks the video or music view by isVideo. Other types do nothing.
                if (bean.getmData().isVideo()) {
                    PlayListVideoFragment fragment = PlayListVideoFragment
                            .newInstance(bean.getmData().id);
                    ((SupportFragment) getParentFragment()).start(fragment);
                } else {
                    PlayListMusicFragment fragment = PlayListMusicFragment
                            .newInstance(bean.getmData().id, bean.getmData().getDescription());
                    ((SupportFragment) getParentFragment()).start(fragment);
                }
            }
        }
    }

    /**
     * Opens the shared create dialog with this fragment as owner and the cancel and create labels
     * as button text.
     */
    private void initDialogView() {
        DialogUtils.getDialogUtilInstance()
                .showCreateDialog(this, getString(R.string.library_create_dialog_cancel),
                        getString(R.string.library_create_dialog_create));
    }

    /**
     * Adds the playlist asynchronously. When the callback completes, it starts a
     * PlayListMusicFragment built without arguments, unlike the newInstance calls above, and then
     * dismisses the dialog.
     */
    private void createPlayList(String playlistName) {
        MusicDataObtain.getInstance(getContext())
                .addPlayListRxJava(playlistName, new IDataObtain.IDBResCallback<DbPlaylist>() {
                    @Override public void complete(DbPlaylist dbPlaylist) {
                        PlayListMusicFragment fragment = new PlayListMusicFragment();
                        ((SupportFragment) getParentFragment()).start(fragment);
                        DialogUtils.getDialogUtilInstance().dismiss();
                    }
                });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so onMessageEvent is not called after the
        // view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread) public void onMessageEvent(
            PlaylistChangedEvent event) {
        // TYPE_ADD and TYPE_CHANGE always rebind. TYPE_MUSIC rebinds only when getChangedMusic is
        // nonzero. Other types are ignored.
        switch (event.getType()) {
            case PlaylistChangedEvent.TYPE_ADD:
                // Each reload runs the same binding call as initView, reusing the existing model
                // and binding.
                modul.getDataForDataBind(getContext(), mBinding, this);
                break;
            case PlaylistChangedEvent.TYPE_CHANGE:
                modul.getDataForDataBind(getContext(), mBinding, this);
                break;
            case PlaylistChangedEvent.TYPE_MUSIC:
                if (event.getChangedMusic() != 0) {
                    modul.getDataForDataBind(getContext(), mBinding, this);
                }
                break;
        }
    }
}
