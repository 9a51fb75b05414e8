/*
 * Callback that receives the new LikeState after a like is toggled.
 */
package com.u17173.challenge.page.common.like;

public interface LikeListener {
    void onLikeChanged(LikeState state);
}
