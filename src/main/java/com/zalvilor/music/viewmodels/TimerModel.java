/*
 * Builds the sleep-timer rows from MINUTES and links them to MusicStopManager. createAdapter must
 * run before any click, because start and sendEvent read the stop-when-finished switch from its
 * binding; it also restores the running row from the static sCurrent and registers this model for
 * ticks. A click cancels the timer, opens the custom picker or starts a countdown. select marks
 * one row and clears each row's countdown text, onTick writes the time left into the row at
 * sCurrent, and onFinish moves the mark back to "off".
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.TimerAdapter;
import com.zalvilor.music.databinding.ActivityTimerBinding;
import com.zalvilor.music.databinding.DialogTimerPickerBinding;
import com.zalvilor.music.models.beans.Timer;
import com.zalvilor.music.module.timer.MusicStopManager;
import com.zalvilor.music.module.timer.OnTickListener;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.EventKey;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;

/**
 * The sleep-timer page: a list of preset lengths, "off" and a custom time. Picking one starts the
 * countdown of MusicStopManager, and the running row shows what is left.
 */
public class TimerModel extends ViewModel implements TimerAdapter.OnListItemClickListener, OnTickListener {
    /**
     * 0 is the "off" row, -1 the custom row, and any other value a preset length in minutes; the
     * order sets row positions, so "off" is row 0.
     */
    private static final int[] MINUTES = {0, 10, 20, 30, 60, 90, -1};
    /** The row of the running timer, kept while the timer runs after the page is closed. */
    private static int sCurrent;

    /**
     * Where the page was opened from, sent with each timer event.
     */
    private final int mSource;
    private final List<Timer> mList = new ArrayList<>();
    private ActivityTimerBinding mBinding;

    public TimerModel(Context context, int source) {
        super(context);
        mSource = source;
        for (int minutes : MINUTES) {
            String name = minutes == 0 ? context.getString(R.string.sleep_timer_off)
                    : minutes < 0 ? context.getString(R.string.sleep_timer_custom)
                    : context.getString(R.string.sleep_timer_minutes_format, minutes);
            mList.add(new Timer(name, minutes));
        }
    }

    public void createAdapter(ActivityTimerBinding binding) {
        mBinding = binding;
        // The switch shows the manager's current setting, and each start reads it back.
        binding.stopWhenFinish.setChecked(MusicStopManager.stopWhenMusicFinish());
        TimerAdapter adapter = new TimerAdapter(mContext, mList);
        adapter.setOnListItemClickListener(this);
        binding.timerList.setAdapter(adapter);
        // With a timer already running, its kept row is marked and the time left shown at once
        // instead of after the next tick.
        if (MusicStopManager.getStopMode() != MusicStopManager.MODE_NONE) {
            select(sCurrent);
            onTick(MusicStopManager.getRemainTime());
            MusicStopManager.resetListener(this);
        } else {
            select(0);
        }
    }

    @Override
    public void onItemClick(Timer m, int position) {
        if (m.minutes == 0) {
            // Cancelling marks the "off" row and sends 0 as the event's length.
            MusicStopManager.cancel();
            select(0);
            sendEvent(0);
        } else if (m.minutes < 0) {
            showPicker(position);
        } else {
            start(position, m.minutes);
        }
    }

    private void showPicker(final int position) {
        final DialogTimerPickerBinding picker = DialogTimerPickerBinding.inflate(LayoutInflater.from(mContext));
        // Lengths up to 23 hours 59 minutes. Example: 1 hour and 30 minutes gives 90 minutes; 0
        // hours and 0 minutes starts nothing.
        picker.hourPicker.setMaxValue(23);
        picker.minutePicker.setMaxValue(59);
        picker.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialogUtilInstance().dismiss();
            }
        });
        picker.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialogUtilInstance().dismiss();
                int minutes = picker.hourPicker.getValue() * 60 + picker.minutePicker.getValue();
                if (minutes > 0) {
                    start(position, minutes);
                }
            }
        });
        DialogUtils.getDialogUtilInstance().showSimpleDialog(mContext, picker.getRoot());
    }

    private void start(int position, int minutes) {
        // Minutes become milliseconds: 90 minutes is 5,400,000 ms.
        MusicStopManager.startTimer(MusicStopManager.MODE_COUNTDOWN, minutes * DateUtils.MINUTE_IN_MILLIS,
                mBinding.stopWhenFinish.isChecked());
        select(position);
        // The time left is shown right away, then the listener keeps it current.
        onTick(MusicStopManager.getRemainTime());
        MusicStopManager.resetListener(this);
        sendEvent(minutes);
    }

    private void sendEvent(int minutes) {
        Map<String, String> map = new HashMap<>();
        map.put(EventKey.SLEEP_TIMER_TYPE, String.valueOf(minutes));
        map.put(EventKey.SLEEP_TIMER_SWITCH, mBinding.stopWhenFinish.isChecked()
                ? EventKey.SLEEP_TIMER_SWITCH_ON : EventKey.SLEEP_TIMER_SWITCH_OFF);
        map.put(EventKey.SLEEP_TIMER_SOURCE, String.valueOf(mSource));
        AnaltyticsImpl.sendEvent(EventKey.SLEEP_TIMER_EVENT, map);
    }

    private void select(int position) {
        // Kept in a static field so a reopened page finds the running row.
        sCurrent = position;
        for (Timer timer : mList) {
            // Rows are compared by identity with the row at that position, so exactly one row is
            // marked.
            timer.isCurrentTime.set(timer == mList.get(position));
            // Clearing every countdown leaves the time showing only on the row onTick writes to.
            timer.countdown.set(null);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mList.get(sCurrent).countdown.set(Utils.getCountdownDate(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the mark goes back to "off".
        select(0);
    }
}
