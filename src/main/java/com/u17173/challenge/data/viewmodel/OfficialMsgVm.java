package com.u17173.challenge.data.viewmodel;

/**
 * 官方消息 view model
 */
public class OfficialMsgVm extends BaseMessageVm {

    public String highlightText;
    public OfficialMsgSourceVm officialSource;
    public String taskLinkLabel;        // 任务相关跳转文案
    public String awardCreditTips;      // 任务完成获得的奖励积分
    public String expireAtTips;         // 过期时间 Tips
    /**
     * circleId and mixId are separate jump targets; either may be unset.
     */
    public String circleId;             // 跳转到相关圈子的 id
    public String mixId;
}
