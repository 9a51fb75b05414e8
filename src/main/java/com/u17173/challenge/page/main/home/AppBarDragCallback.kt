package com.u17173.challenge.page.main.home

import com.google.android.material.appbar.AppBarLayout

/**
 * 头部不能直接拖动，随列表滚动
 */
internal class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
