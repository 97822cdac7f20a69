/*
 * Loads one video playlist by id into VideoListBean rows for its RecyclerView, reusing
 * PlayListMusicModel.loadName for the title, and answers the list and item menus itself as their
 * DialogClickImp. Edit mode is an observable flag mirrored onto every row. Selection lives in each
 * row's select flag, with selectAll as the page-wide switch that changeItemIcon copies down.
 * initData must run before other actions, since it stores the id, binding and listener they use,
 * and setActivity must run before playing.
 */
package com.zalvilor.music.viewmodels.library;

import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.databinding.FragmentLibraryPlaylistFavoriteBinding;
import com.zalvilor.music.databinding.PlaylistFavoriteContentItemBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.DialogClickImp;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.OnItemClickListener;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.viewmodels.library.libraryBean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * A video playlist page: its name, videos and their rows, edit mode with select-all and delete,
 * and the menus of the list and of its videos.
 */
public class PlayListVideoModel extends ViewModel implements DialogClickImp<CloudMedia> {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> songNum = new ObservableField<>();
    public final ObservableBoolean isEdit = new ObservableBoolean(false);
    public final ObservableBoolean selectAll = new ObservableBoolean(false);
    public final ObservableBoolean visiable = new ObservableBoolean(false);
    public final List<VideoListBean> mData = new ArrayList<>();
    public FragmentLibraryPlaylistFavoriteBinding mBinding;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    public int mImage;
    protected SupportFragment fragment;

    /**
     * Only set through setActivity; playMusicList passes it to VideoViewActivity.
     */
    private Activity mActivity;
    private int mPlaylistId;
    private OnItemClickListener<VideoListBean> mListener;

    public PlayListVideoModel(Context context, SupportFragment fragment) {
        super(context);
        this.fragment = fragment;
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PlaylistFavoriteContentItemBinding binding = PlaylistFavoriteContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The binding is kept under the R.id.item_view tag key so onBindViewHolder can
                // fetch it from the row view.
                binding.getRoot().setTag(R.id.item_view, binding);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PlaylistFavoriteContentItemBinding binding = (PlaylistFavoriteContentItemBinding) holder.itemView.getTag(R.id.item_view);
                binding.setModel(mData.get(position));
                binding.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
    }

    /**
     * Shows the view in edit mode only (null counts as not editing).
     */
    @BindingAdapter("editType")
    public static void setEditType(ImageView view, Boolean isEdit) {
        view.setVisibility(Boolean.TRUE.equals(isEdit) ? View.VISIBLE : View.GONE);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setImage(int image) {
        mImage = image;
    }

    public void initData(final int playlistId, FragmentLibraryPlaylistFavoriteBinding binding, final OnItemClickListener<VideoListBean> listener) {
        mPlaylistId = playlistId;
        mBinding = binding;
        mListener = listener;
        binding.playlistList.setAdapter(mAdapter);
        PlayListMusicModel.loadName(mContext, playlistId, name);
        // Asynchronous: rows stay as they were until complete runs, then mData is rebuilt in full.
        MusicDataObtain.getInstance(mContext).getPlayListVideoRxJava(playlistId, new IDataObtain.IDBResCallback<List<CloudMedia>>() {
            @Override
            public void complete(List<CloudMedia> videos) {
                mData.clear();
                for (CloudMedia video : videos) {
                    // Each row gets the page's listener for its own clicks and starts in the
                    // page's current edit mode.
                    VideoListBean bean = new VideoListBean(video, listener);
                    bean.isEdit.set(isEdit.get());
                    mData.add(bean);
                }
                // The count both picks the plural form and fills the number, so 3 videos show 3.
                songNum.set(mContext.getResources().getQuantityString(R.plurals.library_play_list_title, videos.size(), videos.size()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void updataData(int playlistId, FragmentLibraryPlaylistFavoriteBinding binding, OnItemClickListener<VideoListBean> listener) {
        // A reload is the same as a first load: adapter, binding and listener are set again and
        // the rows rebuilt.
        initData(playlistId, binding, listener);
    }

    public List<CloudMedia> getCurrentDbMusicList() {
        List<CloudMedia> videos = new ArrayList<>();
        for (VideoListBean bean : mData) {
            videos.add(bean.getDbMusic());
        }
        return videos;
    }

    /**
     * Only rows whose select flag is set, in row order; empty when nothing is selected.
     */
    public List<CloudMedia> getSelectList() {
        List<CloudMedia> videos = new ArrayList<>();
        for (VideoListBean bean : mData) {
            if (bean.select.get()) {
                videos.add(bean.getDbMusic());
            }
        }
        return videos;
    }

    public void showEditDialog() {
        DialogUtils.getDialogUtilInstance().showVideoPlaylistEditDialog(mContext, getCurrentDbMusicList(), name.get(), songNum.get(), this);
    }

    public void showMusicItemDialog(VideoListBean bean) {
        DialogUtils.getDialogUtilInstance().showFavoriteVideoItemDialog(mContext, bean.getDbMusic(), bean.getDbMusic().Title, this);
    }

    public void setEdit(boolean edit) {
        for (VideoListBean bean : mData) {
            bean.isEdit.set(edit);
            // Switching mode either way clears every row's selection and select-all, so a
            // selection never carries over.
            bean.select.set(false);
        }
        isEdit.set(edit);
        selectAll.set(false);
    }

    public void setSelect(boolean select) {
        // Sets only the page flag; the rows follow when changeItemIcon runs.
        selectAll.set(select);
    }

    public boolean getSelectType() {
        return selectAll.get();
    }

    /**
     * Gives every row the select-all state.
     */
    public void changeItemIcon() {
        for (VideoListBean bean : mData) {
            bean.select.set(selectAll.get());
        }
    }

    public void playMusicList(View view, VideoListBean bean) {
        // The list is copied into a new ArrayList and play starts at the bean's index in mData;
        // mActivity must have been set through setActivity.
        VideoViewActivity.toVideoListForLocal(mActivity, new ArrayList<>(getCurrentDbMusicList()), mPlaylistId, mData.indexOf(bean), false);
    }

    public void onPlayAllClick(View view) {
        if (!mData.isEmpty()) {
            playMusicList(view, mData.get(0));
        }
    }

    /**
     * The edit bar's select-all and delete go to the page's listener.
     */
    public void onEditBarClick(View view) {
        // The item passed is null, so only the clicked view tells the listener which button it
        // was.
        mListener.onClick(view, null);
    }

    /**
     * The edit mode's "sure" view in the title bar leaves edit mode.
     */
    @Override
    public void onEditClick(List<CloudMedia> videos) {
        // Toggles edit mode; entering it hides the back icon and the more button and shows sure,
        // while leaving it changes none of these views here.
        setEdit(!isEdit.get());
        if (isEdit.get()) {
            mBinding.back.getBackIconView().setVisibility(View.INVISIBLE);
            mBinding.back.getTitleRightWrapper().findViewById(R.id.more).setVisibility(View.GONE);
            mBinding.back.getTitleRightWrapper().findViewById(R.id.sure).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayNextClick(List<CloudMedia> videos) {
    }

    @Override
    public void onAddToQueueClick(List<CloudMedia> videos) {
    }

    @Override
    public void onAddToPlaylistClick(List<CloudMedia> videos) {
        DialogUtils.getDialogUtilInstance().showAddVideolistmDialog(fragment, videos, new IDBResCallbackBean() {
            @Override
            public void complete(Integer count) {
            }
        });
    }

    @Override
    public void onDeletePlaylitClick(List<CloudMedia> videos) {
        // The page is popped once the delete callback runs, whatever Boolean it returns.
        MusicDataObtain.getInstance(mContext).deletePlayListRxJava(mPlaylistId, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean done) {
                fragment.pop();
            }
        });
    }

    /**
     * Takes the videos out of this playlist (favourite videos or a user's video playlist).
     */
    @Override
    public void onDeleteMusicClick(List<CloudMedia> videos) {
        // No callback is given, so the rows are not rebuilt here; initData or updataData reloads
        // them.
        MusicDataObtain.getInstance(mContext).removeVideoFromPlayListRxJava(videos, mPlaylistId, null);
    }

    @Override
    public void onRemoveMusicClick(List<CloudMedia> videos) {
        // Removing and deleting both only take the videos out of this playlist.
        onDeleteMusicClick(videos);
    }
}
