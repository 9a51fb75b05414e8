/*
 * List page for recommended users, built on a lazy list fragment whose presenter loads pages and
 * pushes follow-status updates. Rows are either a no-follow tip item or a recommended user, and
 * each type has its own binder. A tip banner above the list shows the followed count. Tapping the
 * banner asks the container to swap to the followed feed when at least one user is followed, and
 * shows a toast otherwise. Scroll and position queries serve the presenter's bus-driven refresh
 * and scroll-to-top requests.
 */
package com.u17173.challenge.page.main.home.follow

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.component.stateview.TabBaseEmptyView
import com.u17173.challenge.component.stateview.TabBaseLoadingView
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import com.u17173.challenge.page.main.home.follow.model.NoFollowTipItem
import com.u17173.challenge.page.main.home.follow.viewbinder.NoFollowTipViewBinder
import com.u17173.challenge.page.main.home.follow.viewbinder.RecommendFollowViewBinder
import com.u17173.challenge.page.user.UserSession
import me.drakeet.multitype.MultiTypeAdapter

class RecommendFollowFragment : LazySmartListFragment<RecommendFollowContract.Presenter>(),
    RecommendFollowContract.RecommendFollowView {
  private var userVisible = false

  override fun getLayoutId(): Int = R.layout.recommend_follow_fragment

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initView() {
    super.initView()
    // Pull-to-refresh is off, so the presenter's refreshList calls onRefresh directly instead of
    // setting the refreshing state.
    setRefreshEnable(false)
  }

  override fun registerEvent() {
    super.registerEvent()
    // The listener keeps a reference to this fragment and calls openFollowTab on each tap.
    requireView().findViewById<FrameLayout>(R.id.vgFollowTip)
        .setOnClickListener(RecommendFollowTipClickListener(this))
  }

  override fun buildStateView(rootView: View?): StateViewManager.StateViewBuilder {
    val builder = super.buildStateView(rootView)
    // Replaces the default loading and empty views with tab variants; context!! requires the
    // fragment to be attached.
    return builder.setLoadingView(
        TabBaseLoadingView(context!!)
    ).setEmptyView(
        TabBaseEmptyView(context!!)
    )
  }

  override fun showFollowTip(content: String) {
    requireView().findViewById<FrameLayout>(R.id.vgFollowTip).visibility = View.VISIBLE
    requireView().findViewById<TextView>(R.id.tvFollowTip).text = content
  }

  override fun registerProvider(adapter: MultiTypeAdapter) {
    // Each row class needs a registered binder before the adapter binds items of that class.
    adapter.register(NoFollowTipItem::class.java, NoFollowTipViewBinder())
    adapter.register(RecommendUserVm::class.java, RecommendFollowViewBinder())
  }

  override fun scrollToTop() {
    // Skips the jump when the list cannot scroll further up.
    if (!isAtTop()) {
      mRecyclerView.scrollToPosition(0)
    }
  }

  override fun scrollToTopSmoothly() {
    val manager = mRecyclerView.layoutManager as LinearLayoutManager
    // Long distances are shortened first. From first visible position 40, the list jumps to 5 and
    // then animates only the last five rows, not all 40.
    if (manager.findFirstVisibleItemPosition() > 5) {
      mRecyclerView.scrollToPosition(5)
    }
    mRecyclerView.smoothScrollToPosition(0)
  }

  override fun hideFollowTip() {
    requireView().findViewById<FrameLayout>(R.id.vgFollowTip).visibility = View.GONE
  }

  override fun isUserVisible(): Boolean {
    return userVisible
  }

  override fun isAtTop(): Boolean {
    // canScrollVertically(-1) is false when no content lies above, which means the list is at its
    // top.
    return !mRecyclerView.canScrollVertically(-1)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    userVisible = isVisibleToUser
  }

  internal fun openFollowTab() {
    // Taps are ignored while no presenter exists.
    if (presenter != null) {
      if (UserSession.FollowCounter.getFollowingCount() > 0) {
        // Posting this tag makes FollowContainerPresenter reload the container's child, which
        // becomes the followed feed because the count is positive.
        SmartBus.get().post("change_follow_tab_fragment", "")
      } else {
        ToastHelper.show("您还未关注任何用户哦~")
      }
    }
  }

  override fun createPresenter(): RecommendFollowContract.Presenter {
    return RecommendFollowPresenter(this)
  }
}
