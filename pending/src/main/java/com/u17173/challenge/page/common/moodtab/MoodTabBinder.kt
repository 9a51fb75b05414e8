/*
 * Keeps a ViewPager of feed pages and a MagicIndicator tab strip in step with one moods list,
 * which both adapters share by reference. setMoods refills that list, then refreshes the tabs and
 * reattaches the pages.
 */
package com.u17173.challenge.page.common.moodtab

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.component.banner.util.ItemComparator
import com.u17173.challenge.data.model.Mood
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 分类标签的绑定器
 */
class MoodTabBinder (
    feedType: Int,
    private val viewPager: ViewPager,
    magicIndicator: MagicIndicator,
    fragment: Fragment
) : ItemComparator<Mood>() {

    private val moods: MutableList<Mood> = mutableListOf()

    private val pageAdapter: MoodTabPageAdapter
    private val navigatorAdapter: MoodTabNavigatorAdapter

    init {
        // Keeps up to eight pages on each side alive, so nearby tabs keep their fragments when the
        // user switches between them.
        viewPager.offscreenPageLimit = 8
        val fm = fragment.childFragmentManager
        pageAdapter = MoodTabPageAdapter(fm, feedType, moods)

        val commonNavigator = CommonNavigator(fragment.context)
        navigatorAdapter =
            MoodTabNavigatorAdapter(feedType, viewPager, moods)
        commonNavigator.adapter = navigatorAdapter
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
        magicIndicator.onPageSelected(0)
    }

    /**
     * 更新动态页的标签
     */
    fun setMoods(data: MutableList<Mood>, forceUpdate: Boolean) {
        // Adds the empty first-tab Mood to the caller's list before comparing, so both lists being
        // compared carry it.
        data.add(0, Mood())
        // Continues only when forceUpdate is true or the lists differ; here two items match when
        // their ids are equal.
        if (!(forceUpdate || !isSame(moods, data))) {
            // 列表一致，不更新
            return
        }

        moods.clear()
        moods.addAll(data)

        navigatorAdapter.notifyDataSetChanged()

        val currentItem = viewPager.currentItem

        // Reattaching the adapter rebuilds the pages. The index is read first because setting an
        // adapter returns the pager to page 0.
        viewPager.adapter = pageAdapter
        // 恢复之前选中的位置
        viewPager.currentItem = currentItem
    }

    override fun areItemsTheSame(item1: Mood, item2: Mood): Boolean {
        return item1.id == item2.id
    }

}
