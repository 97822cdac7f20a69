/*
 * Describes an available app update as a version code and a URL, with plain getters and setters
 * and no checks.
 */
package com.zalvilor.music.cloudconfig;

public class UpdateInfo {

    private int VersionCode;
    private String URL;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
