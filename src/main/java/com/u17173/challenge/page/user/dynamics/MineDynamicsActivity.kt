/*
 * Hosts a FeedListFragment of list type 3 for the current user in R.id.container, following the
 * collection screen except for list type, title and layout; initView builds the list once, and
 * registerEvent wires the title double-click and the back button.
 */
package com.u17173.challenge.page.user.dynamics

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.user.UserSession
import kotlinx.android.synthetic.main.user_activity_mine_dynamics.*

/**
 * 我的动态
 */
@Route(path = "/page/user/dynamicsPage")
class MineDynamicsActivity : SmartItemPlayFragmentActivity<MineDynamicsContract.Presenter>(), MineDynamicsContract.View {

    /**
     * 创建对应的Presenter，当前Activity作为View传给Presenter
     */
    override fun createPresenter(): MineDynamicsContract.Presenter {
        return MineDynamicsPresenter(this)
    }

    /**
     * 提供布局文件
     * @return 布局文件的ResourceId
     */
    override fun getLayoutId(): Int {
        return R.layout.user_activity_mine_dynamics
    }

    /**
     * 设置标题并添加动态列表
     */
    override fun initView() {
        tvTitle.text = ResourceHelper.getString(R.string.user_mine_dynamics)

        // When the activity is recreated, the fragment manager already holds the restored list, so
        // returning here avoids adding a duplicate on top.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        // 3：动态列表类型
        supportFragmentManager.beginTransaction()
                .add(R.id.container,
                        FeedListFragment.FACTORY.newUserFeed(UserSession.getUserId(), 3,
                                true))
                .commit()
    }

    /**
     * 注册事件监听器
     */
    override fun registerEvent() {
        // ScrollToTopListener posts type 3, which must match the type passed to newUserFeed above.
        tvTitle.setOnDoubleClickListener(ScrollToTopListener)
        ivBack.setOnClickListener(BackClickListener(this))
    }

    override fun unregisterEvent() {
    }


}
