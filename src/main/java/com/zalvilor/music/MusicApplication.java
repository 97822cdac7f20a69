package com.zalvilor.music;

import android.app.Application;

import com.zalvilor.music.viewmodels.LanguageViewModel;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.datasource.ConfDataObtain;

/**
 * The app's Application: keeps itself in context for Globle.kt and starts analytics and the
 * library's settings.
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
    }
}
