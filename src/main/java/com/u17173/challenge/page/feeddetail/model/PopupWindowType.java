/*
 * Source-retained annotation type holding six int popup kinds, numbered 0 to 5, used as plain int
 * constants.
 */
package com.u17173.challenge.page.feeddetail.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PopupWindowType {
    int COMMENT = 0;
    int REPLY = 1;
    int FEED_TEXT = 2;              // 笔记文本弹框
    int FEED_DETAIL_TOOLBAR_MORE = 3;
    int REPLY_TOOLBAR_MORE = 4;
    int FEED_LIST_MORE = 5;         // 笔记列表展开弹框
}
