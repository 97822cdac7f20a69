/*
 * Serializable feed entry holding text fields, counts, an author and a playable source whose age
 * is tracked. Identity depends only on id: equals and hashCode compare ids, so hash-based
 * collections keep one item per id. setSrc stamps the time of a non-null URL, and isSrcValid
 * accepts that URL for one hour.
 */
package com.fennolix.data.model;

import java.io.Serializable;

public class FeedItem extends BaseData implements Serializable {

    private String category;
    private String category_id;
    private long comment_count;
    private String create_time;
    private String description;
    /**
     * Defaults to 1:1 so an item has a ratio when none is set; getRatio returns this array itself,
     * so changing it changes the item.
     */
    private int[] ratio = new int[]{1, 1};
    private String id;
    private String language;
    private int length;
    private long like_count;
    private String src;
    /**
     * Milliseconds since the epoch, stamped by setSrc or set directly.
     */
    private long updateSrcTime;
    private String thumbnail;
    private String title;
    private String upi;
    private User user;
    private long view_count;

    /**
     * Equal when both ids are null or both hold the same string; no other field is compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FeedItem)) {
            return false;
        }

        if (this.id == null && ((FeedItem) obj).getId() == null) {
            return true;
        } else if (this.id != null && this.id.equals(((FeedItem) obj).getId())) {
            return true;
        } else if (((FeedItem) obj).getId() != null && ((FeedItem) obj).getId().equals(this.id)) {
            return true;
        }

        return false;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_id() {
        return category_id;
    }

    public long getComment_count() {
        return comment_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public int getLength() {
        return length;
    }

    public long getLike_count() {
        return like_count;
    }

    public int[] getRatio() {
        return ratio;
    }

    public String getSrc() {
        return src;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateSrcTime() {
        return updateSrcTime;
    }

    public String getUpi() {
        return upi;
    }

    public User getUser() {
        return user;
    }

    public long getView_count() {
        return view_count;
    }

    @Override
    public int hashCode() {
        // Items without an id are equal, so they share one hash.
        return id == null ? 0 : this.getId().hashCode();
    }

    /**
     * A null src is never valid. The bound is inclusive: stamped at t, the source is valid through
     * t+3,600,000 ms, one hour exactly.
     */
    public boolean isSrcValid() {
        return src != null && System.currentTimeMillis() - updateSrcTime <= 60 * 60 * 1000;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public void setRatio(int[] ratio) {
        this.ratio = ratio;
    }

    /**
     * A null src clears the source but keeps the old stamp; isSrcValid is false anyway because src
     * is null.
     */
    public void setSrc(String src) {
        if (src != null) {
            updateSrcTime = System.currentTimeMillis();
        }
        this.src = src;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Bypasses the stamp in setSrc, so isSrcValid then measures age from this value.
     */
    public void setUpdateSrcTime(long updateSrcTime) {
        this.updateSrcTime = updateSrcTime;
    }

    public void setUpi(String upi) {
        this.upi = upi;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setView_count(long view_count) {
        this.view_count = view_count;
    }
}
