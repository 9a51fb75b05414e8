/*
 * Shows user search results in a list driven by SearchUserListPresenter. newInstance puts the
 * keyword and optional circle id into the arguments, and the getters read them back for the
 * presenter. The presenter asks for an instant scroll to the top on a new search and a smooth
 * scroll on the user scroll event.
 */
package com.u17173.challenge.page.search.result.user

import android.os.Bundle
import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.challenge.data.viewmodel.SearchUserVm
import com.u17173.challenge.page.search.result.viewbinder.SearchUserViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

/**
 * @Description: 搜索用户列表fragment
 */
class SearchUserListFragment : SmartListFragment<SearchUserListContract.Presenter>(), SearchUserListContract.View {

    companion object {

        const val SEARCH_KEYWORD_KEY = "search_keyword"
        const val CIRCLE_ID_KEY = "circle_id"

        /**
         * A null circleId is kept as null in the bundle, so getCircleId returns null.
         */
        fun newInstance(keyWord: String, circleId: String? = null): SearchUserListFragment {
            val fragment = SearchUserListFragment()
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
        // Returns an empty keyword when the arguments are missing or do not hold the key.
        return arguments?.getString(SEARCH_KEYWORD_KEY) ?: ""
    }

    override fun initView() {
        super.initView()
        // Refresh is disabled once the base view is set up, so reloading is left to the
        // presenter's search event.
        setRefreshEnable(false)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(SearchUserVm::class.java, SearchUserViewBinder())
    }

    override fun createPresenter(): SearchUserListContract.Presenter {
        return SearchUserListPresenter(this)
    }
}
