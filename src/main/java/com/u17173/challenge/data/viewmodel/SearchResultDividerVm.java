package com.u17173.challenge.data.viewmodel;

/**
 * 表述：搜索结果分割线
 */
public class SearchResultDividerVm {
}
