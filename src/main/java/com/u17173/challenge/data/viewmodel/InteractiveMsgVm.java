package com.u17173.challenge.data.viewmodel;

/**
 *
 * 交互消息顶部数据模型(关注)
 */
public class InteractiveMsgVm extends BaseMessageVm {

    /**
     * 关注按钮
     */
    public FollowBtnVm followBtnVm;

    /**
     * 消息来源用户数据模型
     */
    public SourceVm fromUser;
}
