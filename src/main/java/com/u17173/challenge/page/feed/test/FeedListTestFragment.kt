/*
 * Fragment that shows the test feed list. It builds a FeedListTestPresenter bound to itself,
 * registers FeedTestViewBinder for FeedTestVm items and tunes the RecyclerView that the base class
 * sets up. SmartItemPlayFragment drives loading and auto-play through the hooks overridden here.
 */
package com.u17173.challenge.page.feed.test

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragment
import com.u17173.challenge.data.viewmodel.FeedTestVm
import com.u17173.challenge.page.feed.decoration.FeedItemDecoration
import com.u17173.challenge.page.feed.viewholder.FeedTestViewBinder

import me.drakeet.multitype.MultiTypeAdapter

/**
 * 帖子列表
 */
class FeedListTestFragment : SmartItemPlayFragment<FeedListTestContract.Presenter>(),
    FeedListTestContract.FeedListView {

    /**
     * 注册 ViewBinder
     */
    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(FeedTestVm::class.java, FeedTestViewBinder())
    }

    override fun setLayoutManager(recyclerView: RecyclerView?) {
        super.setLayoutManager(recyclerView)
        // A cache size of 0 sends views that scroll off screen straight to the recycled pool, so
        // they are rebound when scrolled back.
        recyclerView?.setItemViewCacheSize(0)
        recyclerView?.addItemDecoration(FeedItemDecoration(context))
        (recyclerView?.layoutManager as LinearLayoutManager).initialPrefetchItemCount = 4
        (recyclerView?.layoutManager as LinearLayoutManager).isItemPrefetchEnabled = true
    }

    override fun createPresenter(): FeedListTestContract.Presenter {
        // Passing this fragment as the view lets the presenter deliver data and tie its
        // subscriptions to the fragment's lifecycle.
        return FeedListTestPresenter(this)
    }

    /**
     * 条目中视频控件的 id
     */
    override fun getAutoPlayOffset(): Int {
        return R.id.feedVideo
    }

    /**
     * 视图销毁时调用
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
