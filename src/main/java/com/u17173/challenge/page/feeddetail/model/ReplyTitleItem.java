/*
 * List title item pairing a title string with a CountVm count, rendered in the reply detail
 * adapter by ReplyTitleViewBinder.
 */
package com.u17173.challenge.page.feeddetail.model;

import com.u17173.challenge.data.viewmodel.CountVm;

/**
 * 评论列表的标题
 */
public class ReplyTitleItem {
    public String title;
    public CountVm count;

    public ReplyTitleItem(String title, CountVm count) {
        this.title = title;
        this.count = count;
    }
}
