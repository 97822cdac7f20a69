/*
 * Plain holder of a name and a duration, with no accessors or behaviour.
 */
package com.zalvilor.music.viewmodels;

public class SongsItemViewModel {
    private String name;
    private int duration;
}
