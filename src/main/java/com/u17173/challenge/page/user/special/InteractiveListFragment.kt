/*
 * Hosts the reply-and-comment list. It creates an InteractiveListPresenter bound to itself,
 * registers one binder for ReplyAndCommentVm rows, and answers the presenter's at-top check and
 * scroll request using the shared RecyclerView.
 */
package com.u17173.challenge.page.user.special

import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import com.u17173.challenge.page.user.special.viewbinder.ReplyAndCommentViewBinder

import me.drakeet.multitype.MultiTypeAdapter

class InteractiveListFragment : SmartListFragment<InteractiveListContract.Presenter>(), InteractiveListContract.InteractiveListView {

    override fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }

    override fun isAtTop(): Boolean {
        // A negative direction asks about scrolling up; if the list cannot scroll up, its first
        // row is already showing.
        return !mRecyclerView.canScrollVertically(-1)
    }

    override fun createPresenter(): InteractiveListContract.Presenter {
        return InteractiveListPresenter(this)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(ReplyAndCommentVm::class.java, ReplyAndCommentViewBinder())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
