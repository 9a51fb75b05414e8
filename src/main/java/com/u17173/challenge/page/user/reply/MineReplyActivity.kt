/*
 * Hosts the current user's reply list as a fragment inside a routed activity. It sets the title,
 * adds the list fragment once, and wires a back button and a title double-click. A double-click on
 * the title broadcasts a scroll-to-top event on the bus rather than calling the fragment directly.
 * The presenter does no work.
 */
package com.u17173.challenge.page.user.reply

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.user.home.reply.UserReplyFragment
import kotlinx.android.synthetic.main.user_activity_mine_reply.*

@Route(path = "/page/user/ReplyPage")
class MineReplyActivity : SmartItemPlayFragmentActivity<MineReplyContract.Presenter>(), MineReplyContract.MineReplyView {

    override fun getLayoutId(): Int {
        return R.layout.user_activity_mine_reply
    }

    override fun createPresenter(): MineReplyContract.Presenter {
        return MineReplyPresenter(this)
    }

    override fun initView() {
        tvTitle.text = ResourceHelper.getString(R.string.user_mine_reply)
        // After recreation the fragment manager restores the previously added fragment into the
        // container. Returning here prevents a second reply fragment from being stacked on top of
        // it.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction().add(R.id.container, UserReplyFragment.newInstance(null, true)).commit()
    }

    override fun registerEvent() {
        ivBack.setOnClickListener(BackClickListener(this))
        tvTitle.setOnDoubleClickListener(ScrollToTopListener)
    }

    override fun unregisterEvent() {

    }

}
