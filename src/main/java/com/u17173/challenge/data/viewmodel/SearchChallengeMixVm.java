/*
 * Plain holder for one search-result post: its id, title, cover image and tag strings.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * 表述：搜索结果贴子源
 */
public class SearchChallengeMixVm {
    public String id;
    public String title;
    public String cover;
    public List<String> tags;
}
