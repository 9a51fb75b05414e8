package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 阅读器 Block 类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MixDetailBlockType {
    // 阅读器文本块类型
    String TEXT = "text"; 
    // 阅读器标题块类型
    String HEADLINE = "headline"; 
    // 阅读器挑战帖子块类型
    String CHALLENGE_POST = "challenge-post";
}
