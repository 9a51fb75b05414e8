package com.u17173.challenge.data.viewmodel;

/**
 * 交互消息列表 & 官方消息入口数据模型
 */
public class InteractiveMsgListWithOfficialVm {

    /**
     * 官方消息入口数据模型
     */
    public OfficialEntranceVm officialEntrance;

    /**
     * 交互消息列表数据模型
     */
    public InteractiveMsgListVm interactiveMsgList;
}
