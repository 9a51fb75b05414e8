/*
 * Strings for a feed item's content kind: plain text, with images, or with video.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedContentType {
    // 纯文本
    String TEXT = "text";
    // 带图片
    String IMAGE = "image";
    // 带视频
    String VIDEO = "video";
}
