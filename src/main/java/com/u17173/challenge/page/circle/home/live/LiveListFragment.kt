/*
 * Shows a circle's live rooms in a two-column grid. The list is filled by a LivePresenter that the
 * fragment creates, and that presenter reads the circleId which newInstance puts in the arguments.
 * The fragment stores its user-visible hint so the presenter can ignore refresh events while this
 * tab is hidden. The presenter calls scrollToTop in response to bus events.
 */
package com.u17173.challenge.page.circle.home.live

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.recycleview.CommonSpacingItemDecoration
import com.u17173.challenge.component.stateview.TabStateViewFactory
import com.u17173.challenge.data.model.DouyuRoom
import com.u17173.challenge.page.circle.home.live.LiveListContract.LiveListView
import com.u17173.challenge.page.circle.home.live.LiveListContract.Presenter
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 直播列表
 */
class LiveListFragment : LazySmartListFragment<Presenter>(), LiveListView {

  /**
   * Changed only in setUserVisibleHint, so it stays false until the host marks this tab visible.
   */
  private var userVisible = false

  override fun buildStateView(contentView: View?): StateViewManager.StateViewBuilder {
    val builder = super.buildStateView(contentView)
    // Swaps in the tab-style state views; context!! throws if the fragment is not attached when
    // this runs.
    TabStateViewFactory.applyTabStates(context!!, builder)
    return builder
  }

  override fun scrollToTop() {
    RecyclerScrollHelper.scrollToTop(mRecyclerView)
  }

  override val isUserVisible: Boolean
    get() {
      return userVisible
    }

  override fun registerProvider(adapter: MultiTypeAdapter) {
    adapter.register(DouyuRoom::class.java, LiveViewBinder())
  }

  override fun setLayoutManager(recyclerView: RecyclerView) {
    super.setLayoutManager(recyclerView)
    // Replaces the layout manager set by the superclass call above with a grid of two spans.
    val layoutManager = GridLayoutManager(context, 2)
    recyclerView.layoutManager = layoutManager
    val spacingItemDecoration = CommonSpacingItemDecoration(
      2,
      ResourceHelper.dpToPx(15),
      ResourceHelper.dpToPx(6),
      0
    )
    recyclerView.addItemDecoration(spacingItemDecoration)
    // A DouyuRoom takes one of the two spans, so rooms sit two per row; every other item type
    // takes both spans and fills a whole row.
    layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        val item = mAdapter.items[position]
        return if (item is DouyuRoom) {
          1
        } else {
          2
        }
      }
    })
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    userVisible = isVisibleToUser
  }

  override fun createPresenter(): Presenter {
    return LivePresenter(this)
  }

  override fun getLayoutId(): Int {
    return R.layout.circle_home_live_list
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun newInstance(circleId: String): LiveListFragment {
      val fragment = LiveListFragment()
      val bundle = Bundle()
      // The key must match the "circleId" that LivePresenter reads from these arguments; without
      // it the presenter's circle id is null.
      bundle.putString("circleId", circleId)
      fragment.setArguments(bundle)
      return fragment
    }
  }
}
