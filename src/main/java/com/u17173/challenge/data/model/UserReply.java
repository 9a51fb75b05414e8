/*
 * A user's reply or comment record bound from JSON. It groups the circle, the target user, post or
 * collection, and the source and target reply or comment. Source and Post are nested holders for
 * content, media and deletion times.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 用户的回复/评论记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserReply {
    /** reply / comment / ... */
    public String targetType;
    /** post / collection */
    public String entityType;
    public Circle circle;
    public User targetUser;
    public Post targetPost;
    public FeedMix targetCollection;
    public Source targetReply;
    public Source targetComment;
    public Source sourceReply;
    public Source sourceComment;

    /** 回复或评论 */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Source {
        public String id;
        public String content;
        public List<Image> images;
        public int likeCount;
        public long createdAt;
        /**
         * A primitive long, so an absent key reads as 0.
         */
        public long deletedAt;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Post {
        public String id;
        public String content;
        /**
         * Also a primitive, so a post without this key gets 0.
         */
        public long deletedAt;
        public VideoInfo videoInfo;
        public List<ImageOrVideo> imageOrVideos;
    }
}
