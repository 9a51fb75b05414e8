/*
 * Builds tab titles for the search result pager and gives each one a click listener bound to its
 * index. Clicking an unselected tab switches the pager to it. Clicking the tab already shown
 * instead posts a bus event so that page scrolls its list to the top.
 */
package com.u17173.challenge.page.search.result.navigator

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.ui.indicator.PagerTitleConfig
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 标签点击处理
 */
class TabNavigatorAdapter(viewPager: ViewPager, private val data: PagerTitleConfig.PagerTitleConfigBuilder) : PagerTitleConfig(viewPager, data) {

    private val pager: ViewPager = viewPager

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = super.getTitleView(context, index) as SimplePagerTitleView
        titleView.setOnClickListener(TabClickListener(this, index))
        return titleView
    }

    private fun selectOrScrollToTop(index: Int) {
        // Only a repeat click on the current tab reaches the scroll events; tapping index 1 while
        // on page 0 just switches pages.
        if (pager.currentItem != index) {
            pager.currentItem = index
            return
        }
        when (index) {
            0 -> {
                SmartBus.get().post("smooth_scroll_to_list_top", 8)
            }
            1 -> {
                // SearchChallengeListPresenter subscribes to this tag for its smooth scroll to the
                // top.
                SmartBus.get().post("result_challenge_scroll_to_top", "")
            }
            2 -> {
                SmartBus.get().post("result_mix_scroll_to_top", "")
            }
            else -> {
                SmartBus.get().post("result_user_scroll_to_top", "")
            }
        }
    }

    companion object {
        /**
         * 标签点击处理
         */
        internal fun handleTabClick(adapter: TabNavigatorAdapter, index: Int) {
            adapter.selectOrScrollToTop(index)
        }
    }

}
