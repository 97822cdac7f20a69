/*
 * Wrapper holding one UpdateInfo under the Update field, with a getter and setter.
 */
package com.zalvilor.music.cloudconfig;

public class UpdateConfig {

    private UpdateInfo Update;


    public UpdateInfo getUpdate() {
        return Update;
    }

    public void setUpdate(UpdateInfo update) {
        Update = update;
    }
}
