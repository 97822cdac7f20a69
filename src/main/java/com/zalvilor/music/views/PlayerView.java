/*
 * Inflates the player layout, wires every button to the shared MusicPlayerController, and
 * registers a listener so controller events redraw the view. show renders a song along with the
 * play mode, shuffle icon and play state. It runs on song and queue changes and after a mode
 * change, while state and duration events update only the play label and the seek bar. The
 * listener is registered in the constructor, and release is the only place that unregisters it.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.player.MusicPlayerController;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.config.PlayerConfig;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The player's controls above the up-next list: the current song, play/pause (also shown in the
 * collapsed panel), seek, previous, next, play mode, favourite, shuffle and clearing the queue.
 */
public class PlayerView extends LinearLayout implements View.OnClickListener {

    /**
     * One controller instance, obtained from getInstance, serves both reading state and issuing
     * commands.
     */
    private final MusicPlayerController mController;
    private final TextView mTitle;
    private final TextView mArtist;
    private final Button mPlay;
    private final Button mMode;
    private final Button mFavourite;
    private final Button mShuffle;
    private final SeekBar mSeek;
    /**
     * The song last shown. It is null when the controller has no current song, and the favourite
     * handler checks for that.
     */
    private DbMusic mMusic;

    private final PlayerControlListener mListener = new PlayerControlListener() {
        @Override
        public void onMusicChanged(DbMusic music) {
            show(music);
        }

        @Override
        public void onPlayListChanged(int current) {
            // The queue changed but the shown song did not, so it redraws from mMusic to refresh
            // the mode, shuffle icon and play label.
            show(mMusic);
        }

        @Override
        public void onStateChanged(int stateSpec, long duration) {
            showState();
        }

        @Override
        public void onDurationChanged(long duration, long totalDuration) {
            // The maximum is set before the progress so the new position is not clamped to an
            // older, smaller maximum. Both longs are narrowed to int.
            mSeek.setMax((int) totalDuration);
            mSeek.setProgress((int) duration);
        }
    };

    public PlayerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_player, this, true);
        // Layout params are set here because this view is built in code rather than inflated from
        // a parent layout.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mController = MusicPlayerController.getInstance(context);
        mTitle = findViewById(R.id.player_title);
        mArtist = findViewById(R.id.player_artist);
        mPlay = findViewById(R.id.player_play);
        mMode = findViewById(R.id.player_mode);
        mFavourite = findViewById(R.id.player_favourite);
        mShuffle = findViewById(R.id.player_shuffle);
        mSeek = findViewById(R.id.player_seek);
        mPlay.setOnClickListener(this);
        mMode.setOnClickListener(this);
        mFavourite.setOnClickListener(this);
        mShuffle.setOnClickListener(this);
        findViewById(R.id.player_clear).setOnClickListener(this);
        findViewById(R.id.player_previous).setOnClickListener(this);
        findViewById(R.id.player_next).setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, when the drag ends, instead of on every progress step. The value is
                // in the same units onDurationChanged supplied.
                mController.seekTo(seekBar.getProgress());
            }
        });
        mController.registerPlayerListener(mListener);
        // Shows the current song at once instead of waiting for the first event. A null song
        // blanks the title and artist.
        show(mController.getCurrentMusic());
    }

    public void show(DbMusic music) {
        mMusic = music;
        mTitle.setText(music == null ? null : music.title);
        mArtist.setText(music == null ? null : music.artistName);
        mFavourite.setText(music != null && music.isFavourite() ? R.string.player_unfavourite : R.string.player_favourite);
        // The label is picked by the mode's ordinal, so player_modes has to list its labels in the
        // enum's declaration order.
        mMode.setText(getResources().getStringArray(R.array.player_modes)[mController.getPlayMode().ordinal()]);
        // Shuffle state comes from a fresh PlayerConfig each time rather than from the controller.
        mShuffle.setCompoundDrawablesWithIntrinsicBounds(new PlayerConfig(getContext()).isShuffled() ? R.drawable.shuffle : R.drawable.shuffle_default, 0, 0, 0);
        showState();
    }

    private void showState() {
        mPlay.setText(mController.isPlaying() ? R.string.player_pause : R.string.player_play);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_play) {
            if (mController.isPlaying()) {
                mController.pause();
            } else {
                mController.play(false);
            }
        } else if (id == R.id.player_previous) {
            mController.playPrevious();
        } else if (id == R.id.player_next) {
            mController.playNext();
        } else if (id == R.id.player_mode) {
            mController.setPlayMode(mController.getPlayMode().getNext());
            // Redraws right away so the mode label changes without waiting for a controller event.
            show(mMusic);
        } else if (id == R.id.player_favourite && mMusic != null) {
            // Requests the opposite of the flag on the shown song.
            mController.setCurrentFavor(!mMusic.isFavourite(), null);
        } else if (id == R.id.player_shuffle) {
            // Reads the same stored flag show uses for the icon, so the button undoes whatever the
            // icon displays.
            if (new PlayerConfig(getContext()).isShuffled()) {
                mController.unShufflePlayList();
            } else {
                mController.shufflePlayList();
            }
        } else if (id == R.id.player_clear) {
            mController.clearPlayList();
        }
    }

    public void release() {
        mController.unregisterPlayerListener(mListener);
    }
}
