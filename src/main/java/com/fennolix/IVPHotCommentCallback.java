/*
 * Receives a video's hot comments together with any error, in one call.
 */
package com.fennolix;

import com.fennolix.data.model.Comment;

import java.util.List;

public interface IVPHotCommentCallback {
    void done(List<Comment> comments, Throwable e);
}
