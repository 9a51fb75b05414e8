package com.u17173.challenge.data.viewmodel;

/**
 * 交互消息空对象数据模型
 * <p>
 * 用于加载空数据
 */
public class InteractiveMsgEmptyVm {

    // 不保存数据
}
