/*
 * Tracks paging for a list with a zero-based internal page counter and a page size. Callers
 * advance with addPageNo, send getPageNo with each request, then call isFinish with the server
 * total to learn whether more pages remain. resetPageNo starts over from the first page.
 */
package com.evnolin.android.arch.base.model;

import com.evnolin.android.arch.base.app.Smart;

/**
 * 列表分页信息封装类
 *
 */
public class ListPageInfo {
    private int mPageNo; // 加载的页码
    private int mPageSize; // 每页大小
    private int mPageFirstNo; // 第一页从0或者1开始（请求pageNo）
    public boolean mIsLoadFinish; // 是否加载结束

    public ListPageInfo() {
        // 从按约定配置中获取
        this.mPageSize = Smart.getApp().getConfig().getRuntimeConfig().getInt("list_page_size", 10);
        this.mPageFirstNo = Smart.getApp().getConfig().getRuntimeConfig().getInt("list_first_page_no", 0);
    }

    public ListPageInfo(int pageSize, int pageFirstNo) {
        this.mPageSize = pageSize;
        this.mPageFirstNo = pageFirstNo;
    }

    public void addPageNo() {
        this.mPageNo++;
    }

    /**
     * 当前页的起始位置
     */
    public int getCurrentPagePosition() {
        // Item offset of the current page, independent of mPageFirstNo: for example, page 2 with
        // size 10 starts at 20.
        return this.mPageNo * this.mPageSize;
    }

    public int getPageNo() {
        return mPageNo + mPageFirstNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * <p>通过总数计算是否已全部加载</p>
     * @param total
     * @return true: 加载完成 false：加载未完成
     */
    public boolean isFinish(long total) {
        // Counts every page up to the current one as full. With size 10, page 2 and total 25, 10 *
        // 3 = 30 >= 25, so loading is finished.
        mIsLoadFinish = mPageSize * (mPageNo + 1) >= total;
        return mIsLoadFinish;
    }

    public boolean isFirstPage() {
        return this.mPageNo == 0;
    }

    /**
     * @deprecated 请使用{@link #isFinish(long)} 加载后判断
     */
    @Deprecated
    public boolean isLoadFinish() {
        return mIsLoadFinish;
    }

    /**
     * @deprecated 请使用{@link #isFinish(long)} 自动判断
     */
    @Deprecated
    public void loadFinish() {
        mIsLoadFinish = true;
    }

    public void resetPageNo() {
        this.mPageNo = 0;
        this.mIsLoadFinish = false;
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }
}
