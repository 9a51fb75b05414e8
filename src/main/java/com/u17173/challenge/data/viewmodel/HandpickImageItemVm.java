package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.CircleHandPickSection;

/**
 * 精选模块图片 itemView
 */
public class HandpickImageItemVm {

    public String title;         // 标题
    public String imageUrl;      // 图片
    public int colCount;         // 总列数
    /**
     * Starts at 0; together with colCount it places the item within its row.
     */
    public int innerIndex = 0;            // 标记当前 item 位置

    public CircleHandPickSection.Target target;        // 跳转
}
