/*
 * Checks the language and country pickers. A tapped row becomes the marked one, the choice is
 * saved in MusicPre, and it is marked again when the page is rebuilt. tapAndMarked lays the list
 * out, optionally taps a row, drains the main looper, and joins the texts of the rows whose mark
 * is visible. The language test also expects the app locale to follow the choice, and tearDown
 * resets the language so later tests start from the default. The country test listens on EventBus
 * for the String posted when the country page closes.
 */
package com.zalvilor.music.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.CountryListActivity;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.databinding.ActivityLanguageBinding;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageCountryTest {
    private SupportActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
    }

    /** Taps the row at that position (none when -1), and returns the marked rows' texts. */
    private static String tapAndMarked(RecyclerView list, int position) {
        // Measuring and laying out at 720 by 2000 gives the RecyclerView its child rows; without
        // this, getChildAt has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        if (position >= 0) {
            list.getChildAt(position).performClick();
        }
        // Drained after the tap so work posted by the click has run before the marks are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // In each row, child 1 is the mark and child 0 the label. Marked labels are
            // concatenated, so two marked rows would come back as one joined string.
            if (row.getChildAt(1).getVisibility() == View.VISIBLE) {
                marked.append(((TextView) row.getChildAt(0)).getText());
            }
        }
        return marked.toString();
    }

    /** Keeps the countries the page posts when it closes. */
    public static class Posted {
        final List<String> countries = new ArrayList<>();

        @Subscribe
        public void onEvent(String oldCountry) {
            // Called for each String posted on the default bus while this listener is registered.
            countries.add(oldCountry);
        }
    }

    @After
    public void tearDown() {
        // Clearing the saved language and applying it again undoes the locale change the language
        // test made.
        MusicPre.getIns(activity).setLanguage("");
        LanguageViewModel.applyLanguage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPickedLanguageIsKeptMarkedAndSetAsTheAppsLocale() {
        ActivityLanguageBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_language);
        LanguageViewModel model = new LanguageViewModel(activity);
        model.createAdapter(binding);
        binding.setModel(model);

        // Row 2 is español; the tap saves its code "es", and the application's locale follows.
        assertEquals("español", tapAndMarked(binding.languageList, 2));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("es", MusicPre.getIns(app).getLanguage());
        assertEquals("es", Utils.getLocale(app).getLanguage());

        // A new binding and model read the saved choice, so with no tap the same row is marked.
        ActivityLanguageBinding again = DataBindingUtil.setContentView(activity, R.layout.activity_language);
        new LanguageViewModel(activity).createAdapter(again);
        assertEquals("español", tapAndMarked(again.languageList, -1));
    }

    @Test
    public void aPickedCountryIsKeptMarkedAndPostedOnReturn() {
        Posted listener = new Posted();
        EventBus.getDefault().register(listener);
        ActivityController<CountryListActivity> page = Robolectric.buildActivity(CountryListActivity.class).setup();
        RecyclerView list = page.get().findViewById(R.id.country_list);
        // Before any tap, United States is the marked country.
        assertEquals("United States", tapAndMarked(list, -1));

        // Row 5 is Brazil; tapping it saves BR as the country code.
        assertEquals("Brazil", tapAndMarked(list, 5));
        assertEquals("BR", MusicPre.getIns(activity).getCurShort());
        // Destroying the page posts one String, expected here to be empty.
        page.pause().stop().destroy();
        EventBus.getDefault().unregister(listener);
        assertEquals(Arrays.asList(""), listener.countries);
    }
}
