/*
 * One page of users who liked something, with paging counters. listData starts empty rather than
 * null.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞数量+点赞列表
 */
public class LikeListVm {
	public List<SourceVm> listData = new ArrayList<>();
	public long pageNo;
	public long pageSize;
	public long totalNum;
}
