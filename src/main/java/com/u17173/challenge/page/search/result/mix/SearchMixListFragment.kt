/*
 * Shows mixed search results in a list driven by SearchMixListPresenter. newInstance stores the
 * keyword and optional circle id in the arguments, and the presenter reads them back through the
 * getters. The presenter calls scrollToTop when a new search starts and smoothScrollToTop when a
 * scroll event arrives.
 */
package com.u17173.challenge.page.search.result.mix

import android.os.Bundle
import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import com.u17173.challenge.page.search.result.viewbinder.SearchChallengeMixViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

/**
 * @Description: 搜索综合列表fragment
 */
class SearchMixListFragment : SmartListFragment<SearchMixListContract.Presenter>(), SearchMixListContract.View {

    companion object {

        const val SEARCH_KEYWORD_KEY = "search_keyword"

        const val CIRCLE_ID_KEY = "circle_id"

        /**
         * A null circleId is stored as null, so getCircleId later returns null and the search is
         * not limited to a circle.
         */
        fun newInstance(keyWord: String, circleId: String? = null): SearchMixListFragment {
            val fragment = SearchMixListFragment()
            val bundle = Bundle()
            bundle.putString(SEARCH_KEYWORD_KEY, keyWord)
            bundle.putString(CIRCLE_ID_KEY, circleId)
            fragment.arguments = bundle;
            return fragment
        }
    }

    override fun getCircleId(): String? = arguments?.getString(CIRCLE_ID_KEY)

    override fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }

    override fun smoothScrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun getSearchKeyword(): String {
        // Falls back to an empty keyword when the arguments are missing or lack the key.
        return arguments?.getString(SEARCH_KEYWORD_KEY) ?: ""
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh is turned off after the base setup, so a new search can only start
        // through the presenter's result_begin_search handler.
        setRefreshEnable(false)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(SearchChallengeMixVm::class.java, SearchChallengeMixViewBinder(true))
    }

    override fun createPresenter(): SearchMixListContract.Presenter {
        return SearchMixListPresenter(this)
    }
}
