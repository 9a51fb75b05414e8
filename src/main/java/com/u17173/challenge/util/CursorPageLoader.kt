package com.u17173.challenge.util

import com.evnolin.android.arch.base.model.ListPageInfo
import com.u17173.challenge.data.model.CursorPage

/**
 * cursor page loader
 */
class CursorPageLoader<T>(private val mPageInfo: ListPageInfo, private var mDataPage: CursorPage<T>) {

    fun updatePage(responseDataPage: CursorPage<T>, callback: ((data: List<T>?, lastPage: Boolean) -> Unit)?) {
        if (mPageInfo.isFirstPage()) {
            mDataPage.pageInfo = responseDataPage.pageInfo
            mDataPage.datas = responseDataPage.datas
        } else {
            mDataPage.pageInfo = responseDataPage.pageInfo
            mDataPage.datas?.addAll(responseDataPage.datas)
        }
        callback?.invoke(mDataPage.datas, isLastPage())
    }

    fun isLastPage(): Boolean {
        return !mDataPage.pageInfo.hasNextPage
    }

    fun getEndCursor(): String? {
        return if (mPageInfo.isFirstPage()) "" else mDataPage.pageInfo?.endCursor
    }
}
