/*
 * Shows the challenge hot discussion list as a SmartListActivity. The base class drives the
 * lifecycle hooks below. This class supplies the layout, a state view that wraps the whole
 * activity, swipe handling on the list container, the back button, the item binder and a presenter
 * backed by the shared DataService. Load more is turned off, so the list shows only what the
 * presenter delivers in one request.
 */
package com.u17173.challenge.page.challenge.home.hotdiscuss

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartListActivity
import com.evnolin.android.component.state.view.StateViewManager
import com.evnolin.android.component.swipe.view.SwipeView
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.ChallengeHotDiscussion
import com.u17173.challenge.page.challenge.home.hotdiscuss.viewbinder.ChallengeHotDiscussionViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 挑战热门讨论
 */
@Route(path = "/page/challenge/hotDiscussion")
class ChallengeHotDiscussionActivity :
    SmartListActivity<ChallengeHotDiscussionContract.Presenter>(),
    ChallengeHotDiscussionContract.HotDiscussionView {

    override fun getLayoutId(): Int = R.layout.challenge_activity_hot_discussion

    override fun buildStateView(): StateViewManager.StateViewBuilder {
        super.buildStateView()
        // The builder from the super call is discarded; the state view returned here wraps the
        // whole activity.
        return StateViewManager.wrapActivity(this)
    }

    override fun buildSwipeView(contentView: View?): SwipeView.SwipeViewBuilder {
        // The contentView argument is ignored, and the swipe view is built around the
        // llChallengeHotDiscussion container instead.
        return super.buildSwipeView(
            findViewById<LinearLayout>(R.id.llChallengeHotDiscussion)
        )
    }

    override fun initView() {
        super.initView()
        mSwipeView.setLoadMoreEnable(false)  // 禁用上拉加载
    }

    override fun registerEvent() {
        super.registerEvent()

        // 后退
        findViewById<ImageView>(R.id.navigation).setOnClickListener(BackClickListener(this))
    }

    override fun unregisterEvent() {
        super.unregisterEvent()
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(ChallengeHotDiscussion::class.java, ChallengeHotDiscussionViewBinder())
    }

    override fun createPresenter(): ChallengeHotDiscussionContract.Presenter {
        return ChallengeHotDiscussionPresenter(
            this,
            DataManager.getInstance().dataService
        )
    }
}
