/*
 * Shows one circle's challenge list as a lazily loaded tab with refresh disabled. newInstance
 * stores the circle id in the arguments; createPresenter reads it back and builds
 * CircleTopicListPresenter with the circle service. The presenter drives the view through the
 * contract, which updates HotSpecialTagView and FilterMenuView. Lifecycle hooks time the visit
 * from onStart to onStop and report it, and visibility changes are broadcast on the bus.
 */
package com.u17173.challenge.page.circle.home.topic.list

import android.os.Bundle
import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.component.stateview.TabStateViewFactory
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.page.circle.home.component.filterdialog.FilterMenuView
import com.u17173.challenge.page.circle.home.component.hotspecailtag.HotSpecialTagView
import com.u17173.challenge.page.circle.home.topic.list.viewbinder.ChallengeOnGoingViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Date

class CircleTopicListFragment : LazySmartListFragment<CircleTopicListContract.Presenter>(), CircleTopicListContract.CircleTopicListView {

    /**
     * Set only in createPresenter; reading it earlier, for example in onStop, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var circleId: String

    override fun getLayoutId(): Int {
        return R.layout.circle_fragment_topic_list
    }

    /**
     * Both start at construction time and are overwritten in onStart and onStop, so the tracked
     * span covers the latest start-to-stop interval.
     */
    var startTime: Long = Date().time
    var stopTime: Long = Date().time

    override fun initView() {
        // 圈子二级页不支持下拉刷新
        super.initView()
        // Called after super.initView so the base setup cannot turn refresh back on.
        setRefreshEnable(false)
        mRecyclerView.addItemDecoration(
            CommonItemDecoration(
                15,
                15, 1
            )
        )
    }

    /**
     * Changed only in setUserVisibleHint; stays false until that hint first arrives.
     */
    private var visibleToUser = false
    override fun scrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    override fun onDestroyView() {
        // Unregisters while the view still exists; after super the lookup could find nothing and
        // the menu would stay subscribed.
        view?.findViewById<FilterMenuView>(R.id.filterMenuView)?.unregisterFromBus()
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops any running menu animation on pause.
        view?.findViewById<FilterMenuView>(R.id.filterMenuView)?.clearMenuAnimation()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        startTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        stopTime = Date().time
        // Sent on every stop. The refer value falls back to an empty string when no activity is
        // resumed.
        SmartTracker.getInstance().trackPage("打开挑战tab页", startTime, stopTime, mapOf(
            "circleId" to circleId,
            "refer" to (Smart.getApp().getCurrentResumedActivity()?.javaClass?.name ?: "")
        ))
    }

    override fun registerEvent() {
        super.registerEvent()
        requireView().findViewById<View>(R.id.filterConditionViewGroup)
            .setOnClickListener(FilterMenuClickListener(this))
    }

    override fun createPresenter(): CircleTopicListContract.Presenter {
        // Throws if the argument is absent; newInstance is the path that sets it.
        circleId = arguments?.getString("PARAM_CIRCLE_ID")!!
        return CircleTopicListPresenter(
            this,
            DataManager.getInstance().circleService,
            circleId
        )
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(
            ChallengeOnGoingVm::class.java,
            ChallengeOnGoingViewBinder()
        )
    }

    override fun addChildItem(childItem: CircleFilterConditionVm.ChildItem) {
        requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView)
            .refreshHotSpecialTag(childItem)
    }

    /**
     * Every hint change posts "true" or "false" as a string, so listeners must parse text, not a
     * Boolean.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        SmartBus.get().post(
            "circle_filter_condition_in_topic_page_is_show",
            visibleToUser.toString()
        )
    }

    override fun updateFilterCondition(
        vm: CircleFilterConditionVm?,
        selectedCondition: CircleSelectedCondition, tabLayoutCurrentIndex: Int
    ) {
        // The tag view and filter menu are updated only when there are hot tags. A null vm or an
        // empty list just hides the tag view and leaves the filter menu untouched.
        if (vm?.hotSpecialTags != null && vm.hotSpecialTags.isNotEmpty()) {
            // 显示热门专题
            requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView).visibility =
                View.VISIBLE
            requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView)
                .bindFilterCondition(
                    vm,
                    selectedCondition,
                    1,
                    tabLayoutCurrentIndex
                )
            requireView().findViewById<FilterMenuView>(R.id.filterMenuView).show(
                vm,
                selectedCondition,
                1
            )
            return
        }
        // 隐藏热门专题
        requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView).visibility =
            View.GONE
    }

    override fun removeChildItem(childItem: CircleFilterConditionVm.ChildItem) {
        requireView().findViewById<HotSpecialTagView>(R.id.hotSpecialTagView)
            .ensureHotSpecialTagVisible(childItem)
    }

    override fun buildStateView(view: View?): StateViewManager.StateViewBuilder {
        // context!! makes this valid only while the fragment is attached.
        return TabStateViewFactory.applyTabStates(context!!, super.buildStateView(view))
    }

    companion object {
        /**
         * Use this instead of the constructor so PARAM_CIRCLE_ID is present for createPresenter.
         */
        fun newInstance(circleId: String): CircleTopicListFragment {
            val fragment = CircleTopicListFragment()
            val args = Bundle()
            args.putString("PARAM_CIRCLE_ID", circleId)
            fragment.arguments = args
            return fragment
        }
    }
}
