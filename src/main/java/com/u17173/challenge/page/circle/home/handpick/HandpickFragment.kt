/*
 * Shows a circle's handpick list in a 12-span grid, where each row's shape comes from its view
 * model. Items of type HandpickNoImageItemVm or HandpickImageItemVm take spanCount / colCount
 * spans, get side gaps that depend on their column, and sit on a white backdrop. FeedVm items get
 * a bottom gap, and every other type fills the whole row. The presenter is built from the circle
 * id stored in the arguments by newInstance. Each onStart to onStop span is sent to the tracker as
 * one page visit.
 */
package com.u17173.challenge.page.circle.home.handpick

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.stateview.TabStateViewFactory
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.HandpickCollectionVm
import com.u17173.challenge.data.viewmodel.HandpickFourImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickNoImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickOneImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickThreeImageItemVm
import com.u17173.challenge.data.viewmodel.HandpickTitleVm
import com.u17173.challenge.data.viewmodel.HandpickTwoImageItemVm
import com.u17173.challenge.page.circle.home.handpick.viewbinder.CollectionBinder
import com.u17173.challenge.page.circle.home.handpick.viewbinder.FourImageItemBinder
import com.u17173.challenge.page.circle.home.handpick.viewbinder.NoImageItemBinder
import com.u17173.challenge.page.circle.home.handpick.viewbinder.OneImageItemBinder
import com.u17173.challenge.page.circle.home.handpick.viewbinder.ThreeImageItemBinder
import com.u17173.challenge.page.circle.home.handpick.viewbinder.TitleBinder
import com.u17173.challenge.page.circle.home.handpick.viewbinder.TwoImageItemBinder
import com.u17173.challenge.page.circle.home.mix.viewbinder.FeedMixViewBinder
import com.u17173.challenge.page.feed.viewholder.FeedViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Date

/**
 * 精选页
 *
 */
class HandpickFragment : LazySmartListFragment<HandpickContract.Presenter>(), HandpickContract.HandpickView {

    /**
     * Read lazily from the key that newInstance writes; it falls back to an empty string when
     * there are no arguments or no such key.
     */
    private val circleId: String by lazy { arguments?.getString("PARAM_CIRCLE_ID") ?: "" }

    /**
     * 12 divides evenly by colCount 1 to 4, giving 12, 6, 4 or 3 spans per item, so each row is
     * filled exactly.
     */
    private val spanCount = 12

    /*是否可见*/
    private var userVisible: Boolean = false
    // 开始时间
    var enterTime = Date().time
    // 离开时间
    var leaveTime = Date().time

    override fun buildStateView(rootView: View?): StateViewManager.StateViewBuilder {
        // Adds the tab-style states on top of the default builder; context!! throws if the
        // fragment is not attached.
        return TabStateViewFactory.applyTabStates(context!!, super.buildStateView(rootView))
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh is turned off for this list.
        setRefreshEnable(false)
        // Both decorations index mAdapter.items by position, so they rely on the adapter's list
        // matching the laid-out rows.
        mRecyclerView.addItemDecoration(SpaceItemDecoration())
        mRecyclerView.addItemDecoration(FeedItemDecoration())
        val manager = GridLayoutManager(context, spanCount)
        // Example: colCount 3 gives 12 / 3 = 4 spans, so three such items share one row.
        manager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // The no-image type is checked first, so its colCount wins if an item matched both
                // types.
                return if(mAdapter.items[position] is HandpickNoImageItemVm){
                    var vm = mAdapter.items[position] as HandpickNoImageItemVm
                    spanCount / vm.colCount
                } else if(mAdapter.items[position] is HandpickImageItemVm) {
                    var vm = mAdapter.items[position] as HandpickImageItemVm
                    spanCount / vm.colCount
                } else {
                    // Title, collection, feed and any other items take all 12 spans and so stand
                    // alone in their row.
                    spanCount
                }
            }
        }

        mRecyclerView.layoutManager = manager
    }

    override fun scrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun isUserVisible(): Boolean {
        return userVisible
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so each visible session is timed on its own.
        enterTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        leaveTime = Date().time
        // Sends the session's start and end times with the circle id, plus the class name of the
        // currently resumed activity, or an empty string if none is resumed.
        SmartTracker.getInstance().trackPage("打开精选tab页", enterTime, leaveTime,
                mapOf(
                        "circleId" to circleId,
                        "refer" to (Smart.getApp().currentResumedActivity?.javaClass?.name ?: "")
                ))
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        // Each view-model class is tied to the binder that draws it; the item list the presenter
        // supplies is made of these types.
        adapter.register(FeedVm::class.java, FeedViewBinder())
        adapter.register(FeedMixVm::class.java, FeedMixViewBinder())
        adapter.register(HandpickTitleVm::class.java, TitleBinder())
        adapter.register(HandpickCollectionVm::class.java, CollectionBinder())
        adapter.register(HandpickNoImageItemVm::class.java, NoImageItemBinder())
        adapter.register(HandpickOneImageItemVm::class.java, OneImageItemBinder())
        adapter.register(HandpickTwoImageItemVm::class.java, TwoImageItemBinder())
        adapter.register(HandpickThreeImageItemVm::class.java, ThreeImageItemBinder())
        adapter.register(HandpickFourImageItemVm::class.java, FourImageItemBinder())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Kept only through this hint; isUserVisible returns the last value passed in.
        this.userVisible = isVisibleToUser
    }

    override fun createPresenter(): HandpickContract.Presenter {
        // The presenter gets this view, the circle service and the circle id, so circleId is read
        // here at the latest.
        return HandpickPresenter(this, DataManager.getInstance().circleService, circleId)
    }

    /**
     * Gives grid items column-aware left and right gaps plus a 6dp bottom gap, and paints a white
     * band behind them.
     */
    inner class SpaceItemDecoration: RecyclerView.ItemDecoration() {

        /**
         * A white paint used by onDraw for the backdrop behind item rows.
         */
        val paint = Paint()

        init {
            paint.color = Color.WHITE
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The base call zeroes outRect, so any side not set below stays 0.
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            if (mAdapter.items[position] is HandpickNoImageItemVm
                    || mAdapter.items[position] is HandpickImageItemVm) {
                // If the item matched both casts, the image values below would overwrite the
                // no-image ones.
                var colCount = 1
                var innerIndex = 0
                var noImageVm = mAdapter.items[position] as? HandpickNoImageItemVm
                var imageVm = mAdapter.items[position] as? HandpickImageItemVm
                if (noImageVm != null) {
                    colCount = noImageVm.colCount
                    innerIndex = noImageVm.innerIndex
                }

                if (imageVm != null) {
                    colCount = imageVm.colCount
                    innerIndex = imageVm.innerIndex
                }

                // 设置默认左右 margin
                if (colCount == 1) { // 一列，默认 margin
                    // A single column gets 15dp on both sides.
                    outRect.left = ResourceHelper.dpToPx(15)
                    outRect.right = ResourceHelper.dpToPx(15)
                } else if (colCount == 2 && (innerIndex % colCount) == 0) { // 二列
                    // 第1列
                    outRect.left = ResourceHelper.dpToPx(15)
                    // In two columns, an even innerIndex is the left column, with 15dp outside and
                    // 3dp toward its neighbour; an odd one mirrors this.
                    outRect.right = ResourceHelper.dpToPx(3)
                } else if (colCount == 2 && innerIndex % colCount == colCount - 1) {
                    // 第2列
                    outRect.left = ResourceHelper.dpToPx(3)
                    outRect.right = ResourceHelper.dpToPx(15)
                } else if ((colCount == 3 || colCount == 4) && innerIndex % colCount == 0) { // 三，四列
                    // 第1列
                    outRect.left = ResourceHelper.dpToPx(15)
                } else if ((colCount == 3 || colCount == 4) && innerIndex % colCount == colCount - 1) {
                    // 最后一列
                    outRect.right = ResourceHelper.dpToPx(15)
                } else if (colCount == 3) {
                    // 第2,3列
                    outRect.left = ResourceHelper.dpToPx(6)
                    // In three columns the middle one (innerIndex % 3 == 1) gets 6dp on both
                    // sides, while the outer columns set only their outer 15dp.
                    outRect.right = ResourceHelper.dpToPx(6)
                } else if (colCount == 4 && innerIndex % colCount == 1) {
                    // 第2列
                    outRect.left = ResourceHelper.dpToPx(6)
                    // Four columns, e.g. innerIndex 5: 5 % 4 = 1, so this is the second column,
                    // with 6dp left and 3dp right.
                    outRect.right = ResourceHelper.dpToPx(3)
                } else if (colCount == 4 && innerIndex % colCount == colCount - 2) {
                    // 第3列
                    outRect.right = ResourceHelper.dpToPx(6)
                    // Four columns, e.g. innerIndex 6: 6 % 4 = 2, which equals colCount - 2, so
                    // this is the third column, with 3dp left and 6dp right.
                    outRect.left = ResourceHelper.dpToPx(3)
                }

                // Every grid item gets this bottom gap, including colCounts outside 1 to 4, which
                // get no side gaps.
                outRect.bottom = ResourceHelper.dpToPx(6)

            } else {
                // All other item types get no extra space.
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = 0
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // ItemDecoration.onDraw paints before the child views, so this band lies under the
            // items.
            super.onDraw(c, parent, state)
            val childCount = parent.getChildCount()
            // The range stops at childCount - 1, so the last attached child gets no band.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (mAdapter.items[position] !is HandpickNoImageItemVm
                    && mAdapter.items[position] !is HandpickImageItemVm) { // 不为ItemView则不进行处理
                    continue
                }
                // The band reaches 6dp above and below the child, which covers the 6dp bottom gaps
                // between rows.
                val top = child.getTop() - ResourceHelper.dpToPx(6)
                val bottom = child.getBottom() + ResourceHelper.dpToPx(6)
                // It starts 15dp left of the child, matching the widest left gap, and runs 500dp
                // past its right edge to cover the rest of the row.
                c.drawRect((child.getLeft() - ResourceHelper.dpToPx(15)).toFloat(), top.toFloat(),
                        (child.getRight() + ResourceHelper.dpToPx(500)).toFloat(), bottom.toFloat(), paint
                )
            }
        }
    }

    inner class FeedItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            // Feed items are separated by a 5dp bottom gap; other types are left as the base call
            // set them.
            if (mAdapter.items[position] is FeedVm) {
                outRect.bottom = ResourceHelper.dpToPx(5)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(circleId: String): HandpickFragment {
            val fragment = HandpickFragment()
            val bundle = Bundle()
            // Written under the same key that circleId reads, so the presenter created later gets
            // this id.
            bundle.putString("PARAM_CIRCLE_ID", circleId)
            fragment.arguments = bundle
            return fragment
        }

    }
}
