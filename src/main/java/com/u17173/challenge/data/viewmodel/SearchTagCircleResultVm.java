/*
 * Holds a circle search result paired with one of its tags: the circle fields plus tag text, tag
 * id and numeric tag type.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 表述：搜索结果圈子源
 */
public class SearchTagCircleResultVm {
    public String id; //圈子id
    public String title;
    public String tag;
    public String icon; //头像
    public String tagId;
    public int tagType;
}
