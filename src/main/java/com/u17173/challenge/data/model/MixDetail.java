/*
 * Full collection detail as read from JSON. It holds summary fields and counters, the owning
 * circle under the key category, completion state, the next collection, the author, special tags,
 * hot replies, and a body under the key content. Each body block pairs a type with a BlockData, in
 * which Jackson fills only the text, headline or challengePost property that the JSON contains.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 精选集详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MixDetail {

    public String id;
    public String title;
    public String summary;
    public String subtitle;
    public String cover;
    public long viewCount;
    public long postsCountInContent;
    public long replyCount;
    public long shareCount;
    public long createTime;
    @JsonProperty("category")
    public Circle circle; // 所属圈子
    /**
     * This CompletedStatus stores lastUpdated as a long and has no hasRead, unlike
     * FeedMix.CompletedStatus.
     */
    public CompletedStatus completedStatus;
    public NextMix nextCollection;
    public User author;
    @JsonProperty("content")
    public List<Block> blocks;
    public List<SpecialTag> specialTags;
    public List<FeedReplies.Item> hotReplies;

    /**
     * 完结状态
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CompletedStatus {
        /**
         * 是否完结
         */
        public boolean isCompleted;

        /**
         * 最后更新时间
         */
        public long lastUpdated;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NextMix {
        public String id;
        public String title;
        public String cover;
        public long viewCount;
        public long postsCountInContent;
    }

    /**
     * 内容
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Block {
        public String type;
        public BlockData data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BlockData {

        @JsonProperty("text")
        public TextBlock textBlock;

        public Headline headline;

        /**
         * An embedded post block reuses the full Feed model, including its nested replies and
         * media.
         */
        public Feed challengePost;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Headline {
        public String text;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TextBlock {
        public String text;
    }
}
