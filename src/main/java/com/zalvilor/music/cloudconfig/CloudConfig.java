/*
 * Top-level wrapper holding one HiMusicConfig; toString returns the wrapped config's own string.
 */
package com.zalvilor.music.cloudconfig;

public class CloudConfig {

    private HiMusicConfig HiMusic;

    public HiMusicConfig getHiMusicConfig () {
        return HiMusic;
    }

    public void setHiMusicConfig(HiMusicConfig config) {
        HiMusic = config;
    }

    @Override
    public String toString() {
        return HiMusic.toString();
    }
}
