/*
 * Checks the song picker activity and the letter index its sidebar uses. The first test opens the
 * picker with one song already in the list and follows the select-all check through its three
 * states as rows are tapped. The second test feeds AlphabetUtils.filterAlpha a built list and
 * reads the letter-to-position map it returns.
 */
package com.zalvilor.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.SelectActivity;
import com.zalvilor.music.utils.AlphabetUtils;
import com.zalvilor.music.viewmodels.SelectItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

@RunWith(RobolectricTestRunner.class)
public class SongPickerTest extends LibraryTestBase {

    @Test
    public void thePickerLeavesOutTheSongsAlreadyInTheListAndTracksSelectAll() throws Exception {
        // The first fixture song is passed as already in the list, so the picker must leave it
        // out.
        ArrayList<Integer> inList = new ArrayList<>(Arrays.asList(songs.get(0).id));
        Intent intent = new Intent(player.app, SelectActivity.class).putExtras(SelectActivity.createBundle(7, inList));
        ActivityController<SelectActivity> picker = Robolectric.buildActivity(SelectActivity.class, intent).setup();
        RecyclerView list = picker.get().findViewById(R.id.select_recycler);
        List<View> rows = rows(list, "Beta", "Gamma");
        assertFalse(texts(list).contains("Alpha"));
        // Row 0 is select-all; its check's activated and selected states show partial and full
        // selection.
        View all = rows.get(0).findViewById(R.id.select_all_check);

        rows.get(1).performClick();
        // One of two rows picked makes the check activated but not selected, and both picked makes
        // it selected but not activated. Picking none clears both states and hides confirm.
        waitFor(() -> all.isActivated() && !all.isSelected());
        rows.get(2).performClick();
        waitFor(() -> all.isSelected() && !all.isActivated());
        rows.get(2).performClick();
        rows.get(1).performClick();
        waitFor(() -> !all.isSelected() && !all.isActivated());
        assertEquals(View.GONE, picker.get().findViewById(R.id.select_confirm).getVisibility());
        picker.pause().stop().destroy();
    }

    @Test
    public void theSideBarLettersStartWhereTheirFirstSongIs() {
        List<SelectItemModel> songs = new ArrayList<>();
        // This first model has no song and takes position 0, as the select-all row does, so letter
        // positions start at 1.
        songs.add(new SelectItemModel());
        for (String title : new String[]{"alpha", "Apple", "beta", "Zed"}) {
            DbMusic music = new DbMusic();
            music.title = title;
            SelectItemModel model = new SelectItemModel();
            model.setMusic(music);
            songs.add(model);
        }
        // Letters are upper-cased, and each maps to the position of its first song in order of
        // appearance. alpha and Apple share A at 1, beta gives B at 3, and Zed gives Z at 4.
        LinkedHashMap<String, Integer> letters = AlphabetUtils.filterAlpha(songs);
        assertEquals(Arrays.asList("A", "B", "Z"), new ArrayList<>(letters.keySet()));
        assertEquals(Arrays.asList(1, 3, 4), new ArrayList<>(letters.values()));
    }
}
