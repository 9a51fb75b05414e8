/*
 * Groups one search response: the matched circles as a list, plus the post results wrapped in a
 * Page of FeedVm.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.SearchCircleResult;

import java.util.List;

/**
 * 整个搜索结果数据源，包括圈子和帖子
 */
public class SearchResultVm {
    public List<SearchCircleResult.Circle> circles;
    public Page<FeedVm> feeds;
}
