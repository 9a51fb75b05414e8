package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 活动内容投稿规则
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChallengeRuleEnum {
    // 没有限制
    String NO_LIMIT = "take-on-no-limit";

    // 需要图片
    String REQUIRE_IMAGE = "take-on-require-image";

    // 需要视频
    String REQUIRE_VIDEO = "take-on-require-video";

    // 需要视频或者图片，至少一个
    String REQUIRE_VIDEO_OR_IMAGE = "take-on-require-video-or-image";
}
