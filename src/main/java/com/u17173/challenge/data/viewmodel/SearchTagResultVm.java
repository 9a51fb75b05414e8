/*
 * Holds the hot tags found by a tag search, together with the id of the circle they belong to.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.SearchCircleResult;

import java.util.List;

/**
 * 搜索结果：标签结果vm
 */
public class SearchTagResultVm {
    public String circleId;
    public List<SearchCircleResult.Circle.HotTag> tags;
}
