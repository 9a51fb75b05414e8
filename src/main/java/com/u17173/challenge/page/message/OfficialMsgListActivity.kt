package com.u17173.challenge.page.message

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartListActivity
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.OfficialMsgVm
import com.u17173.challenge.page.message.viewbinder.OfficialMsgViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 官方通知列表
 */
@Route(path = "/page/officialMessageList")
class OfficialMsgListActivity : SmartListActivity<OfficialMsgListContract.Presenter>(), OfficialMsgListContract.OfficialMsgListView {

    override fun getLayoutId() = R.layout.message_official_list_activity

    override fun createPresenter(): OfficialMsgListContract.Presenter = OfficialMsgListPresenter(this)

    override fun registerEvent() {
        super.registerEvent()
        findViewById<ImageView>(R.id.toolbarLeftIcon).setOnClickListener {
            EventTracker.trackClick(it)
            finish()
        }
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(OfficialMsgVm::class.java, OfficialMsgViewBinder())
    }
}
