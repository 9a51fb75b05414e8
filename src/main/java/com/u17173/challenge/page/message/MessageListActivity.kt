/*
 * Message list screen that shows four kinds of message item in one list. Its presenter loads the
 * items, and the adapter picks a binder for each item by its class. The toolbar's left icon closes
 * the screen, and a double tap on the title scrolls back to the top.
 */
package com.u17173.challenge.page.message

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartListActivity
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.component.textview.DoubleCheckTextView
import com.u17173.challenge.data.viewmodel.AggregatedMsgVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgEmptyVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgVm
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import com.u17173.challenge.page.message.viewbinder.AggregatedMsgViewBinder
import com.u17173.challenge.page.message.viewbinder.MessageEmptyViewBinder
import com.u17173.challenge.page.message.viewbinder.InteractiveMsgViewBinder
import com.u17173.challenge.page.message.viewbinder.OfficialEntranceViewBinder
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/messageList")
class MessageListActivity : SmartListActivity<MessageListContract.Presenter>(), MessageListContract.MessageListView {

    /**
     * Delegates to newPresenter, so a subclass can supply a different presenter through that
     * method.
     */
    override fun createPresenter(): MessageListContract.Presenter {
        return newPresenter()
    }

    fun newPresenter(): MessageListContract.Presenter {
        return MessageListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.message_list_activity
    }

    /**
     * super.registerEvent is called first so the base list page still sets up its own listeners.
     */
    override fun registerEvent() {
        super.registerEvent()
        findViewById<ImageView>(R.id.toolbarLeftIcon).setOnClickListener {
            EventTracker.trackClick(it)
            finish()
        }

        // 双击标题栏回到列表顶部
        findViewById<DoubleCheckTextView>(R.id.toolbarTitle)
                .setOnDoubleClickListener(object : DoubleCheckTextView.OnDoubleClickListener {
                    override fun onDoubleClick(v: View) {
                        // This jumps straight to the first item with no smooth scrolling.
                        mRecyclerView.scrollToPosition(0)
                    }
                })
    }

    /**
     * Each view-model class needs a registered binder here, or the adapter cannot show items of
     * that class.
     */
    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(OfficialEntranceVm::class.java, OfficialEntranceViewBinder())
        adapter.register(InteractiveMsgVm::class.java, InteractiveMsgViewBinder())
        adapter.register(AggregatedMsgVm::class.java, AggregatedMsgViewBinder())
        adapter.register(InteractiveMsgEmptyVm::class.java, MessageEmptyViewBinder())
    }
}
