/*
 * Shows one circle's hot challenge ranking as a lazily loaded list. newInstance stores the circle
 * id in the arguments. The presenter is built with that id and fetches the data, and the adapter
 * renders each CircleHotChallenge through the rank view binder.
 */
package com.u17173.challenge.page.challenge.home.hotrank

import android.os.Bundle
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.CircleHotChallenge
import com.u17173.challenge.page.challenge.home.hotrank.viewbinder.ChallengeHotRankViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class ChallengeHotRankFragment : LazySmartListFragment<ChallengeHotRankContract.Presenter>(), ChallengeHotRankContract.ChallengeHotRankView {
    companion object {

        val CIRCLE_ID_KEY = "circleId"

        /**
         * 新建实例对象
         */
        fun newInstance(circleId: String): ChallengeHotRankFragment {
            val fragment = ChallengeHotRankFragment()
            val bundle = Bundle()
            bundle.putString(CIRCLE_ID_KEY, circleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read on first use. A fragment built without newInstance, or without that key, gets an empty
     * id rather than null.
     */
    private val circleId: String  by lazy { arguments?.getString(CIRCLE_ID_KEY) ?: "" }

    override fun initView() {
        super.initView()
        // The ranking has neither pull-to-refresh nor paging; the list is whatever one load
        // returns.
        setRefreshEnable(false)
        setLoadMoreEnable(false)
    }

    override fun registerProvider(adapter: MultiTypeAdapter?) {
        adapter?.register(CircleHotChallenge::class.java, ChallengeHotRankViewBinder())
    }

    override fun createPresenter(): ChallengeHotRankContract.Presenter {
        // Reading circleId here triggers the lazy lookup, so the arguments must already be set.
        return ChallengeHotRankPresenter(this, DataManager.getInstance().circleService, circleId)
    }

    override fun registerEvent() {
    }

    override fun unregisterEvent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
