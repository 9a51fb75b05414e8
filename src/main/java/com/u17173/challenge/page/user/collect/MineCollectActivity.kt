/*
 * Hosts a FeedListFragment of list type 9 for the current user in R.id.container; the base class
 * is given the layout and a presenter, initView builds the list, and registerEvent wires the title
 * double-click and the back button.
 */
package com.u17173.challenge.page.user.collect

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.user.UserSession
import kotlinx.android.synthetic.main.user_mine_collect_activity.*

/**
 * 我收藏的
 *
 */
@Route(path = "/page/user/MineCollect")
class MineCollectActivity : SmartItemPlayFragmentActivity<MineCollectContract.Presenter>(), MineCollectContract.View {

    override fun createPresenter(): MineCollectContract.Presenter {
        return MineCollectPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_mine_collect_activity
    }

    override fun initView() {
        tvTitle.text = ResourceHelper.getString(R.string.user_mine_collect)

        // After recreation the fragment manager restores the existing list, so adding again would
        // stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        // 9：收藏列表类型
        supportFragmentManager.beginTransaction()
                .add(R.id.container,
                        FeedListFragment.FACTORY.newUserFeed(UserSession.getUserId(), 9,
                                true))
                .commit()
    }

    override fun registerEvent() {
        // The type 9 this listener posts matches the list added in initView.
        tvTitle.setOnDoubleClickListener(ScrollToTopListener)
        ivBack.setOnClickListener(BackClickListener(this))
    }

    override fun unregisterEvent() {
    }
}
