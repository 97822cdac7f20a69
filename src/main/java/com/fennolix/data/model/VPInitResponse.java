package com.fennolix.data.model;

import com.fennolix.VPFeed;

import java.util.Map;

/**
 * Holds app_id and a loosely typed ad_config map. The ad values are read from the nested path
 * ad_config → yt_config → admob_app_id / admob_ad_unit_ids.
 */
public class VPInitResponse extends BaseData {

    private static final String YT_CONFIG = "yt_config";
    private static final String ADMOB_AD_UNIT_IDS = "admob_ad_unit_ids";
    private static final String FEED_APP = "feed_app";
    private static final String FEED_SHORTCUT = "feed_shortcut";
    private static final String ADMOB_APP_ID = "admob_app_id";

    private String app_id;
    private Map ad_config;

    public Map getAd_config() {
        return ad_config;
    }

    /**
     * A null ad_config, a missing yt_config or a wrong value type yields "". A missing
     * admob_app_id key returns null.
     */
    public String getAdmobAppId() {
        String admob_app_id = "";
        try {
            admob_app_id = (String) ((Map) ad_config.get(YT_CONFIG)).get(ADMOB_APP_ID);
        } catch (Exception e) {
            admob_app_id = "";
        }
        return admob_app_id;
    }

    /**
     * Type VPFeed.FROM_APP reads feed_app and type VPFeed.FROM_SHORTCUT reads feed_shortcut. Any
     * other type, a missing level or a wrong value type yields "".
     */
    public String getAdmobUnitId(int type) {
        String result = "";
        try {
            if (type == VPFeed.FROM_APP) {
                result = (String) ((Map) ((Map) ad_config.get(YT_CONFIG)).get(ADMOB_AD_UNIT_IDS)).get(FEED_APP);
            } else if (type == VPFeed.FROM_SHORTCUT) {
                result = (String) ((Map) ((Map) ad_config.get(YT_CONFIG)).get(ADMOB_AD_UNIT_IDS)).get(FEED_SHORTCUT);
            }
        } catch (Exception e) {

        }
        return result;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setAd_config(Map ad_config) {
        this.ad_config = ad_config;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    @Override
    public String toString() {
        return "VPInitResponse{" +
                "app_id='" + app_id + '\'' +
                ", ad_config=" + ad_config +
                '}';
    }
}
