/*
 * Shows the current user's liked feeds. It sets the title and hosts a feed list fragment in the
 * container. It also wires the back button and a title double-tap that scrolls the list to the
 * top. The presenter from createPresenter does no work.
 */
package com.u17173.challenge.page.user.like

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.textview.DoubleCheckTextView
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.user.UserSession

@Route(path = "/page/user/LikePage")
class MineLikeActivity : SmartItemPlayFragmentActivity<MineLikeContract.Presenter>(), MineLikeContract.MineLikeView {
    override fun getLayoutId(): Int {
        return R.layout.user_activity_mine_like
    }

    override fun initView() {
        val tv_title: TextView = findViewById(R.id.tvTitle)
        tv_title.text = ResourceHelper.getString(R.string.user_mine_like)

        // Skips the add when the container already holds a fragment, for example after recreation
        // restores it, so a second list is not stacked.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        // Builds the list for the session user id with arguments 5 and true; the 5 matches the
        // value the double-tap listener posts on the bus.
        supportFragmentManager.beginTransaction()
                .add(R.id.container, FeedListFragment.FACTORY.newUserFeed(UserSession.getUserId(), 5, true))
                .commit()
    }

    override fun registerEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(MineLikeBackClickListener(this))
        // The double-click listener is a singleton object, so it keeps no reference to this
        // activity.
        findViewById<DoubleCheckTextView>(R.id.tvTitle).setOnDoubleClickListener(MineLikeDoubleClickListener)

    }

    /**
     * 注销事件
     */
    override fun unregisterEvent() {
    }

    override fun createPresenter(): MineLikeContract.Presenter {
        return MineLikePresenter(this)
    }
}
