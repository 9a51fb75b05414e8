/*
 * Hosts four search result tabs in a ViewPager with an indicator tab strip, and passes new
 * keywords to them. The current keyword and circle id live in this fragment's own arguments.
 * doSearch replaces them, copies the keyword into every child page built so far, goes back to the
 * first tab and asks the presenter to announce the search. SearchResultPageAdapter reads those
 * arguments each time it builds a page, so pages built later start with the latest values.
 * tabTitles sets both the page count and the tab labels.
 */
package com.u17173.challenge.page.search.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evnolin.android.arch.base.page.SmartFragment
import com.u17173.challenge.R
import com.u17173.challenge.ui.indicator.PagerTitleConfig
import com.u17173.challenge.base.player.ItemPlayViewPagerListener
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.search.result.navigator.TabNavigatorAdapter
import com.u17173.challenge.page.search.result.challenge.SearchChallengeListFragment
import com.u17173.challenge.page.search.result.mix.SearchMixListFragment
import com.u17173.challenge.page.search.result.user.SearchUserListFragment

import kotlinx.android.synthetic.main.search_result_fragment.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SearchResultFragment : SmartFragment<SearchResultContract.Presenter>(),
    SearchResultContract.SearchResultView {

    companion object Factory {
        fun createInstance() : SearchResultFragment {
            return SearchResultFragment()
        }

        const val KEYWORD_KEY = "search_keyword"
        const val CIRCLE_ID_KEY = "circle_id"
    }

    /**
     * Each of these holds the latest page of its kind built by the adapter's getItem, and stays
     * null until that page is built.
     */
    private var feedFragment: FeedListFragment? = null
    private var challengeFragment: SearchChallengeListFragment? = null
    private var mixFragment: SearchMixListFragment? = null
    private var userFragment: SearchUserListFragment? = null

    /**
     * Writes into each child page's existing arguments bundle. A page not yet built, or one with
     * null arguments, is skipped by the ?. calls.
     */
    private fun updateKeyword(keyword: String) {
        feedFragment?.arguments?.putString(KEYWORD_KEY, keyword)
        challengeFragment?.arguments?.putString(KEYWORD_KEY, keyword)
        mixFragment?.arguments?.putString(KEYWORD_KEY, keyword)
        userFragment?.arguments?.putString(KEYWORD_KEY, keyword)
    }
    override fun initView() {
        viewPager.adapter = SearchResultPageAdapter(childFragmentManager, tabTitles)

        setupTabs()
    }

    override fun registerEvent() {
        viewPager.addOnPageChangeListener(ItemPlayViewPagerListener())
    }

    override fun unregisterEvent() {

    }

    // 搜索词变化
    override fun doSearch(keyword: String, circleId: String?) {
        // A fresh Bundle replaces the old arguments, so a null circleId clears any earlier circle
        // id instead of keeping it.
        arguments = Bundle().let {
            it.putString(KEYWORD_KEY, keyword)
            it.putString(CIRCLE_ID_KEY, circleId)
            it
        }
        updateKeyword(keyword)
        // Jumps to the first tab without animation. This is skipped when viewPager is null.
        viewPager?.setCurrentItem(0, false)
        presenter?.beginSearch()
    }

    override fun getLayoutId(): Int = R.layout.search_result_fragment

    override fun createPresenter(): SearchResultContract.Presenter = SearchResultPresenter(this)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val tabTitles by lazy {
        listOf(
            "动态", "主题", "合辑", "用户"
        )
    }

    private fun setupTabs() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.scrollPivotX = 0.65f

        val pagerTitleConfig = PagerTitleConfig.PagerTitleConfigBuilder(tabTitles)
        pagerTitleConfig.colorNormal = ResourceHelper.getColor(R.color.search_result_tab_normal_text_color)
        pagerTitleConfig.colorSelected = ResourceHelper.getColor(R.color.search_result_tab_selected_text_color)
        pagerTitleConfig.padding = 13F
        pagerTitleConfig.fontSize = 14F

        commonNavigator.adapter = TabNavigatorAdapter(viewPager, pagerTitleConfig)

        commonNavigator.isAdjustMode = true
        tabIndicator.navigator = commonNavigator

        // With four tabs, a limit of 3 keeps every page within reach of the current one alive, so
        // switching tabs does not make the adapter destroy and rebuild pages.
        viewPager.offscreenPageLimit = 3
        ViewPagerHelper.bind(tabIndicator, viewPager)
        // Marks the first tab as selected on the indicator at start, to match the pager's first
        // page.
        tabIndicator.onPageSelected(0)
    }

    inner class SearchResultPageAdapter(fm: FragmentManager, private val titles: List<String>) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            // Reads the host fragment's arguments, not the page's. A missing keyword becomes an
            // empty string, while a missing circle id stays null.
            val keyWord= arguments?.getString(KEYWORD_KEY) ?: ""
            val circleId= arguments?.getString(CIRCLE_ID_KEY)
            return when (position) {
                0 -> {
                    feedFragment = FeedListFragment.FACTORY.newSearchFeed(keyWord, circleId)
                    feedFragment as FeedListFragment
                }
                1 -> {
                    challengeFragment = SearchChallengeListFragment.newInstance(keyWord, circleId)
                    challengeFragment as SearchChallengeListFragment
                }
                2 -> {
                    mixFragment = SearchMixListFragment.newInstance(keyWord, circleId)
                    mixFragment as SearchMixListFragment
                }
                3 -> {
                    userFragment = SearchUserListFragment.newInstance(keyWord, circleId)
                    userFragment as SearchUserListFragment
                }
                else -> {
                    // getCount returns 4 for the four titles, so this branch is never reached. Any
                    // other position would also yield a user page.
                    userFragment = SearchUserListFragment.newInstance(keyWord, circleId)
                    userFragment as SearchUserListFragment
                }
            }
        }
    }
}
