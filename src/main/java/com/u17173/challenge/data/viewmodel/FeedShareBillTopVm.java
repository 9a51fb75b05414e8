package com.u17173.challenge.data.viewmodel;

/**
 * 生成长按保存图片-top 部分图片
 */
public class FeedShareBillTopVm {
}
