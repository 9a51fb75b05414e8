/*
 * Shows the current user's feed inside R.id.container under a titled bar. The back button finishes
 * the page, and a double click on the title posts a scroll-to-top event on the bus. These
 * overrides supply the presenter, the layout, the view setup and the listener wiring for
 * SmartItemPlayFragmentActivity. The presenter here does no work.
 */
package com.u17173.challenge.page.user.pass

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.user.UserSession
import kotlinx.android.synthetic.main.user_activity_mine_pass.*

@Route(path = "/page/user/PassPage")
class MinePassActivity : SmartItemPlayFragmentActivity<MinePassContract.Presenter>(), MinePassContract.MinePassView {

    override fun createPresenter(): MinePassContract.Presenter {
        return MinePassPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_mine_pass
    }

    override fun initView() {
        tvTitle.text = ResourceHelper.getString(R.string.user_mine_pass)
        // Skips adding a fragment when one is already in the container, for example after the
        // fragment manager restores it when the activity is recreated, so the feed is not added
        // twice.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, FeedListFragment.FACTORY.newUserFeed(UserSession.getUserId(),
                4, true))
            .commit()
    }

    override fun registerEvent() {
        ivBack.setOnClickListener(FinishClickListener(this))
        tvTitle.setOnDoubleClickListener(ScrollToTopListener)
    }

    override fun unregisterEvent() {
    }

}
