package com.u17173.challenge.data.viewmodel;

/**
 * 首页推荐关注数据模型
 */
public class MainHomeSubscribedCircleVm {
}
