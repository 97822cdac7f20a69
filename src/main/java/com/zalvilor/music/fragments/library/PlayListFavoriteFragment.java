/*
 * Shows the contents of one playlist, chosen by the id passed to newInstance, with a header whose
 * right side toggles an edit mode. initView builds a PlayListFavoriteModel that loads the list
 * into the binding. onClick forwards row clicks to that model, where they play, open a menu,
 * toggle selection or delete the selection. While the view exists the fragment is registered with
 * EventBus, and playlist change events make the model reload the same id.
 */
package com.zalvilor.music.fragments.library;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentLibraryPlaylistFavoriteBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.AnimationUtils;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.OnItemClickListener;
import com.zalvilor.music.viewmodels.library.PlayListFavoriteModel;
import com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.event.PlaylistChangedEvent;

public class PlayListFavoriteFragment extends SupportFragment
                                   implements OnItemClickListener<VideoListBean> {
    public final static String PLAYLIST_ID_KEY = "list_id";
    private FragmentLibraryPlaylistFavoriteBinding mBinding;
    private PlayListFavoriteModel model;
    private String mPlayType;
    private DbPlaylist list;
    private View editView;
    private int playListId;


    /**
     * initView reads the playlist id from these arguments, so the fragment must be created here
     * rather than with its constructor.
     */
    public static PlayListFavoriteFragment newInstance(int playlistId) {
        Bundle args = new Bundle();
        args.putInt(PLAYLIST_ID_KEY,playlistId);
        PlayListFavoriteFragment fragment = new PlayListFavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable
                                                         ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration lasts until onDestroyView unregisters, so each view lifetime registers
        // once; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_library_playlist_favorite, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The id and the activity must be in place before initData, which loads the list for that
        // id into mBinding and also receives this fragment.
        playListId=getArguments().getInt(PLAYLIST_ID_KEY);
        model = new PlayListFavoriteModel(getContext(), this);
        model.setActivity(getActivity());
        model.setImage(R.drawable.icon_play_list_default);
        model.initData(playListId,mBinding, this);
        mPlayType = getString(R.string.library_play_list_custom);
        mBinding.back.setBackIconVisible(View.VISIBLE);
        // The title starts fully transparent even though its colour is the opaque 0xFF343434, so
        // it stays hidden until something raises its alpha.
        mBinding.back.getTitleTextView().setAlpha(0);
        mBinding.back.getTitleTextView().setTextColor(0xFF343434);
        mBinding.playlistList.setNestedScrollingEnabled(true);
        // Puts the more and confirm controls from getMoreSetView into the header's right area.
        mBinding.back.getTitleRightWrapper().addView(getMoreSetView());
        mBinding.back.getBackIconView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pop();
            }
        });
        mBinding.setModel(model);
        AnimationUtils.viewZoomAnim(mBinding.playTypeLayout);
        // DialogUtils is a shared instance, so the delete dialog opened from onClick relies on the
        // activity set here.
        DialogUtils.getDialogUtilInstance().setActivity(getActivity());
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Pops this fragment itself and returns true, so the back press is consumed here and not
     * passed on.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    /**
     * Inflates the header controls without a parent. The more button asks the model for the edit
     * dialog; the confirm button ends edit mode and restores the more button and back icon while
     * hiding itself.
     */
    public View getMoreSetView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.view_more_image,null);
        final View moreView = view.findViewById(R.id.more);
        final View sureView = view.findViewById(R.id.sure);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            model.showEditDialog();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                model.setEdit(false);
                moreView.setVisibility(View.VISIBLE);
                mBinding.back.getBackIconView().setVisibility(View.VISIBLE);
                sureView.setVisibility(View.GONE);
            }
        });
        return view;
    }


    @Override public void onClick(View v, final VideoListBean bean) {
        switch (v.getId()){
            case R.id.item_view:
                    model.playMusicList(v,bean);
                break;
            case R.id.music_item_more_button:
                model.showMusicItemDialog(bean);
                break;
            case R.id.check_box:
                // Flips the model's selection flag, refreshes the icons and redraws the whole list
                // with notifyDataSetChanged.
                model.setSelect(!model.getSelectType());
                model.changeItemIcon();
                model.mAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_button:
                String name=model.name.get();
                // Nothing happens when no row is selected. The count is passed twice, once to
                // choose the plural form and once as the number shown, so three selected rows give
                // the plural text for 3.
                if (model.getSelectList().size() > 0)
                    DialogUtils.getDialogUtilInstance().showVideoDeleteDialog(getContext(),
                            model.getSelectList(),
                            name,getResources().getQuantityString(
                                    R.plurals.library_play_list_title,
                                    model.getSelectList().size(), model.getSelectList().size()),model);
                break;
            // Any other view id plays the list just like a click on the whole row.
            default:
                model.playMusicList(v,bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(PlaylistChangedEvent event) {
        // TYPE_ADD and TYPE_CHANGE always reload. TYPE_MUSIC reloads only when getChangedMusic is
        // nonzero. Other types are ignored.
        switch (event.getType()) {
            case PlaylistChangedEvent.TYPE_ADD:
                model.updataData(playListId,mBinding,this);
                break;
            case PlaylistChangedEvent.TYPE_CHANGE:
                model.updataData(playListId,mBinding,this);
                break;
            case PlaylistChangedEvent.TYPE_MUSIC:
                if(event.getChangedMusic()!=0){
                    model.updataData(playListId,mBinding,this);
                }
                break;
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so no event reaches the
     * fragment after its view is destroyed.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
