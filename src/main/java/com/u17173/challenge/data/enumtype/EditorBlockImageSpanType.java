/*
 * String kinds of block spans in the editor: image, divider, video and link. Its divider value is
 * "divider", not EditorBlockTypeEnum's "divideline".
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EditorBlockImageSpanType {
    // 图片
    String IMAGE = "image";
    // 分割线
    String DIVIDER = "divider";
    // 视频
    String VIDEO = "video";
    // 链接块
    String LINK = "link";
}
