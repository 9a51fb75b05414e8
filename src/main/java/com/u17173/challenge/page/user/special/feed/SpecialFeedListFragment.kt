/*
 * Fragment that shows a recycler list of UserSpecialFeedVm rows with autoplay video and is driven
 * by SpecialFeedListPresenter. newInstance puts the circle id into the arguments, and the
 * presenter can read them back through arguments2. The presenter moves the list through
 * scrollToPosition and redraws it through reload.
 */
package com.u17173.challenge.page.user.special.feed

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.R
import com.u17173.challenge.base.player.LazySmartItemPlayFragment
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm
import com.u17173.challenge.page.feed.decoration.FeedItemDecoration
import com.u17173.challenge.page.feed.list.SpecialFeedListPresenter
import com.u17173.challenge.page.feed.viewholder.FeedUserSpecialViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class SpecialFeedListFragment : LazySmartItemPlayFragment<SpecialFeedListContract.Presenter>(), SpecialFeedListContract.View {

    companion object {
        const val CIRCLE_ID_ARG = "circle_id"

        fun newInstance(circleId: String?): SpecialFeedListFragment {
            val fragment = SpecialFeedListFragment()
            val bundle = Bundle()
            bundle.putString(CIRCLE_ID_ARG, circleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Throws if the fragment was created without arguments; newInstance always sets a bundle, even
     * when circleId is null.
     */
    override val arguments2: Bundle
        get() {
            return arguments!!
        }

    override fun scrollToPosition(pos: Int) {
        mRecyclerView.smoothScrollToPosition(pos)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(UserSpecialFeedVm::class.java, FeedUserSpecialViewBinder())
    }

    /**
     * Redraws every row from the adapter's current items, with no diffing.
     */
    override fun reload() {
        mAdapter.notifyDataSetChanged()
    }

    override fun setLayoutManager(recyclerView: RecyclerView?) {
        super.setLayoutManager(recyclerView)
        recyclerView?.addItemDecoration(FeedItemDecoration(context))
        // A cache size of zero makes rows that scroll back into view bind again instead of reusing
        // cached views.
        recyclerView?.setItemViewCacheSize(0)
    }


    override fun createPresenter(): SpecialFeedListContract.Presenter {
        return SpecialFeedListPresenter(this)
    }

    /**
     * Despite the method name, the value returned is a view id, R.id.feedVideo, not a pixel
     * offset.
     */
    override fun getAutoPlayOffset(): Int {
        return R.id.feedVideo
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
