package com.zalvilor.music.utils;

import com.zalvilor.music.viewmodels.SelectItemModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The side bar's letters of a song list sorted by the first letter of the titles.
 */
public class AlphabetUtils {

    /**
     * Each upper-cased first letter of the songs' titles, in list order, with the position of the
     * first song that has it. Rows without a song (the select-all row) are skipped.
     */
    public static LinkedHashMap<String, Integer> filterAlpha(List<SelectItemModel> songs) {
        LinkedHashMap<String, Integer> alphabets = new LinkedHashMap<>();
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getMusic() != null) {
                String alphabet = songs.get(i).getMusic().title.substring(0, 1).toUpperCase();
                if (!alphabets.containsKey(alphabet)) {
                    alphabets.put(alphabet, i);
                }
            }
        }
        return alphabets;
    }
}
