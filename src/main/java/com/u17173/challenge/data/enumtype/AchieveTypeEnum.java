/*
 * Source-only int constants 1 to 3 naming the newcomer, growth and time-limited achievement task
 * kinds.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AchieveTypeEnum {
    // 新手任务
    int NEWER = 1;
    // 成长任务
    int GROW = 2;
    // 限时任务
    int LIMIT = 3;
}
