/*
 * Screen listing the songs of an album, an artist, a genre or a playlist, chosen by the arguments
 * TYPE, ALBUM_ID and PLAY_TYPE. onCreateView inflates the binding, then creates the
 * AlbumSongListModel, then sets up the views, then starts loading. The model has to exist before
 * initView binds it and before the more button can read its fields. The back icon and the system
 * back key both pop the fragment.
 */
package com.zalvilor.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.FragmentAlbumSongsListBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.AnimationUtils;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.AlbumSongListModel;

public class AlbumSongsListFragment extends SupportFragment{
    /**
     * Argument keys and TYPE values that getData reads. The TYPE value chooses which model loader
     * runs.
     */
    public static final String ALBUM_ID = "album_id";
    public static final String TYPE = "type";
    public static final String PLAY_TYPE = "play_type";
    public static final String TYPE_PLAYLIST = "type_playlist";
    public static final String TYPE_ALBUM = "type_album";
    public static final String TYPE_ARTIST = "type_artist";
    public static final String TYPE_GENRE = "type_genre";
    private String mPlayType;
    private FragmentAlbumSongsListBinding binding;
    private AlbumSongListModel albumSongListModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_album_songs_list, container, false);
        albumSongListModel = new AlbumSongListModel(getContext(), this);
        initView();
        getData();
        return binding.getRoot();
    }

    private void initView() {
        binding.back.setBackIconVisible(View.VISIBLE);
        // The toolbar title begins fully transparent, so it is hidden when the screen opens.
        binding.back.getTitleTextView().setAlpha(0);
        binding.back.getTitleTextView().setTextColor(0xff343434);
        binding.playlistList.setNestedScrollingEnabled(true);
        // Adds the more button, built by getMoreSetView, to the right side of the toolbar.
        binding.back.getTitleRightWrapper().addView(getMoreSetView());
        binding.back.getBackIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        AnimationUtils.viewZoomAnim(binding.playTypeLayout);
        binding.setAlbumInfo(albumSongListModel);
    }

    public View getMoreSetView() {
        ImageView imageView = new ImageView(getContext());
        ActionMenuView.LayoutParams params = new ActionMenuView.LayoutParams(ActionMenuView.LayoutParams.WRAP_CONTENT,
                ActionMenuView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.play_list_music_edit_margin_right), 0);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.icon_more);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model's original song list, name, song count and the model itself at
                // click time, so the dialog sees whatever has loaded by then.
                DialogUtils.getDialogUtilInstance().showAlbumSongsListEditDialog(getContext(), albumSongListModel.albumOriginalSongsList, albumSongListModel.name, albumSongListModel.songNum, albumSongListModel);
            }
        });
        return imageView;
    }

    private void getData() {
        // getArguments must not be null. A missing TYPE gives null, which matches no branch, so
        // nothing loads. A missing id reads as 0 and a missing play flag reads as false.
        Bundle bundle = getArguments();
        String type = bundle.getString(TYPE);
        int id = bundle.getInt(ALBUM_ID, 0);
        boolean isPlay = bundle.getBoolean(PLAY_TYPE, false);
        albumSongListModel.setType(type);
        albumSongListModel.setIsPlayNow(isPlay);
        // Sets the default playlist image before any loader runs.
        albumSongListModel.setImage(R.drawable.icon_play_list_default);
        if (TYPE_ALBUM.equals(type)) {
            albumSongListModel.getAlbumSongForDataBinding(getContext(), id, binding);
        } else if (TYPE_ARTIST.equals(type)) {
            albumSongListModel.getArtistSongForDataBinding(getContext(), id, binding);
        } else if (TYPE_GENRE.equals(type)) {
            albumSongListModel.getGenreSongForDataBinding(getContext(), id, binding);
        } else if(TYPE_PLAYLIST.equals(type)) {
            albumSongListModel.getPlayListSongForDataBinding(getContext(), id, binding);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        // Returning true means the back press has been handled here after popping.
        return true;
    }
}
