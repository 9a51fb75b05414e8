/*
 * A lazily loaded list page whose presenter is UserReplyPresenter. It registers one
 * UserReplyViewBinder for UserReplyVm items and hands the loaded user to that same binder, so
 * every row shows that user's avatar and nickname. The arguments built by newInstance carry the
 * user id, which the presenter reads through getArgument, and a flag that initView reads to turn
 * pull-to-refresh on.
 */
package com.u17173.challenge.page.user.home.reply

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.evnolin.android.component.swipe.view.SwipeView
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.UserReplyVm
import com.u17173.challenge.page.feed.decoration.FeedItemDecoration
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

class UserReplyFragment : LazySmartListFragment<UserReplyContract.Presenter>(), UserReplyContract.UserReplyView {

    /**
     * The same instance serves registerProvider and showUser. The presenter calls showUser before
     * it delivers the first page, so the author is set before any row binds.
     */
    val viewBinder = UserReplyViewBinder()

    override fun createPresenter(): UserReplyContract.Presenter {
        return UserReplyPresenter(this)
    }

    override fun showUser(user: User) {
        viewBinder.bindUser(user)
    }

    /**
     * Refresh starts disabled here, and initView turns it on only when the argument flag is true.
     */
    override fun buildSwipeView(reference: View?): SwipeView.SwipeViewBuilder {
        return super.buildSwipeView(reference).setRefreshEnable(false)
    }

    override fun getArgument(param: String): Any? {
        return arguments?.get(param)
    }

    override fun scrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun initView() {
        super.initView()
        setRefreshEnable(arguments?.getBoolean(ARG_REFRESH_ENABLE) ?: false)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(UserReplyVm::class.java, viewBinder)
    }

    override fun setLayoutManager(recyclerView: RecyclerView?) {
        super.setLayoutManager(recyclerView)
        recyclerView?.apply {
            addItemDecoration(FeedItemDecoration(this@UserReplyFragment.context))
        }
    }


    companion object UserReplyFragmentFactory {
        const val ARG_USER_ID = "USER_ID"
        const val ARG_REFRESH_ENABLE = "is_refresh_enable"
        /**
         * A null userId is stored as is, and the presenter then falls back to the current session
         * user.
         */
        fun newInstance(userId: String? = null, refreshEnable: Boolean = false): UserReplyFragment {
            return UserReplyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_ID, userId)
                    putBoolean(ARG_REFRESH_ENABLE, refreshEnable)
                }
            }
        }
    }
}
