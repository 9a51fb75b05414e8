/*
 * Cursor paging state. endCursor and isLastPage read the held page info. updatePage merges a new
 * page into the held data and reports the whole list with a has-more flag.
 */
package com.u17173.challenge.util

import com.evnolin.android.arch.base.model.ListPageInfo
import com.u17173.challenge.data.model.CursorPage

/**
 * 游标分页：保存已加载的数据与下一页的游标
 */
class CursorPageHelper<T>(private val pageInfo: ListPageInfo, private val data: CursorPage<T>) {

    /** 下一页的游标，第一页为 null */
    val endCursor: String?
        get() = if (pageInfo.isFirstPage) null else data.pageInfo?.endCursor

    /** 是否已是最后一页 */
    val isLastPage: Boolean
        get() = data.pageInfo?.hasNextPage != true

    /**
     * 合并新的一页数据，并回调全部数据与是否还有下一页
     */
    fun updatePage(page: CursorPage<T>, callback: ((List<T>, Boolean) -> Unit)?) {
        // On the first page the list starts over. Otherwise a copy of the held items gets the new
        // ones appended; for example, 20 held plus 10 new gives 30.
        val items = if (pageInfo.isFirstPage || data.datas == null) ArrayList() else ArrayList(data.datas)
        page.datas?.let { items.addAll(it) }
        data.datas = items
        data.pageInfo = page.pageInfo
        callback?.invoke(items, !isLastPage)
    }
}
