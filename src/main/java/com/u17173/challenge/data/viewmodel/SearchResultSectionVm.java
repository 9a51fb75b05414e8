/*
 * Holds only the title text of a section heading in search results.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 表述：搜索结果标题
 */
public class SearchResultSectionVm {
    public String title;
}
