/*
 * Pairs a rendered share image bitmap with the id of its post.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.Bitmap;

/**
 * 生成长按保存图片
 */
public class FeedShareBillVm {

    public Bitmap bill;
    public String feedId;        // 动弹 ID
}
