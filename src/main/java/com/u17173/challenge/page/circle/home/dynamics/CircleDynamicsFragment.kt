/*
 * Hosts the circle dynamics feed list and is the view side of the contract. newInstance packs the
 * circle id, tag id and tag type into arguments, and lazy fields read them when createPresenter
 * builds a CircleDynamicsPresenter. The filter menu and hot-tag views are looked up by id on each
 * call, so those methods need a live view. onStart and onStop bracket each visit for the page
 * tracker, and visibility changes are posted on SmartBus.
 */
package com.u17173.challenge.page.circle.home.dynamics

import android.os.Bundle
import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.player.LazySmartItemPlayFragment
import com.u17173.challenge.component.stateview.TabStateViewFactory
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.challenge.data.mapper.CircleBannerList
import com.u17173.challenge.data.mapper.CircleHomeTopList
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.circle.home.component.CircleDynamicsItemDecoration
import com.u17173.challenge.page.circle.home.component.filterdialog.FilterMenuView
import com.u17173.challenge.page.circle.home.component.hotspecailtag.HotSpecialTagView
import com.u17173.challenge.page.circle.home.dynamics.viewbinder.CircleBannerViewBinder
import com.u17173.challenge.page.circle.home.dynamics.viewbinder.TopPostsViewBinder
import com.u17173.challenge.page.circle.home.mix.viewbinder.FeedMixViewBinder
import com.u17173.challenge.page.feed.viewholder.FeedViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Date

/**
 * 描述：圈子动态
 */
class CircleDynamicsFragment : LazySmartItemPlayFragment<CircleDynamicsContract.Presenter>(),
    CircleDynamicsContract.CircleDynamicsView {

    companion object {
        /**
         * These argument keys must match the ones the lazy fields below read.
         */
        fun newInstance(circleId: String, tagId: String, tagType: Int): CircleDynamicsFragment {
            val fragment = CircleDynamicsFragment()
            val args = Bundle()
            args.putString("PARAM_CIRCLE_ID", circleId)
            args.putString("PARAM_VALUE_TAG_ID", tagId)
            args.putInt("PARAM_VALUE_TAG_TYPE", tagType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only in setUserVisibleHint and read by isVisibleToUser.
     */
    private var visibleToUser = false

    /**
     * Throws if arguments or the circle id is missing, so the fragment must be created through
     * newInstance.
     */
    private val circleId: String by lazy { arguments?.getString("PARAM_CIRCLE_ID")!! }

    /**
     * Falls back to an empty string when no tag id was passed.
     */
    private val tagId by lazy { arguments?.getString("PARAM_VALUE_TAG_ID") ?: "" }

    /**
     * getInt returns 0 for a missing key, so -1 is used only when arguments itself is null.
     */
    private val tagType by lazy { arguments?.getInt("PARAM_VALUE_TAG_TYPE") ?: -1 }

    /**
     * Shared by showContent, which attaches it once, and by the no-divider position methods.
     */
    private val circleDynamicsItemDecoration by lazy { CircleDynamicsItemDecoration(activity) }

    var startTime: Long = Date().time

    var exitTime: Long = Date().time

    /**
     * 折叠筛选菜单
     */
    override fun collapseFilterMenu() {
        // Does nothing when the view is gone. Collapsing is done by selecting the menu's first
        // items.
        view?.findViewById<FilterMenuView>(R.id.filterMenuView)?.selectFirstItems()
    }

    override fun refreshItemDecoration() {
        // Clears every position that scrollDecorationTo has marked as having no divider.
        circleDynamicsItemDecoration.clearNoDividerPositions()
    }

    override fun getAutoPlayOffset(): Int {
        return R.id.feedVideo
    }

    override fun getLayoutId(): Int {
        return R.layout.circle_fragment_dynamics
    }

    /**
     * 隐藏/显示筛选组件
     */
    override fun showFilterCondition(
        vm: CircleFilterConditionVm?,
        selectedCondition: CircleSelectedCondition,
        selectedHotTagPos: Int
    ) {
        // The tag view is shown and the filter menu is filled only when vm has hot special tags.
        // Otherwise the tag view is hidden and the menu is left as it is.
        if (null != vm && !vm.hotSpecialTags.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.hotSpecialTagView).visibility = View.VISIBLE
            requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView)
                .bindFilterCondition(vm, selectedCondition, 0, selectedHotTagPos)
            requireView().findViewById<FilterMenuView>(R.id.filterMenuView).show(vm, selectedCondition, 0)
        } else {
            requireView().findViewById<View>(R.id.hotSpecialTagView).visibility = View.GONE
        }
    }

    /**
     * 选中菜单
     */
    override fun selectChildItem(childItem: CircleFilterConditionVm.ChildItem) {
        requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView)
            .ensureHotSpecialTagVisible(childItem)
    }

    override fun buildStateView(rootView: View?): StateViewManager.StateViewBuilder {
        // Wraps the base state view builder with the tab-style states. context must be non-null at
        // this point.
        return TabStateViewFactory.applyTabStates(context!!, super.buildStateView(rootView))
    }

    override fun scrollDecorationTo(position:Int) {
        // Marks this position so the decoration draws no divider there, until
        // refreshItemDecoration clears the set.
        circleDynamicsItemDecoration.addNoDividerPosition(position)
    }

    /**
     * 滚动recyclerView
     */
    override fun smoothScrollTo(position: Int) {
        mRecyclerView.smoothScrollToPosition(position)
    }

    override fun initView() {
        super.initView()
        setRefreshEnable(false)
    }

    override fun scrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    override fun onDestroyView() {
        // Unregisters the menu from the bus before the base teardown, while it can still be found
        // by id.
        view?.findViewById<FilterMenuView>(R.id.filterMenuView)?.unregisterFromBus()
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops any running menu animation when the fragment pauses.
        view?.findViewById<FilterMenuView>(R.id.filterMenuView)?.clearMenuAnimation()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        startTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        exitTime = Date().time
        // The refer value is the class name of the resumed activity, or empty when there is none.
        val currentResumedActivity = Smart.getApp().currentResumedActivity
        // Reports the span from the last onStart to this stop, along with the circle id.
        SmartTracker.getInstance().trackPage(
            "打开广场tab页",
            startTime,
            exitTime,
            mapOf("refer" to (currentResumedActivity?.javaClass?.name ?: ""), "circleId" to circleId)
        )
    }

    override fun registerEvent() {
        super.registerEvent()
        // Each tap toggles the menu: it expands when hidden and is dismissed otherwise.
        requireView().findViewById<View>(R.id.filterConditionViewGroup).setOnClickListener { v ->
            // 事件点击统计
            ClickTracker.trackView(v)

            val filterMenu = requireView().findViewById<FilterMenuView>(R.id.filterMenuView)

            if (filterMenu.isHidden()) {
                filterMenu.expand()
            } else {
                filterMenu.dismiss()
            }
        }
    }

    /**
     * Each view model type gets its own binder. The top-posts and banner binders also need
     * circleId.
     */
    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(FeedVm::class.java, FeedViewBinder())
        adapter.register(FeedMixVm::class.java, FeedMixViewBinder())
        adapter.register(CircleHomeTopList::class.java, TopPostsViewBinder(circleId))
        adapter.register(CircleBannerList::class.java, CircleBannerViewBinder(circleId))
    }

    /**
     * 设置可见性
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        // Posts the new visibility as the string true or false under a fixed key, for subscribers
        // to that key.
        SmartBus.get().post("circle_filter_condition_in_dynamics_page_is_show", visibleToUser.toString())
    }

    override fun showContent() {
        // The count check keeps the decoration from being added again each time content is shown.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(circleDynamicsItemDecoration)
        }
        super.showContent()
    }

    override fun createPresenter(): CircleDynamicsContract.Presenter {
        // Passes the circle service from DataManager together with the argument values read by the
        // lazy fields.
        return CircleDynamicsPresenter(this, circleId, DataManager.getInstance().circleService, tagId, tagType)
    }

    /**
     * 高亮某个筛选
     */
    override fun highlightChildItem(childItem: CircleFilterConditionVm.ChildItem) {
        requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView)
                .refreshHotSpecialTag(childItem)
    }
}
