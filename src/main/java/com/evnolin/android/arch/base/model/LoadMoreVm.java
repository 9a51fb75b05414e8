package com.evnolin.android.arch.base.model;

/**
 * 加载更多视图模型
 *
 */
public class LoadMoreVm {
}
