/*
 * Plain holder for one search-result circle: its id, title and icon.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 表述：搜索结果圈子源
 */
public class SearchCircleResultVm {
    public String id; //圈子id
    public String title;
    public String icon; //头像
}
