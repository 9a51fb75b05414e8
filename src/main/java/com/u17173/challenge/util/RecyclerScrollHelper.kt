/*
 * isAtTop is true when the list cannot scroll further up. scrollToTop smooth-scrolls to position
 * 0.
 */
package com.u17173.challenge.util

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滚动位置
 */
object RecyclerScrollHelper {

    fun isAtTop(recyclerView: RecyclerView): Boolean {
        return !recyclerView.canScrollVertically(-1)
    }

    fun scrollToTop(recyclerView: RecyclerView) {
        recyclerView.smoothScrollToPosition(0)
    }
}
