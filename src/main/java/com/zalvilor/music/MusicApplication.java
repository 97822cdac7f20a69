package com.zalvilor.music;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalvilor.music.dailycap.PhoneLockStatusReceiver;
import com.zalvilor.music.viewmodels.LanguageViewModel;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.ConfDataObtain;

/**
 * The app's Application: keeps itself in context for Globle.kt, starts analytics and the
 * library's settings, and listens for the screen's lock and unlock (those reach only a receiver
 * registered at run time) for the daily notifications.
 */
public class MusicApplication extends Application {
    public static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AnaltyticsImpl.init(this);
        ConfDataObtain.init(this);
        LanguageViewModel.applyLanguage(this);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new PhoneLockStatusReceiver(), screen);
    }
}
