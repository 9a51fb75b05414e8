/*
 * Shows the challenge results of a search as a list page. Its presenter reads the keyword and
 * optional circle id back from fragment arguments set by newInstance. Pull-to-refresh is switched
 * off, so a new load starts from the presenter's bus events. Each result item is drawn by the mix
 * view binder.
 */
package com.u17173.challenge.page.search.result.challenge

import android.os.Bundle
import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import com.u17173.challenge.page.search.result.viewbinder.SearchChallengeMixViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 搜索结果挑战页
 */
class SearchChallengeListFragment : SmartListFragment<SearchChallengeListContract.Presenter>(), SearchChallengeListContract.SearchChallengeListView {

    override fun getCircleId(): String? {
        // Returns null when no circle id was passed, which is newInstance's default; the presenter
        // forwards that null to the search service.
        return arguments?.getString(KEY_CIRCLE_ID)
    }

    override fun scrollToTop() {
        // Jumps without animation; the presenter calls this right after starting a new search.
        mRecyclerView.scrollToPosition(0)
    }

    override fun smoothScrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun getSearchKeyword(): String {
        // A missing argument bundle or keyword yields an empty string, so callers always get a
        // non-null keyword.
        return arguments?.getString(KEY_SEARCH_KEYWORD) ?: ""
    }

    override fun initView() {
        super.initView()
        setRefreshEnable(false)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(SearchChallengeMixVm::class.java, SearchChallengeMixViewBinder())
    }

    override fun createPresenter(): SearchChallengeListContract.Presenter {
        return SearchChallengeListPresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Argument keys
        const val KEY_SEARCH_KEYWORD = "search_keyword"
        const val KEY_CIRCLE_ID = "circle_id"

        fun newInstance(keyWord: String, circleId: String? = null): SearchChallengeListFragment {
            val fragment = SearchChallengeListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_SEARCH_KEYWORD, keyWord)
            // A null circle id still writes the key, and getString then returns null for it.
            bundle.putString(KEY_CIRCLE_ID, circleId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
