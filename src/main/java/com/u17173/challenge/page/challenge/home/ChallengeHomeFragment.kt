/*
 * Implements the home view as a fragment with a collapsing app bar. A hot-rank pager has an
 * indicator above it, and below sit two sections inflated from ViewStubs, recommended circles and
 * today's latest challenges, where showing one hides the other. initView builds the indicator and
 * pager adapter, registerEvent wires the click, offset and page listeners, and unregisterEvent
 * removes the latter two. The presenter then feeds data through the setters. The app bar offset
 * decides whether pull-to-refresh is enabled, and reaching the top lets the presenter run a
 * deferred refresh. Times taken in onStart and onStop are reported as one page visit.
 */
package com.u17173.challenge.page.challenge.home

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartSwipeFragment
import com.google.android.material.appbar.AppBarLayout
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.challenge.home.component.HotRankIndicatorAdapter
import com.u17173.challenge.page.challenge.home.component.ChallengeHotRankPageAdapter
import com.u17173.challenge.page.challenge.home.component.RecommendSubscribeHolder
import com.u17173.challenge.page.challenge.home.component.TodayLatestSection
import kotlinx.android.synthetic.main.challenge_fragment_home.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Date

class ChallengeHomeFragment : SmartSwipeFragment<ChallengeHomeContract.Presenter>(),
    ChallengeHomeContract.ChallengeHomeView, AppBarLayout.OnOffsetChangedListener {

    companion object {
        fun newInstance(): ChallengeHomeFragment {
            return ChallengeHomeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private lateinit var onPageAdapterListener: ViewPager.OnPageChangeListener
    /**
     * Each view below is created on first access by its lazy initializer, which is given this
     * fragment.
     */
    private val challengeHotRankIndicatorAdapter: HotRankIndicatorAdapter by lazy(HotRanksComponentLazy(this))
    internal val challengeTodayLatestView: View by lazy(TodayLatestViewLazy(this))
    internal val recommendSubscribeView: View by lazy(RecommendViewLazy(this))
    private val mChallengeTodayLatestInflateView by lazy(ChallengeComponentLazy(this))
    private val mRecommendSubscribeInflateView by lazy(RecommendComponentLazy(this))

    /**
     * Kept so the page-scroll listener can map a pager position to its rank; null until
     * setHotRanks runs.
     */
    private var hotRanks: List<ChallengeHotRank>? = null
    /**
     * Id of the rank at the pager position last reported by onPageScrolled; null before the first
     * scroll callback.
     */
    internal var hotRankCircleId: String? = null
    var pageStartTime: Long = Date().time
    var pageStopTime: Long = Date().time

    /**
     * With adjust mode off, the indicator titles sit in a scrollable row instead of being split
     * evenly across the width; ViewPagerHelper forwards the pager's scroll events to the
     * indicator.
     */
    private fun setupHotRankIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.isSkimOver = false
        commonNavigator.adapter = challengeHotRankIndicatorAdapter
        magicIndicatorHotRank.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicatorHotRank, vpHotRanks)
    }

    private fun updateImmersionBar() {
        (activity as? ImmersionBarHost)?.updateImmersionBar()
    }

    override fun registerEvent() {
        appBarLayout?.addOnOffsetChangedListener(this)
        ivHot.setOnClickListener(NavigateClickListener)
        ivHighPoint.setOnClickListener(NavigateSecondClickListener)
        onPageAdapterListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The list is empty only if the presenter sent an empty list; the early return
                // avoids indexing into it. Otherwise, for a position of 2, the circle id and the
                // formatted circle name come from hotRanks[2].
                hotRanks?.let {
                    if (it.isEmpty()) {
                        return
                    }
                    hotRankCircleId = it[position].id
                    tvCircleName.text = String.format(ResourceHelper.getString(R.string.challenge_home_hot_rank_circle_name), it[position].title)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

        }
        vpHotRanks.addOnPageChangeListener(onPageAdapterListener)
        tvEnterCircle.setOnClickListener(FragmentRouteClickListener(this))
    }

    /**
     * Only the offset and page listeners are removed; the click listeners stay on their views.
     */
    override fun unregisterEvent() {
        appBarLayout?.removeOnOffsetChangedListener(this)
        vpHotRanks?.removeOnPageChangeListener(onPageAdapterListener)
    }

    override fun initView() {
        updateImmersionBar()
        setupHotRankIndicator()
        // setHotRanks casts the pager's adapter to this type, so it must be set here before any
        // data arrives.
        vpHotRanks.adapter = ChallengeHotRankPageAdapter(childFragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.challenge_fragment_home
    }

    override fun isPageActive(): Boolean {
        // Returns false while the fragment is hidden or paused, even when its view still exists.
        return isVisible && isResumed
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-applies the host's status bar styling each time the fragment is shown again.
        if (!hidden) {
            updateImmersionBar()
        }
    }

    override fun createPresenter(): ChallengeHomeContract.Presenter {
        return ChallengeHomePresenter(this, DataManager.getInstance().dataService)
    }

    override fun setHotRanks(hotChallengeRanks: List<ChallengeHotRank>) {
        this.hotRanks = hotChallengeRanks
        // Keeps every rank page alive. For example, 5 ranks give a limit of 4. An empty list gives
        // -1, which ViewPager raises to its default of 1.
        vpHotRanks.offscreenPageLimit = hotChallengeRanks.size - 1
        challengeHotRankIndicatorAdapter.setHotRanks(hotChallengeRanks)
        (vpHotRanks.adapter as ChallengeHotRankPageAdapter).let {
            it.setHotRanks(hotChallengeRanks)
            it.notifyDataSetChanged()
        }
    }

    override fun setCircles(circles: List<Circle>) {
        // A stub that is found but has no parent takes the first branch, where only the circles
        // are bound. Otherwise the recommend section is made visible and the today's-latest view
        // is hidden when its stub is missing or still attached.
        val recommendStub = view?.findViewById<ViewStub>(R.id.vsRecommendChallenges)
        if (recommendStub != null && recommendStub.parent == null) {
            mRecommendSubscribeInflateView.setCircles(circles)
        } else {
            recommendSubscribeView.visibility = View.VISIBLE
            val todayLatestStub = view?.findViewById<ViewStub>(R.id.vsTodayLatestChallenges)
            if (todayLatestStub == null || todayLatestStub.parent != null) {
                challengeTodayLatestView.visibility = View.GONE
            }
            mRecommendSubscribeInflateView.setCircles(circles)
        }
    }

    override fun setTodayLatestChallenges(todayLatestChallenges: List<ChallengeTodayLatest>) {
        // Mirror of setCircles: binds the latest challenges and, in the second branch, shows this
        // section and hides the recommend view.
        val todayLatestStub = view?.findViewById<ViewStub>(R.id.vsTodayLatestChallenges)
        if (todayLatestStub != null && todayLatestStub.parent == null) {
            mChallengeTodayLatestInflateView.bind(todayLatestChallenges)
        } else {
            challengeTodayLatestView.visibility = View.VISIBLE
            val recommendStub = view?.findViewById<ViewStub>(R.id.vsRecommendChallenges)
            if (recommendStub == null || recommendStub.parent != null) {
                recommendSubscribeView.visibility = View.GONE
            }
            mChallengeTodayLatestInflateView.bind(todayLatestChallenges)
        }
    }

    override fun updateSubscribeState(subscribed: Boolean, circleID: String) {
        mRecommendSubscribeInflateView.updateSubscribeState(subscribed, circleID)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // An offset of 0 means the bar is fully expanded, so pull-to-refresh is enabled only
        // there. Each time the bar reaches the top, a refresh that the presenter deferred is run.
        isRefreshEnable = verticalOffset == 0
        if (isRefreshEnable) {
            // 重新选择主 Tab 时，需要将 AppBar 展开后再触发刷新
            presenter?.resumePendingRefresh()
        }
    }

    override fun expandAppBar(expanded: Boolean) {
        // Animated, so the offset reaches 0 only after the animation ends; that is when
        // onOffsetChanged resumes a pending refresh.
        appBarLayout?.setExpanded(expanded, true)
    }

    override fun onStart() {
        super.onStart()
        pageStartTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        pageStopTime = Date().time
        // Refer is the simple class name of the currently resumed activity, or an empty string
        // when there is none.
        SmartTracker.getInstance().trackPage(
                "打开推荐tab页",
                pageStartTime,
                pageStopTime,
                mapOf(
                        "refer" to (Smart.getApp().getCurrentResumedActivity()?.javaClass?.simpleName ?: "")))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
