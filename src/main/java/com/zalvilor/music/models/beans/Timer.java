package com.zalvilor.music.models.beans;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * One row of the sleep-timer list: its name, its length in minutes (0 turns the timer off, -1 asks
 * for a custom time), whether it is the running one, and the countdown shown on it.
 */
public class Timer {
    public final String timeName;
    public final int minutes;
    public final ObservableBoolean isCurrentTime = new ObservableBoolean(false);
    public final ObservableField<String> countdown = new ObservableField<>();

    public Timer(String timeName, int minutes) {
        this.timeName = timeName;
        this.minutes = minutes;
    }
}
