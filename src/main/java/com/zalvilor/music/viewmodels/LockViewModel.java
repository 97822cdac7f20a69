/*
 * Drives the lock-screen music panel. It copies the state of the shared MusicPlayerController into
 * observable fields for the layout, and it turns the panel's buttons and seek bar into controller
 * calls. The constructor registers a player listener, whose callbacks refresh the track, position
 * and play state, and it sets the clock once. registerTimeTickReceiver keeps the clock current
 * until unregisterTimeTickReceiver or release runs. setViewBinding must run before player
 * callbacks or cover loads arrive, because those read the bound views and the seek bar's tag.
 */
package com.zalvilor.music.viewmodels;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.databinding.ActivityLockBinding;
import com.zalvilor.music.event.LockScreenEntrance;
import com.zalvilor.music.event.LockScreenLikeSuccess;
import com.zalvilor.music.module.lock.ChargeWindowController;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.ImageUtil;
import com.zalvilor.music.viewmodels.base.ViewModel;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.pojo.PlayError;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.MusixMatchObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.utils.glide.AudioCover;

public class LockViewModel extends ViewModel {
    private final MusicPlayerController mPlayerController;

    private ActivityLockBinding mViewBinding;
    private final MyPlayerControlListener mPlayerControlListener;
    private BroadcastReceiver mTimeReceiver;
    private ChargeWindowController mWindowController;

    /**
     * Clock text in the pattern from the time_24 string resource. It is filled at construction and
     * again on every time broadcast while the receiver is registered.
     */
    public final ObservableField<String> timeField = new ObservableField<>();
    public final ObservableField<Boolean> showLyricField = new ObservableField<>(false);
    public final ObservableField<Boolean> musicFavored = new ObservableField<>(false);
    public final ObservableField<Boolean> playStateField = new ObservableField<>(false);
    public final ObservableField<Long> currentDuration = new ObservableField<>(0L);
    public final ObservableField<Long> totalDuration = new ObservableField<>(0L);
    /**
     * Playback position as a fraction of the track. For example, a position of 30000 against a
     * total of 120000 gives 0.25.
     */
    public final ObservableField<Float> progressField = new ObservableField<>(0f);
    public final ObservableField<DbMusic> musicField = new ObservableField<>();
    public final ObservableField<String> lyricField = new ObservableField<>();

    /**
     * The listener is registered here and stays registered until release, so every screen that
     * builds this model must call release.
     */
    public LockViewModel(Context context) {
        super(context);

        mPlayerController = MusicPlayerController.getInstance(context);
        mPlayerControlListener = new MyPlayerControlListener();

        mPlayerController.registerPlayerListener(mPlayerControlListener);

        refreshTimeInfo(context);
    }

    public void setViewBinding(final ActivityLockBinding binding) {
        this.mViewBinding = binding;
        mViewBinding.musicName.setSelected(true);
        initListener();
        // handleTouchEvent forwards to this controller, so touch handling depends on
        // setViewBinding having run first.
        this.mWindowController = new ChargeWindowController(binding.getRoot());
    }

    private void initListener() {
        // The tag works as a Boolean flag meaning the user is dragging. It must be set before any
        // player callback casts it. While it is true, the duration and state callbacks leave the
        // bound fields alone.
        mViewBinding.musicProgress.setTag(false);
        mViewBinding.musicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the bar position to a track position: with a total of 200000, a max of
                    // 100 and progress 25, the seek target is 50000. Only user moves seek, so
                    // programmatic progress changes never loop back into the player.
                    long current = (long) (totalDuration.get() * progress * 1f / seekBar.getMax());
                    mPlayerController.seekTo(current);
                    currentDuration.set(current);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setTag(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setTag(false);
            }
        });
    }

    public void playPrevious(View view) {
        mPlayerController.playPrevious();
    }

    public void playNext(View view) {
        mPlayerController.playNext();
    }

    /**
     * Decides from the controller's live state rather than from playStateField, which is not
     * updated while the user drags.
     */
    public void playOrPause(View view) {
        if (mPlayerController.isPlaying()) {
            mPlayerController.pause();
        } else {
            mPlayerController.play(false);
        }
    }

    public void switchMusicFavor(View view) {
        // Sends the opposite of the shown state. The like event is logged only when a not-favoured
        // track becomes favoured and the callback reports true.
        final boolean favored = musicFavored.get();
        mPlayerController.setCurrentFavor(!favored, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean aBoolean) {
                if (!favored && aBoolean) {
                    AnaltyticsImpl.getEvent(LockScreenLikeSuccess.class).sendEvent();
                }
            }
        });
    }

    public void switchLyricState(View view) {

    }

    public void enterApp(View view) {
        AnaltyticsImpl.getEvent(LockScreenEntrance.class).sendEvent();

        // mContext must be an Activity, because the lock screen finishes itself after launching
        // the home screen.
        mContext.startActivity(new Intent(mContext, HomeActivity.class));
        ((Activity) mContext).finish();
    }

    public void registerTimeTickReceiver() {
        // The null check makes repeated registration harmless. Unregistering clears the field, so
        // the receiver can be registered again later.
        if (mTimeReceiver == null) {
            mTimeReceiver = new TimeBroadcastReceiver();
            // The tick arrives once a minute. The other two actions cover manual clock changes and
            // time-zone changes, so the text does not wait for the next tick.
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            mContext.registerReceiver(mTimeReceiver, intentFilter);
        }
    }

    public void unregisterTimeTickReceiver() {
        if (mTimeReceiver != null) {
            mContext.unregisterReceiver(mTimeReceiver);
            mTimeReceiver = null;
        }
    }

    private void updateMusicInfo(final DbMusic music) {
        boolean newMusic = music != null && !music.equals(musicField.get());
        musicField.set(music);
        // A null track resets the favourite flag to false and the total to 0, so no values from
        // the old track remain.
        musicFavored.set(music != null && music.isFavourite());
        totalDuration.set(music == null ? 0 : music.duration);
        // The position is requested from the controller rather than read here. The play state is
        // read directly.
        mPlayerController.obtainCurrentDuration();
        playStateField.set(mPlayerController.isPlaying());
    }

    private void updateMusicLyric(final DbMusic music) {
        lyricField.set("");
        MusixMatchObtain.getInstance().getLyricsRxJava(music, new IDataObtain.IDBResCallback<String>() {
            @Override
            public void complete(String lyric) {
                if (lyric != null) {
                    lyricField.set(lyric);
                }
            }
        });
    }

    public void updateMusicInfo() {
        updateMusicInfo(mPlayerController.getCurrentMusic());
    }

    /**
     * Loads the track's cover as a bitmap, and also paints a blurred, scaled copy into ivBg. For a
     * null track, and whenever a load starts, both views get the default cover instead.
     */
    @BindingAdapter("coverImage")
    public void setCoverImage(final ImageView imageView, DbMusic music) {
        if (music != null) {
            Glide.with(imageView.getContext())
                    .load(AudioCover.createAudioCover(music, imageView.getContext()))
                    .asBitmap()
                    .placeholder(R.drawable.icon_play_list_default)
                    .error(R.drawable.icon_play_list_default)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                            mViewBinding.ivBg.setImageBitmap(ImageUtil.blurBitmap(mContext, ImageUtil.getNewScaleBitmap(resource, 6)));
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            setDefaultCover(imageView);
                        }

                    });
        } else {
            setDefaultCover(imageView);
        }
    }

    private void setDefaultCover(ImageView coverImageView) {
        // Decodes the default drawable once, so the same bitmap fills the cover and feeds the
        // blur.
        Bitmap decodeResource = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_play_list_default);
        coverImageView.setImageBitmap(decodeResource);
        mViewBinding.ivBg.setImageBitmap(ImageUtil.blurBitmap(mContext, ImageUtil.getNewScaleBitmap(decodeResource, 6)));
    }

    /**
     * Call this when the screen goes away, so the shared controller stops calling into this model
     * and the time receiver is unregistered.
     */
    public void release() {
        if (mPlayerControlListener != null) {
            mPlayerController.unregisterPlayerListener(mPlayerControlListener);
        }
        unregisterTimeTickReceiver();
    }

    /**
     * Touch handling is passed to the charge window controller, and false is returned whatever it
     * does.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        mWindowController.handleTouchEvent(event);
        return false;
    }

    class MyPlayerControlListener extends PlayerControlListener {

        @Override
        public void onCurrentDurationObtained(long currentDuration) {
            LockViewModel.this.currentDuration.set(currentDuration);
            // Relies on the totalDuration set by updateMusicInfo, so the fraction only matches a
            // new track after onMusicChanged has stored that track's total.
            progressField.set(currentDuration * 1f / totalDuration.get());
        }

        @Override
        public void onPlayError(PlayError error) {
        }

        @Override
        public void onDurationChanged(long duration, long bufferedDuration) {
            // Skipped while the user drags the seek bar, so bound updates do not pull the thumb
            // away from the finger.
            if (!(boolean) mViewBinding.musicProgress.getTag()) {
                currentDuration.set(duration);
                progressField.set(duration * 1f / bufferedDuration);
            }
        }

        @Override
        public void onStateChanged(int playerState, long lastSoundStartTime) {
            boolean playing = mPlayerController.isPlaying();
            // Writes only on a real change and never mid-drag, which avoids redundant binding
            // updates.
            if (!(boolean) mViewBinding.musicProgress.getTag() && playStateField.get() != playing) {
                playStateField.set(playing);
            }
        }

        @Override
        public void onMusicChanged(DbMusic music) {
            updateMusicInfo(music);
        }
    }

    private void refreshTimeInfo(Context context) {
        // Formats the current moment in the default locale.
        Date date = Calendar.getInstance().getTime();
        String format = context.getResources().getString(R.string.time_24);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        timeField.set(dateFormat.format(date));
    }

    private class TimeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTimeInfo(context);
        }
    }

}
