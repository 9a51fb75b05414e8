package com.u17173.challenge.page.main.home

import com.google.android.material.appbar.AppBarLayout

/**
 * 头部完全展开时才允许下拉刷新
 */
internal class AppBarOffsetListener(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.setRefreshEnable(verticalOffset == 0)
    }
}
