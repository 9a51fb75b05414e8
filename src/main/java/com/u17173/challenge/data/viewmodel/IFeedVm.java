package com.u17173.challenge.data.viewmodel;

/**
 * feed 数据对象接口类（根据 feedType 决定数据）
 */
public interface IFeedVm {
}
