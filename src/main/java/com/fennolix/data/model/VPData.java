/*
 * Pair of app_id and package_id strings, set by the constructor or setters. toString prints both
 * quoted, so a null field appears as 'null', e.g. VPData{app_id='null', package_id='b'}.
 */
package com.fennolix.data.model;

public class VPData extends BaseData {
    private String app_id;
    private String package_id;

    public VPData(String app_id, String package_id) {
        this.app_id = app_id;
        this.package_id = package_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    @Override
    public String toString() {
        return "VPData{" +
                "app_id='" + app_id + '\'' +
                ", package_id='" + package_id + '\'' +
                '}';
    }
}
