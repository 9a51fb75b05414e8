/*
 * Screen for choosing a circle, reached through the route declared on the class. It creates
 * PickCirclePresenter as its presenter, which loads the circles and pushes a flat list of items
 * back through showCircles. The loading, empty, content and failure states come from
 * SmartStateActivity and are driven by the presenter. The layout needs the ids tvRight, tvTitle,
 * ivBack and recyclerView, because initView looks each of them up.
 */
package com.u17173.challenge.page.publish.circle

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.u17173.challenge.R
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/publish/create/pickCircle")
class PickCircleActivity : SmartStateActivity<PickCircleContract.Presenter>(), PickCircleContract.PickCircleView {

    /**
     * The AdapterFactory object acts as the lazy initializer, so the adapter with its binders is
     * built on first access and then reused.
     */
    val multiTypeAdapter: MultiTypeAdapter by lazy(AdapterFactory)

    override fun getLayoutId(): Int {
        return R.layout.publish_activity_pick_circle
    }

    override fun registerEvent() {

    }

    override fun unregisterEvent() {

    }

    override fun initView() {
        val tvRight = findViewById<TextView>(R.id.tvRight)
        // INVISIBLE hides the right-hand action but still keeps its space in the header layout.
        tvRight.visibility = View.INVISIBLE

        findViewById<TextView>(R.id.tvTitle).apply {
            text = "选择圈子"
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
        }

        // The listener holds this activity and calls onBackPressed on it.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(BackClickListener(this))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = multiTypeAdapter
    }

    /**
     * Passes itself as the view, so the presenter's callbacks reach this activity.
     */
    override fun createPresenter(): PickCircleContract.Presenter {
        return PickCirclePresenter(this)
    }

    /**
     * Replaces the whole list and refreshes everything; there are no per-item change
     * notifications.
     */
    override fun showCircles(list: List<Any>) {
        multiTypeAdapter.items = list
        multiTypeAdapter.notifyDataSetChanged()
    }
}
