/*
 * Carries only the updated like count returned after a like request.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LikeResult {

    // 帖子点赞数
    public int likeCount;
}
