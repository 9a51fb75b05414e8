/*
 * Extends Feed for the post detail page, adding the collections the post belongs to, the body as
 * typed content blocks, and a link source that can be parcelled. Each Block pairs a type string
 * with a BlockData that has one property per block kind: text, headline, link, image, video or
 * divideline. Jackson fills only the properties present in the JSON and leaves the others null, so
 * readers should pick the property that matches the block.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 帖子详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedDetail extends Feed {
    /**
     * 帖子包含的精华集列表
     */
    @JsonProperty("collected")
    public List<FeedMix> mixList;

    /**
     * 内容块
     */
    @JsonProperty("contentJson")
    public List<Block> contentBlocks;

    @JsonProperty("source")
    public LinkPostSource linkPostSource;

    /**
     * Being Parcelable, it can go into a Bundle or an Intent extra. writeToParcel and the Parcel
     * constructor share the order url, time, from, and must change together.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkPostSource implements Parcelable {
        public String url;
        public String time;
        public String from;

        /**
         * Jackson needs this no-arg constructor. Declaring the Parcel constructor removes the
         * implicit default one.
         */
        public LinkPostSource() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.time);
            dest.writeString(this.from);
        }

        /**
         * Reads the strings in the order they were written. A null written comes back as null.
         */
        protected LinkPostSource(Parcel in) {
            this.url = in.readString();
            this.time = in.readString();
            this.from = in.readString();
        }

        public static final Creator<LinkPostSource> CREATOR = new Creator<LinkPostSource>() {
            @Override
            public LinkPostSource createFromParcel(Parcel source) {
                return new LinkPostSource(source);
            }

            @Override
            public LinkPostSource[] newArray(int size) {
                return new LinkPostSource[size];
            }
        };
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Block {
        public String type;
        public BlockData data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BlockData {
        @JsonProperty("text")
        public TextBlock textBlock;

        /**
         * Headline blocks reuse TextBlock, so both kinds carry only a text string.
         */
        @JsonProperty("headline")
        public TextBlock headlineBlock;

        @JsonProperty("link")
        public LinkBlock linkBlock;

        @JsonProperty("image")
        public Image imageBlock;

        @JsonProperty("video")
        public VideoInfo videoBlock;

        /**
         * DividerBlock has no fields. The value is non-null only when the JSON contains a
         * divideline object.
         */
        @JsonProperty("divideline")
        public DividerBlock dividerBlock;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkBlock {
        public String url;
        public String title;
        public String image;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TextBlock {
        public String text;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DividerBlock {
    }
}
