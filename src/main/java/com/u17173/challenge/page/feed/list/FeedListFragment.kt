/*
 * Shows a scrollable feed whose behaviour depends on an integer type stored in the fragment
 * arguments. The nested factory builds each instance with a Bundle of type plus an optional user,
 * mood, circle, challenge or search value, and the overridden getters read those back for the
 * presenter created in createPresenter. The same type picks which view binders register with the
 * adapter, which item decoration is used, which empty or no-network views appear and whether
 * scroll-position events go onto the bus. For types 0 and 1, onStop reports the time since onStart
 * to SmartTracker.
 */
package com.u17173.challenge.page.feed.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.state.view.StateViewManager
import com.evnolin.android.component.swipe.view.SwipeView
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.player.LazySmartItemPlayFragment
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.component.stateview.TabStateViewFactory
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.RecommendHeaderVm
import com.u17173.challenge.page.circle.home.mix.viewbinder.FeedMixViewBinder
import com.u17173.challenge.page.feed.decoration.FeedItemDecoration
import com.u17173.challenge.page.feed.viewholder.FeedViewBinder
import com.u17173.challenge.page.main.home.HomeFragment
import com.u17173.challenge.page.main.home.UnsubscribeCircleEmptyView
import com.u17173.challenge.page.main.home.recommend.header.RecommendHeaderViewBinder
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.home.UserFeedAllEmptyView
import com.u17173.challenge.page.user.home.feed.FeedListContract
import com.u17173.challenge.util.RecyclerScrollHelper
import com.u17173.challenge.util.TouchUtils
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Date

class FeedListFragment : LazySmartItemPlayFragment<FeedListContract.Presenter>(), FeedListContract.FeedListView {
    /**
     * Reset in onStart, so the span reported in onStop covers only the latest start-to-stop
     * period.
     */
    private var startTime = Date().time
    /**
     * Set when the instance is built and changed only through setCreateTime.
     */
    private var createTime = Date().time

    companion object {
        /**
         * One shared factory instance, so callers can write FeedListFragment.FACTORY.newX(...)
         * without creating their own.
         */
        val FACTORY = FeedListFactory()
        const val ARG_TYPE = "type"
        const val ARG_USER_ID = "user_id"
        const val ARG_MOOD_ID = "mood_id"
        const val ARG_CIRCLE_ID = "circle_id"
        const val ARG_CHALLENGE_ID = "challenge_id"
        const val ARG_SEARCH_KEYWORD = "search_keyword"
        const val ARG_IS_REFRESH_ENABLE = "is_refresh_enable"
    }

    // Feed list types: 0 home recommend, 1 home following, 3 user feed, 8 search
    class FeedListFactory {
        fun newDefaultFeed(): FeedListFragment {
            val fragment = FeedListFragment()
            fragment.arguments = createArguments(2)
            return fragment
        }

        /**
         * Only this factory method stores ARG_IS_REFRESH_ENABLE. Fragments from the other methods
         * read false in initView and start with refresh turned off.
         */
        fun newUserFeed(userId: String?, feedListType: Int, isRefreshEnable: Boolean = false): FeedListFragment {
            val fragment = FeedListFragment()
            val args = createArguments(feedListType)
            args.putString(ARG_USER_ID, userId)
            args.putBoolean(ARG_IS_REFRESH_ENABLE, isRefreshEnable)
            fragment.arguments = args
            return fragment
        }

        fun newRecommendFeed(moodId: String?): FeedListFragment {
            val fragment = FeedListFragment()
            val args = createArguments(0)
            args.putString(ARG_MOOD_ID, moodId)
            fragment.arguments = args
            return fragment
        }

        fun newMoodFeed(moodId: String?): FeedListFragment {
            val fragment = FeedListFragment()
            val args = createArguments(1)
            args.putString(ARG_MOOD_ID, moodId)
            fragment.arguments = args
            return fragment
        }

        fun newChallengeFeed(challengeId: String): FeedListFragment {
            val fragment = FeedListFragment()
            val args = createArguments(6)
            args.putString(ARG_CHALLENGE_ID, challengeId)
            fragment.arguments = args
            return fragment
        }

        fun newChallengeDetailFeed(challengeId: String): FeedListFragment {
            val fragment = FeedListFragment()
            val args = createArguments(7)
            args.putString(ARG_CHALLENGE_ID, challengeId)
            fragment.arguments = args
            return fragment
        }

        /**
         * A null circleId is still stored under ARG_CIRCLE_ID, so targetId returns null for a
         * search that has no circle.
         */
        fun newSearchFeed(keyWord: String, circleId: String? = null): FeedListFragment {
            val fragment = FeedListFragment()
            val args = createArguments(8)
            args.putString(ARG_SEARCH_KEYWORD, keyWord)
            args.putString(ARG_CIRCLE_ID, circleId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Every factory method starts from this Bundle, which guarantees ARG_TYPE is present for
         * the type getter.
         */
        fun createArguments(feedListType: Int): Bundle {
            return Bundle().apply {
                putInt(ARG_TYPE, feedListType)
            }
        }
    }

    /**
     * Uses the mood id as the cursor. Types built without a mood id therefore return null here.
     */
    override fun getCursor(): String? {
        return arguments?.getString(ARG_MOOD_ID)
    }

    override fun getAutoPlayOffset(): Int {
        // Returns the resource id of the video view inside an item, not a pixel amount.
        return R.id.feedVideo
    }

    /**
     * Starts from the parent's states with tab styling applied. Type 1 replaces the no-network
     * view with UnsubscribeCircleEmptyView. Type 3 replaces the empty view only when a user is
     * logged in and that user's id equals userId, so other users' feeds keep the default empty
     * view.
     */
    override fun buildStateView(view: View?): StateViewManager.StateViewBuilder {
        val states = super.buildStateView(view)
        return TabStateViewFactory.applyTabStates(context!!, states).also {
            when (type) {
                1 -> {
                    it.setNoNetworkView(UnsubscribeCircleEmptyView(context!!))
                }
                3 -> {
                    if (UserSession.isLoggedIn()) {
                        if (userId == UserSession.getCurrentUserId()) {
                            it.setEmptyView(UserFeedAllEmptyView(context!!))
                        }
                    }
                }
            }
        }
    }

    override fun buildSwipeView(view: View?): SwipeView.SwipeViewBuilder {
        val swipeView = super.buildSwipeView(view)
        // Load-more through the swipe view is switched off, whatever the type.
        swipeView.setLoadMoreEnable(false)
        return swipeView
    }

    override fun smoothScrollTo(position: Int) {
        mRecyclerView.smoothScrollToPosition(position)
    }

    override val type: Int
        get() = arguments?.getInt(ARG_TYPE)!!

    override val userId: String
        get() = arguments?.getString(ARG_USER_ID) ?: ""

    override val targetId: String?
        get() = arguments?.getString(ARG_CIRCLE_ID)

    override val title: String
        get() = arguments?.getString(ARG_SEARCH_KEYWORD) ?: ""

    override val errorText: String
        get() = arguments?.getString(ARG_CHALLENGE_ID) ?: ""

    private var userVisible = false

    override fun initView() {
        super.initView()

        // Refresh stays disabled unless the Bundle holds true under ARG_IS_REFRESH_ENABLE.
        setRefreshEnable(arguments?.getBoolean(ARG_IS_REFRESH_ENABLE) ?: false)
    }

    override fun onStart() {
        super.onStart()

        startTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        val stopTime = Date().time
        val arguments = arguments
        // Only types 0 and 1 are tracked. The refer entry is the class name of the activity
        // resumed at stop time, or an empty string if there is none.
        if (arguments?.get(ARG_TYPE) == 0 ||
                arguments?.get(ARG_TYPE) == 1) {
            if (arguments?.get(ARG_TYPE) == 1) {
                SmartTracker.getInstance().trackPage("打开首页关注列表页", startTime, stopTime, mapOf(
                        "refer" to (Smart.getApp().currentResumedActivity?.javaClass?.name ?: "")))
            } else {
                SmartTracker.getInstance().trackPage("打开首页推荐列表页", startTime, stopTime, mapOf(
                        "refer" to (Smart.getApp().currentResumedActivity?.javaClass?.name ?: "")))
            }
        }

    }


    override fun registerEvent() {
        super.registerEvent()

        // For types 0, 1 and 2, each scroll-state change checks the adapter position of the first
        // laid-out child. For example, position 6 posts show_home_tab_refresh_icon and position 5
        // posts show_home_tab_normal_icon, each with the type as payload.
        if (type == 0 || type == 2
                || type == 1) {
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        val topChildView = linearLayoutManager?.getChildAt(0)
                        // With no children attached, such as an empty list, nothing is posted.
                        if (topChildView != null) {
                            if (linearLayoutManager?.getPosition(topChildView)!! > 5) {
                                SmartBus.get().post("show_home_tab_refresh_icon", type)
                            } else {
                                SmartBus.get().post("show_home_tab_normal_icon", type)
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        when (type) {
            0 -> {
                adapter.register(FeedVm::class.java, FeedViewBinder())
                adapter.register(FeedMixVm::class.java, FeedMixViewBinder())
                // Type 0 casts parentFragment directly, so this type must be hosted inside a
                // HomeFragment or a ClassCastException is thrown.
                val recommendHeader = (parentFragment as HomeFragment)
                        .getRecommendHeader()
                adapter.register(RecommendHeaderVm::class.java, RecommendHeaderViewBinder(recommendHeader
                        .mView))
            }
            // Types 9, 3, 4 and 5 share one registration that passes 2 to FeedViewBinder. All
            // other types except 0 use the no-argument binder.
            9,
            3,
            4,
            5 -> {
                adapter.register(FeedVm::class.java, FeedViewBinder(2))
                adapter.register(FeedMixVm::class.java, FeedMixViewBinder())
            }
            else -> {
                adapter.register(FeedVm::class.java, FeedViewBinder())
                adapter.register(FeedMixVm::class.java, FeedMixViewBinder())
            }
        }
    }

    /**
     * Reports the visibility last passed to setUserVisibleHint.
     */
    override fun isOwner(): Boolean {
        return userVisible
    }

    override fun setLayoutManager(recyclerView: RecyclerView?) {
        super.setLayoutManager(recyclerView)
        when (type) {
            // Types 6 and 7 use CommonItemDecoration. Every other type gets FeedItemDecoration.
            6,
            7 -> {
                recyclerView?.addItemDecoration(
                        CommonItemDecoration(1, 6, 1))
            }
            else -> {
                recyclerView?.addItemDecoration(FeedItemDecoration(context))
            }
        }


        // A cache size of zero means rows scrolled off screen are not kept aside. A row brought
        // back into view is rebound through the adapter.
        recyclerView?.setItemViewCacheSize(0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
    }

    override fun showEmpty() {
        // A type 1 feed whose logged-in user has zero subscribed circles shows the no-network
        // state instead. For that type, buildStateView set that state to
        // UnsubscribeCircleEmptyView.
        if (type == 1 && UserSession.getCurrentUser() != null && UserSession.getCurrentUser()!!.subscribedCircleCount == 0) {
            showNoNetwork()

        } else {
            super.showEmpty()
        }

    }

    /**
     * Returns true only while the list is scrolled to the top, by checking scroll position.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return RecyclerScrollHelper.isAtTop(mRecyclerView)
    }

    /**
     * Scrolls the list to the top and does not request data itself.
     */
    override fun reloadData() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun cancelListTouch() {
        TouchUtils.cancelTouch(mRecyclerView)
    }

    override fun clearList() {
        // Jumps to position 0 only when the list is not already at the top.
        if (!isLoadMoreEnabled()) {
            mRecyclerView.scrollToPosition(0)
        }
    }

    override fun createPresenter(): FeedListContract.Presenter {
        // The presenter is given this fragment as its view, so it reads type, userId, targetId,
        // title and errorText from the getters above.
        return FeedListPresenter(this)
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun getCreateTime(): Long {
        return createTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setCreateTime(createTime: Long) {
        this.createTime = createTime
    }

}
