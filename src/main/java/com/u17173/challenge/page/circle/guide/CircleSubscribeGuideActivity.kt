/*
 * Shows the circle subscription guide as a two-row, horizontally scrolling grid of circles with a
 * save button, and hands loading and saving to CircleSubscribeGuidePresenter. The presenter calls
 * showCircles with the growing list, and calls updateSaveButton when the selection turns empty or
 * non-empty. A save click goes through SubscribeClickListener to onSaveClick. Every finish of the
 * page posts a user_login event on SmartBus.
 */
package com.u17173.challenge.page.circle.guide

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.GuideCircleVm
import com.u17173.challenge.util.DoubleBackExitHelper
import kotlinx.android.synthetic.main.circle_activity_subscribe_guide.*
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/guideSubscribeCircle")
class CircleSubscribeGuideActivity : SmartStateActivity<CircleSubscribeGuideContract.Presenter>(),
        CircleSubscribeGuideContract.CircleSubscribeGuideView {

    private val adapter = MultiTypeAdapter()
    private val exitGuard = DoubleBackExitHelper(this)

    override fun getLayoutId() = R.layout.circle_activity_subscribe_guide

    override fun createPresenter(): CircleSubscribeGuideContract.Presenter = CircleSubscribeGuidePresenter(this)

    /**
     * The event is posted on whichever path finishes the page, including the presenter's
     * completeGuide when it finishes this activity.
     */
    override fun finish() {
        super.finish()
        SmartBus.get().post("user_login", true)
    }

    /**
     * Only the look changes here; the button stays clickable while styled as disabled. For an
     * empty selection, onSaveClick shows a warning toast and returns without saving.
     */
    override fun updateSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btnSave.setBackgroundResource(R.drawable.user_action_btn_selector)
            btnSave.setTextColor(ResourceHelper.getColor(R.color.white))
        } else {
            btnSave.setBackgroundResource(R.drawable.user_action_btn_disable_selector)
            btnSave.setTextColor(ResourceHelper.getColor(R.color.base_white_50))
        }
    }

    override fun initView() {
        window.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.white)))
        // With horizontal orientation, span count 2 means two rows that scroll sideways.
        rvList.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        adapter.register(GuideCircleVm::class.java, CircleViewBinder())
        rvList.adapter = adapter
    }

    /**
     * After the first page, the presenter passes the same datas list each time with new items
     * appended, so a full notifyDataSetChanged redraws every cell.
     */
    override fun showCircles(circles: List<GuideCircleVm>) {
        adapter.items = circles
        adapter.notifyDataSetChanged()
    }

    /**
     * When the helper returns false, every app activity is finished and the default back handling
     * runs. When it returns true, the press stops here.
     */
    override fun onBackPressed() {
        if (!exitGuard.onBackPressed()) {
            Smart.getApp().finishAllActivitys()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        window.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.white)))
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun registerEvent() {
        btnSave.setOnClickListener(SubscribeClickListener(this));
    }

    override fun unregisterEvent() {
    }

}
