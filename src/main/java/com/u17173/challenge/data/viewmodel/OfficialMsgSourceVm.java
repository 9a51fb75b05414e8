/*
 * Holds an official message source's title, icon, jump link and creation time string.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 事件消息来源 - 发送对象
 */
public class OfficialMsgSourceVm {

    public String title;
    public String icon;
    public String jumpUrl;
    public String createTime;
}
