package com.u17173.challenge.data.viewmodel;

/**
 * 首页推荐数据模型
 */
public class RecommendHeaderVm {
}
