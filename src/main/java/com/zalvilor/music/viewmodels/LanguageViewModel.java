/*
 * Builds the language page's rows, marks the kept choice and applies it as the locale of
 * resources. The constructor puts a row for the phone's language, whose code is empty, before one
 * row per tag, then checks the row whose code equals the kept language. onClick moves the check,
 * stores the code and calls applyLanguage. Other code can call applyLanguage too, since it is
 * static and reads only the kept value and the system configuration.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.CheckItemAdapter;
import com.zalvilor.music.databinding.ActivityLanguageBinding;
import com.zalvilor.music.models.beans.CheckItem;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.OnItemClickListener;
import com.zalvilor.music.viewmodels.base.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language page: the phone's language or one of the app's, the chosen one marked. A choice is
 * kept and set as the locale of the app's resources.
 */
public class LanguageViewModel extends ViewModel implements OnItemClickListener<CheckItem> {
    private static final String[] LANGUAGES = {"en", "es", "pt", "fr", "de", "it", "ru", "ar", "hi", "in"};
    public final List<CheckItem> list = new ArrayList<>();

    public LanguageViewModel(Context context) {
        super(context);
        // The empty code stands for following the phone, and applyLanguage treats an empty kept
        // tag the same way.
        list.add(new CheckItem(context.getString(R.string.language_system), ""));
        for (String tag : LANGUAGES) {
            Locale locale = new Locale(tag);
            // Each language is named in its own language, so a tag's row reads the same whatever
            // locale is current.
            list.add(new CheckItem(locale.getDisplayLanguage(locale), tag));
        }
        String current = MusicPre.getIns(context).getLanguage();
        for (CheckItem item : list) {
            // If the kept code matches no row, no row is checked.
            item.checked.set(item.code.equals(current));
        }
    }

    public void createAdapter(ActivityLanguageBinding binding) {
        binding.languageList.setAdapter(new CheckItemAdapter(mContext, R.layout.view_language_item, list, this));
    }

    @Override
    public void onClick(View v, CheckItem bean) {
        for (CheckItem item : list) {
            item.checked.set(item == bean);
        }
        MusicPre.getIns(mContext).setLanguage(bean.code);
        // Both the application's resources and this context's are updated, because each Resources
        // object holds its own configuration.
        applyLanguage(mContext.getApplicationContext());
        applyLanguage(mContext);
    }

    /**
     * Sets the kept language (or the phone's) as the locale of the context's resources.
     */
    public static void applyLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale system = Resources.getSystem().getConfiguration().locale;
        String tag = MusicPre.getIns(context).getLanguage();
        // A chosen language keeps the phone's country: with "es" kept and the phone on a US
        // locale, the result is Spanish with country US.
        Locale locale = TextUtils.isEmpty(tag) ? system : new Locale(tag, system.getCountry());
        // Nothing is written when that locale is already in force.
        if (locale.equals(config.locale)) {
            return;
        }
        Locale.setDefault(locale);
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
