/*
 * Type strings of a post's content blocks, which FeedDetailMapper.toContentBlockVms matches
 * exactly; any other non-empty type there is shown as a text block. DIVIDER is "divideline".
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EditorBlockTypeEnum {
    // 内容块：文字块
    String TEXT = "text";

    // 内容块：图片块
    String IMAGE = "image";

    // 内容块：视频块
    String VIDEO = "video";

    // 内容块：标题块
    String HEADLINE = "headline";

    // 内容块：分割线块
    String DIVIDER = "divideline";

    // 链接块
    String LINK = "link";
}
