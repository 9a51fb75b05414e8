/*
 * Builds the recommend page's header from one inflated layout holding three horizontal lists
 * (subscribed circles, banners and topics) and switches their visibility to match what the
 * presenter delivers. initView inflates the layout into mView and wires each RecyclerView to its
 * lazily created adapter. The show methods and registerEvent all read mView, so initView has to
 * run first. The presenter from createPresenter feeds data back through the show methods, which
 * replace an adapter's list and call notifyDataSetChanged, so the whole list redraws on each
 * update. onRefresh only forwards to that presenter.
 */
package com.u17173.challenge.page.main.home.recommend.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.RecommendTopic
import com.u17173.challenge.page.main.home.recommend.header.adapter.BannerAdapter
import com.u17173.challenge.page.main.home.recommend.header.adapter.SubscribedCircleAdapter
import com.u17173.challenge.page.main.home.recommend.header.adapter.TopicAdapter

class RecommendHeaderView(parentView: SmartView) :
    SmartChildView<RecommendHeaderContract.Presenter>(parentView),
    RecommendHeaderContract.RecommendHeaderView {
    /**
     * Only visibility changes here; the circle adapter keeps its last list, so a later
     * showSubscribedCircles simply reveals the row again.
     */
    override fun showLoginPrompt() {
        mView.findViewById<FrameLayout>(R.id.flUnsubscribe).visibility = View.VISIBLE
        mView.findViewById<RecyclerView>(R.id.rvSubscribedCircle).visibility = View.GONE
    }

    override fun showSubscribedCircles(circles: List<Circle>) {
        mView.findViewById<FrameLayout>(R.id.flUnsubscribe).visibility = View.GONE
        mView.findViewById<RecyclerView>(R.id.rvSubscribedCircle).visibility = View.VISIBLE

        // The adapter's setter appends a blank add-circle entry, so two circles passed here give
        // three items in the row.
        mCircleAdapter.circles = circles
        mCircleAdapter.notifyDataSetChanged()
    }

    override fun showBannersAndTopics(
        banners: List<RecommendBanner>,
        topics: List<RecommendTopic>
    ) {
        // The divider is hidden only when both lists are empty; with no banners but two topics it
        // stays visible, the banner row is gone and the topic row is shown.
        if (banners.isNullOrEmpty() and topics.isNullOrEmpty()) {
            mView.findViewById<View>(R.id.vDivider).visibility = View.GONE
        } else {
            mView.findViewById<View>(R.id.vDivider).visibility = View.VISIBLE
        }
        if (banners.isNullOrEmpty()) {
            mView.findViewById<RecyclerView>(R.id.rvBanner).visibility = View.GONE
        } else {
            mView.findViewById<RecyclerView>(R.id.rvBanner).visibility = View.VISIBLE
        }
        if (topics.isNullOrEmpty()) {
            mView.findViewById<RecyclerView>(R.id.rvTopic).visibility = View.GONE
        } else {
            mView.findViewById<RecyclerView>(R.id.rvTopic).visibility = View.VISIBLE
        }
        // Adapters are updated even for a hidden row, so an empty list also clears the items it
        // showed before.
        updateBanners(banners)
        updateTopics(topics)
    }

    private fun updateBanners(banners: List<RecommendBanner>) {
        mBannerAdapter.banners = banners
        mBannerAdapter.notifyDataSetChanged()
    }

    private fun updateTopics(topics: List<RecommendTopic>) {
        mTopicAdapter.topics = topics
        mTopicAdapter.notifyDataSetChanged()
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * Each adapter is created on first access, which happens in initView when it is attached to
     * its RecyclerView.
     */
    private val mCircleAdapter by lazy { SubscribedCircleAdapter() }
    private val mBannerAdapter by lazy { BannerAdapter() }
    private val mTopicAdapter by lazy { TopicAdapter() }
    override fun createPresenter(): RecommendHeaderContract.Presenter? {
        return RecommendHeaderPresenter(this)
    }

    override fun initView(view: View) {
        // attachToRoot is false, so mView is not added to the given view here and that view only
        // supplies layout parameters. It must be a ViewGroup, or the cast throws
        // ClassCastException.
        mView = LayoutInflater.from(activity).inflate(R.layout.main_home_recommend_header, view as ViewGroup, false)
        mView.findViewById<RecyclerView>(R.id.rvSubscribedCircle).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<RecyclerView>(R.id.rvSubscribedCircle).addItemDecoration(CommonItemDecoration(14, 10))
        mView.findViewById<RecyclerView>(R.id.rvSubscribedCircle).adapter = mCircleAdapter
        // With nested scrolling off, scrolling inside this row is not dispatched to a
        // nested-scrolling parent.
        mView.findViewById<RecyclerView>(R.id.rvSubscribedCircle).isNestedScrollingEnabled = false
        mView.findViewById<RecyclerView>(R.id.rvBanner).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<RecyclerView>(R.id.rvBanner).addItemDecoration(CommonItemDecoration(15, 7))
        mView.findViewById<RecyclerView>(R.id.rvBanner).adapter = mBannerAdapter
        mView.findViewById<RecyclerView>(R.id.rvBanner).isNestedScrollingEnabled = false
        mView.findViewById<RecyclerView>(R.id.rvTopic).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<RecyclerView>(R.id.rvTopic).addItemDecoration(CommonItemDecoration(15, 9))
        mView.findViewById<RecyclerView>(R.id.rvTopic).adapter = mTopicAdapter
        mView.findViewById<RecyclerView>(R.id.rvTopic).isNestedScrollingEnabled = false


    }


    /**
     * Does nothing when the presenter is null.
     */
    override fun onRefresh() {
        presenter?.onRefresh()
    }

    override fun registerEvent() {
        // Must run after initView because it looks the frame up in mView; unregisterEvent leaves
        // this listener in place.
        mView.findViewById<FrameLayout>(R.id.flSubscribedCircle).setOnClickListener(TrackingClickListener)
    }

    override fun unregisterEvent() {}
}
