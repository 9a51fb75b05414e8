/*
 * One page of interaction messages with paging counters. listData is typed Object, so entries of
 * different classes can share it.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 交互消息列表数据模型
 * 注：该model也可用来作为 点赞、点踩、回复 的数据源对象
 *
 */
public class InteractiveMsgListVm {
	public List<Object> listData = new ArrayList<>();
	public long pageNo;
	public long pageSize;
	public long totalNum;
}
