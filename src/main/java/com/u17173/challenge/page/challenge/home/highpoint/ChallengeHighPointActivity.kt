/*
 * Screen at the /page/challenge/highPoint route that lists ChallengeHighPoint items through the
 * list base class. createPresenter builds a ChallengeHighPointPresenter from the shared
 * DataService, with this activity as its view. registerProvider maps each ChallengeHighPoint to
 * ChallengeHighPointViewBinder. The swipe wrapper goes around llChallengeHighPoint rather than the
 * passed content view, and the state view wraps the whole activity.
 */
package com.u17173.challenge.page.challenge.home.highpoint

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartListActivity
import com.evnolin.android.component.state.view.StateViewManager
import com.evnolin.android.component.swipe.view.SwipeView
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.ChallengeHighPoint
import com.u17173.challenge.page.challenge.home.highpoint.viewbinder.ChallengeHighPointViewBinder
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/challenge/highPoint")
class ChallengeHighPointActivity : SmartListActivity<ChallengeHighPointContract.Presenter>(), ChallengeHighPointContract.View {

    override fun createPresenter(): ChallengeHighPointContract.Presenter {
        val dataService = DataManager.getInstance().dataService
        return ChallengeHighPointPresenter(this, dataService)
    }

    override fun getLayoutId() = R.layout.challenge_activity_high_point

    override fun buildSwipeView(contentView: View?): SwipeView.SwipeViewBuilder {
        return super.buildSwipeView(findViewById<LinearLayout>(R.id.llChallengeHighPoint))
    }

    override fun buildStateView(): StateViewManager.StateViewBuilder {
        super.buildStateView()
        return StateViewManager.wrapActivity(this)
    }

    override fun initView() {
        super.initView()
        // Load-more is turned off, so the list has no paging beyond what the presenter's loadData
        // returns.
        mSwipeView.setLoadMoreEnable(false)
    }

    override fun registerEvent() {
        super.registerEvent()
        findViewById<ImageView>(R.id.navigation).setOnClickListener(CloseClickListener(this))
    }

    override fun unregisterEvent() {
        super.unregisterEvent()
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        // Without this registration the adapter has no binder for ChallengeHighPoint items and
        // cannot display them.
        adapter.register(ChallengeHighPoint::class.java, ChallengeHighPointViewBinder())
    }
}
