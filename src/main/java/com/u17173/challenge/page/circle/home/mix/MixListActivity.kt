/*
 * Hosts a CircleFeedMixListFragment for the circle id passed in the "circle_id" intent extra. It
 * is reachable by its route path and has a back button that records the click before going back.
 */
package com.u17173.challenge.page.circle.home.mix

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartActivity
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

@Route(path = "/page/circle/mixlist")
class MixListActivity : SmartActivity<MixListContract.Presenter>(), MixListContract.MixListView {
    /**
     * Read from the intent on first access, which happens when initView builds the fragment.
     */
    private val circleId: String by lazy {
        intent.getStringExtra("circle_id")
    }

    override fun initView() {
        val manager = supportFragmentManager
        // When the container already holds a fragment, as after the system restores state, no
        // second list fragment is added.
        if (manager.findFragmentById(R.id.fragmentContainer) != null) return
        val trans = manager.beginTransaction()
        trans.add(R.id.fragmentContainer, CircleFeedMixListFragment.newInstance(circleId))
        trans.commit()
    }

    override fun createPresenter(): MixListContract.Presenter {
        return MixListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mix_activity_list
    }

    override fun registerEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            ClickTracker.trackView(it)
            onBackPressed()
        }
    }

    override fun unregisterEvent() {
    }

}
