/*
 * Shows the screen for picking special tags for one circle. It reads the circle id and the
 * previously chosen tag ids from the intent and hands both to the presenter. The presenter loads
 * the tags and calls showSpecialTags, which binds the data and the presenter's own selectedTags
 * list into chooseSpecialTagView. Both the back key and the back icon post that list on SmartBus
 * under one shared key before the screen closes.
 */
package com.u17173.challenge.page.publish.specialtag

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import kotlinx.android.synthetic.main.activity_choose_special_tag_list.*

@Route(path = "/page/publish/specialtag/publishSpecialTag")
class PublishSpecialTagActivity : SmartStateActivity<PublishSpecialTagContract.Presenter>(),
    PublishSpecialTagContract.PublishSpecialTagView {

    // Read lazily, so the intent is first read when createPresenter builds the presenter.
    private val circleID by lazy { intent.getStringExtra("PARAM_CIRCLE_ID") }

    // May be null when the caller passes no earlier choices.
    private val selectedSpecialTagIds by lazy { intent.getStringArrayListExtra("PARAM_SPECIAL_CHOOSE") }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_special_tag_list
    }

    override fun initView() {}

    override fun showSpecialTags(
        circleFilterConditionVm: CircleFilterConditionVm,
        selectedSpecialTags: ArrayList<CircleFilterConditionVm.ChildItem>
    ) {
        chooseSpecialTagView.bind(circleFilterConditionVm, selectedSpecialTags)
    }

    override fun buildStateView(): StateViewManager.StateViewBuilder {
        // The loading, empty and failure states are drawn over chooseSpecialTagView, so the
        // presenter's state calls replace the tag list.
        return StateViewManager.wrapFrameLayout(chooseSpecialTagView)
    }

    override fun onBackPressed() {
        // Posted before super.onBackPressed so the result goes out while the activity is still
        // open.
        SmartBus.get()
            .post("publish_summit_selected_SPECIAL_tags", presenter?.selectedTags)
        super.onBackPressed()
    }

    override fun registerEvent() {
        ivBack
            .setOnClickListener {
                ClickTracker.trackView(it)
                // Uses the same key and payload as onBackPressed, so both ways out report the
                // current selection.
                SmartBus.get().post("publish_summit_selected_SPECIAL_tags", presenter?.selectedTags)
                finish()
            }
    }

    override fun unregisterEvent() {
        chooseSpecialTagView.unbind()
    }

    override fun createPresenter(): PublishSpecialTagContract.Presenter {
        return PublishSpecialTagPresenter(
            this,
            DataManager.getInstance().dataService,
            selectedSpecialTagIds,
            circleID
        )
    }

}
