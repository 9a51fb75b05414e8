/*
 * One media entry of a post. type names the kind, and data holds either an image or a video under
 * those same keys.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageOrVideo {
    
    /**
     * 指帖子图片或视频
     * "image" "video"
     */
    public String type;

    public MediaInfo data;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MediaInfo {
        public Image image;
        public VideoInfo video;
    }
}
