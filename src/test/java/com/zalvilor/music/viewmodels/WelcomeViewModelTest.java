/*
 * Checks that the welcome layout's data binding shows the view model's title after loadData, that
 * it follows a later change to that title, and that the model's button handler raises its dialog
 * flag.
 */
package com.zalvilor.music.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.databinding.ActivityWelcomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeViewModelTest {

    @Test
    public void theWelcomePageShowsItsModelsTitle() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ActivityWelcomeBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_welcome);
        WelcomeViewModel model = new WelcomeViewModel(activity);
        binding.setModel(model);
        model.loadData();
        // Bindings are applied lazily, so executePendingBindings forces them now and the TextView
        // holds the text before it is read.
        binding.executePendingBindings();
        TextView name = binding.name;
        assertEquals("Welcome to Music", name.getText().toString());

        // The string is changed on the object that title holds rather than by replacing it, and
        // the view must still show it after the next binding pass.
        model.title.get().setStr("Hello");
        binding.executePendingBindings();
        assertEquals("Hello", name.getText().toString());

        model.onButtonClick();
        assertTrue(model.isShowDialog.get());
    }
}
