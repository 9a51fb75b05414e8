/*
 * Tells the sliding panel how far its content is scrolled by looking past a ViewPager to the
 * RecyclerView on the page at currentPosition. The base class reads the scroll position from that
 * list. currentPosition defaults to 0 and has to follow the pager's page, otherwise the check
 * reads the wrong list.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.u17173.challenge.base.view.slider.ScrollableViewHelper

/**
 * 挑战页滑动面板: 面板里是通关 / 全部两页帖子列表, 以当前页的列表判断是否已滚动.
 */
class TopicScrollableViewHelper : ScrollableViewHelper() {

    var currentPosition = 0

    override fun getScrollableViewScrollPosition(scrollableView: View?, isSlidingUp: Boolean): Int {
        // Any view that is not a ViewPager goes straight to the base logic.
        val pager = scrollableView as? ViewPager ?: return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp)
        // A missing adapter or a result that is not a Fragment gives null, and that null is passed
        // on to the base logic.
        val page = pager.adapter?.instantiateItem(pager, currentPosition) as? androidx.fragment.app.Fragment
        return super.getScrollableViewScrollPosition(findList(page?.view), isSlidingUp)
    }

    /**
     * Depth-first search that checks the view itself before its children, in index order, and
     * returns the first RecyclerView it finds, or null if there is none.
     */
    private fun findList(view: View?): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
