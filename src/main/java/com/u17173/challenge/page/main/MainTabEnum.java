package com.u17173.challenge.page.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 首页 Tabs.
 */
@Retention(RetentionPolicy.SOURCE)
@interface MainTabEnum {

    /**
     * 主页.
     */
    String HOME = "home";
    /**
     * 圈子.
     */
    String CIRCLE = "circle";
    /**
     * 创建.
     */
    String CREATE = "create";
    /**
     * 挑战.
     */
    String CHALLENGE = "challenge";
    /**
     * 消息.
     */
    String MESSAGE = "message";
    /**
     * 我的.
     */
    String MINE = "mine";
}
