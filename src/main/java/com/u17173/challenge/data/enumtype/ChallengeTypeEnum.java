package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 挑战分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChallengeTypeEnum {

    // 普通（长期）挑战活动
    String TYPICAL = "typical";

    // 活动（限期）挑战
    String ACTIVITY = "activity";
}
