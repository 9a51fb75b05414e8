/*
 * One page of official messages with paging counters. listData starts as an empty list.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息列表数据模型
 */
public class OfficialMsgListVm {
	public List<OfficialMsgVm> listData = new ArrayList<>();
	public long pageNo;
	public long pageSize;
	public long totalNum;
}
