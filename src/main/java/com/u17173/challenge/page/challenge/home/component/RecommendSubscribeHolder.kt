/*
 * Runs the recommended-subscriptions strip inside a given view group: a horizontal RecyclerView of
 * Circle items drawn by RecommendSubscribeViewBinder, plus a more button. The constructor wires
 * the list and the button once. setCircles swaps in a new list and redraws every item, and
 * updateSubscribeState later changes one circle's flag and redraws only that row. Both methods
 * work on the same list object, so an update changes the objects the adapter is showing.
 */
package com.u17173.challenge.page.challenge.home.component

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.challenge.home.component.viewbinder.RecommendSubscribeViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 推荐订阅处理器
 */
class RecommendSubscribeHolder(
        private val recommendSubscribeViewGroup: View) {
    private val adapter = MultiTypeAdapter()
    /**
     * Kept so that updateSubscribeState can search it. It is null until setCircles runs, and until
     * then updates are ignored.
     */
    private var subscribeCircles: List<Circle>? = null

    init {
        initRecyclerView()
        recommendSubscribeViewGroup.findViewById<ImageView>(R.id.ivToolbarMore).setOnClickListener(RecommendMoreClickListener)
    }

    fun setCircles(recommendSubscribeCircles: List<Circle>) {
        this.subscribeCircles = recommendSubscribeCircles
        adapter.items = recommendSubscribeCircles
        adapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        adapter.register(Circle::class.java, RecommendSubscribeViewBinder())

        val recyclerView = recommendSubscribeViewGroup.findViewById<RecyclerView>(R.id.rvRecommendSubscribe)
        recyclerView.adapter = adapter
        recyclerView.findViewById<RecyclerView>(R.id.rvRecommendSubscribe).layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(CommonItemDecoration(15, 34))
    }

    /**
     * Finds the first circle whose id equals circleID, sets its isSubscribed and redraws only that
     * position; for example, a match at index 2 calls notifyItemChanged(2). When nothing matches,
     * nothing changes.
     */
    fun updateSubscribeState(isSubscribed: Boolean, circleID: String) {
        subscribeCircles?.let {
            for ((index, subscribedCircle) in it.withIndex()) {
                if (subscribedCircle.id == circleID) {
                    subscribedCircle.isSubscribed = isSubscribed
                    adapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }
}
