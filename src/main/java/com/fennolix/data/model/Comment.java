/*
 * A comment as Gson reads it: its id, text, like count and author, under the server's snake_case
 * names.
 */
package com.fennolix.data.model;

public class Comment extends BaseData {
    private String id;
    private String content;
    private long like_count;
    private User user;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getLike_count() {
        return like_count;
    }

    public User getUser() {
        return user;
    }
}
