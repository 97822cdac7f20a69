/*
 * Holds one video_ids string, given at construction and replaceable through the setter.
 */
package com.fennolix.data.model;

public class VPRecordData extends BaseData {
    private String video_ids;

    public VPRecordData(String video_ids) {
        this.video_ids = video_ids;
    }

    public String getVideo_ids() {
        return video_ids;
    }

    public void setVideo_ids(String video_ids) {
        this.video_ids = video_ids;
    }
}
