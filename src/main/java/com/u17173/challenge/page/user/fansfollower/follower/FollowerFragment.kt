/*
 * Hosts the follower list screen. Each FansUser row is rendered with the same FansUserItembinder
 * as the fans list. A FollowerPresenter backed by the shared user service drives the list, and
 * this fragment scrolls its recycler view to the top when asked.
 */
package com.u17173.challenge.page.user.fansfollower.follower

import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.page.user.fansfollower.viewbinder.FansUserItembinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

class FollowerFragment : SmartListFragment<FollowerContract.Presenter>(), FollowerContract.FollowerView {

    override fun scrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(FansUser::class.java, FansUserItembinder())
    }

    override fun createPresenter(): FollowerContract.Presenter {
        // The presenter gets this fragment as its view, so load results and scroll requests come
        // back here.
        return FollowerPresenter(this, DataManager.getInstance().userService)
    }

    companion object {
        fun newInstance(): FollowerFragment {
            return FollowerFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
