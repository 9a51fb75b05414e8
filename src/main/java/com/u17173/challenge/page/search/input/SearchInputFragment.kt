/*
 * Shows the search input screen: a home area with history and hot search tags, and a suggestion
 * list that takes its place while a query is shown. newInstance stores the circle id in the
 * arguments, and the presenter made by createPresenter reads it back through getCircleId to scope
 * requests and history. Results come back through showHotSearches, showHistory and
 * showSuggestions, while showSearchSuggestions and clearSuggestions switch between the two areas.
 * A single adapter, made on first use, feeds the suggestion list once initView has registered its
 * binder.
 */
package com.u17173.challenge.page.search.input

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.page.SmartStateFragment
import com.google.android.flexbox.FlexboxLayout
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper as DensityUtils
import com.u17173.challenge.data.model.SearchHot
import com.u17173.challenge.data.model.SearchSuggesstion
import com.u17173.challenge.page.search.input.widget.SearchTagView
import com.u17173.challenge.page.search.input.itembinder.SuggesstionBinder
import me.drakeet.multitype.MultiTypeAdapter

class SearchInputFragment : SmartStateFragment<SearchInputContract.Presenter>(), SearchInputContract.SearchInputView {

    companion object Factory {
        const val CIRCLE_ID = "circle_id"

        fun newInstance(circleId: String? = null): SearchInputFragment {
            val fragment = SearchInputFragment()
            val bundle = Bundle()
            // A null circle id is stored as null and getCircleId then returns null, which
            // SearchHistory maps to the same key as an empty id.
            bundle.putString(CIRCLE_ID, circleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): SearchInputContract.Presenter {
        return SearchInputPresenter(this)
    }

    // region Properties

    private val circleIdLazy = lazy(CircleIdProvider(this))

    /**
     * The adapter is created once, on first access, so initView, showSuggestions and
     * clearSuggestions all work on the same instance.
     */
    private val adapterLazy: Lazy<MultiTypeAdapter> = lazy(AdapterFactory)

    private fun readCircleId(): String? = circleIdLazy.value

    fun getAdapter(): MultiTypeAdapter = adapterLazy.value

    // endregion Properties

    // region Life Cycle

    override fun getLayoutId() = R.layout.search_fragment_input

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion Life Cycle

    // region Control Actions

    fun clearSuggestions() {
        // Empties the list before hiding it, so old suggestions are gone when the list is next
        // shown.
        getAdapter().items = emptyList<Any>()
        getAdapter().notifyDataSetChanged()
        // Shows the home area again and hides the suggestion list, the reverse of
        // showSearchSuggestions.
        view?.findViewById<LinearLayout>(R.id.llHome)?.visibility = View.VISIBLE
        view?.findViewById<ViewGroup>(R.id.rvSuggestion)?.visibility = View.GONE
    }

    // endregion Control Actions

    // region Event Callbacks

    override fun getCircleId(): String? = arguments?.getString(CIRCLE_ID)

    override fun showHotSearches(hots: List<SearchHot>) {
        // Old tags are removed first, so repeated calls such as after retryLoad do not stack
        // duplicates.
        requireView().findViewById<FlexboxLayout>(R.id.flHot).removeAllViews()
        for (hot in hots) {
            // Each hot entry gets its own tag holding its title, jumpType and extraData, which
            // HotTagClickListener acts on.
            val tag = SearchTagView(activity)
            tag.title = hot.content
            tag.jumpType = hot.jumpType
            tag.extraData = hot.extraData

            if (hot.isOfficial) {
                // setCompoundDrawables draws the drawable within its bounds, so they are set
                // first, to 10 by 13 dp converted to pixels.
                val drawable = resources.getDrawable(R.drawable.ic_search_hot)
                drawable.setBounds(0, 0, DensityUtils.dpToPx(10), DensityUtils.dpToPx(13))
                tag.textView.setCompoundDrawables(drawable, null, null, null)
            }
            tag.textView.text = hot.content
            // requireView throws if the fragment has no view, so this method must only be called
            // while the view exists.
            requireView().findViewById<FlexboxLayout>(R.id.flHot).addView(tag)
            tag.setOnClickListener(HotTagClickListener(tag))
        }
    }

    override fun showSuggestions(list: List<SearchSuggesstion>) {
        // Replaces the whole list and redraws every row, with no item diff.
        getAdapter().items = list
        getAdapter().notifyDataSetChanged()
    }

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.rvSuggestion)?.layoutManager = LinearLayoutManager(activity)
        // The register call below is what lets the adapter render SearchSuggesstion items in this
        // list.
        view?.findViewById<RecyclerView>(R.id.rvSuggestion)?.adapter = getAdapter()
        //注册绑定
        getAdapter().register(SearchSuggesstion::class.java as Class<SearchSuggesstion>, SuggesstionBinder())

    }

    override fun showHistory(list: List<String>?) {
        // Tags are cleared before the null check, so a null list both hides the section and leaves
        // no tags behind.
        requireView().findViewById<FlexboxLayout>(R.id.flHistory).removeAllViews()
        if (list == null) {
            requireView().findViewById<RelativeLayout>(R.id.rlSearchHistory).visibility = View.GONE
            return
        }
        // An empty list still shows the section, with its header and no tags.
        requireView().findViewById<RelativeLayout>(R.id.rlSearchHistory).visibility = View.VISIBLE
        for (s in list) {
            val tag = SearchTagView(activity)
            tag.title = s
            tag.textView.text = s
            requireView().findViewById<FlexboxLayout>(R.id.flHistory).addView(tag)
            tag.setOnClickListener(HistoryTagClickListener(tag))
        }
    }

    override fun registerEvent() {
        // Tapping the clean-history text clears the stored history and hides the section through
        // ClearHistoryClickListener.
        requireView().findViewById<TextView>(R.id.tvCleanHistory).setOnClickListener(ClearHistoryClickListener(this))
    }

    override fun unregisterEvent() {
    }

    fun showSearchSuggestions(query: String?) {
        // Switches to the suggestion list before the request starts, so the results from
        // loadSuggestions fill a list that is already visible.
        view?.findViewById<ViewGroup>(R.id.rvSuggestion)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.llHome)?.visibility = View.GONE
        presenter?.loadSuggestions(query)
    }


    // endregion Event Callbacks
}
