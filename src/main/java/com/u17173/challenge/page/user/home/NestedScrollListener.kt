/*
 * Lets pull-to-refresh start only at the top of the scroll view: each scroll change enables
 * refresh when scrollY is 0 and disables it otherwise.
 */
package com.u17173.challenge.page.user.home

import androidx.core.widget.NestedScrollView

/**
 * 我的：滚动到顶部时才能下拉刷新
 */
internal class NestedScrollListener(private val fragment: UserMineHomeFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.setRefreshEnable(scrollY == 0)
    }
}
