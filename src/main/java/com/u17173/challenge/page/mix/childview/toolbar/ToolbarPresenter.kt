/*
 * Keeps the toolbar in step with bus events. Follow and unfollow results update the author's
 * follow status and redraw the button. Share results are passed straight to the view, which checks
 * the mix id.
 */
package com.u17173.challenge.page.mix.childview.toolbar

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.model.ShareMixSuccess
import com.u17173.challenge.data.model.UserFollowStatus

class ToolbarPresenter(mView: ToolbarContract.ToolbarView) : ToolbarContract.Presenter {

    override fun start() {
        // do nothing
    }

    val view = mView

    /**
     * Read from the view once on first use and then cached, so it holds whatever toolbarVm was
     * bound at that moment.
     */
    private val mToolbarVm by lazy { view.toolbarVm }

    /**
     * 关注成功
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_follow_success")])
    fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)
    }

    /**
     * 取消关注成功
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_unfollow_success")])
    fun onUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)
    }

    /**
     * 分享计数更新后更新 Toolbar
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("update_share_count")])
    fun updateShareCount(shareMixSuccess: ShareMixSuccess) {
        view.showShareSuccess(shareMixSuccess)
    }

    private fun updateFollowStatus(status: UserFollowStatus) {
        // Both follow tags end here. A null view model or author makes the event a no-op.
        mToolbarVm?.author?.let { author ->
            if (status.id == author.userId) {
                mToolbarVm?.followBtnVm?.followStatus = status.followStatus
                view.refreshFollowButton()
            }
        }
    }
}
