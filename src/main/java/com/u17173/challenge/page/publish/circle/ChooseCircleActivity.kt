/*
 * Lets the user search for a circle to publish to and shows the matching circles as a list. Typing
 * in the search box is debounced, and the text is then posted on an event bus under a fixed tag.
 * ChooseCirclePresenter listens for that tag and reloads the list with the new keyword. The same
 * typed text also shows or hides the clear button.
 */
package com.u17173.challenge.page.publish.circle

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartListActivity
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.PublishCircleModel
import com.u17173.challenge.page.publish.circle.provider.PublishCircleViewProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import me.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.TimeUnit

@Route(path = "/page/publish/create/chooseCircle")
class ChooseCircleActivity : SmartListActivity<ChooseCircleContract.Presenter>(), ChooseCircleContract.ChooseCircleView {

    override fun getLayoutId(): Int {
        return R.layout.publish_activity_choose_circle
    }

    override fun createPresenter(): ChooseCircleContract.Presenter {
        return newPresenter()
    }

    /**
     * The presenter gets the shared data service from DataManager.
     */
    fun newPresenter(): ChooseCircleContract.Presenter {
        return ChooseCirclePresenter(this, DataManager.getInstance().dataService)
    }

    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(PublishCircleModel::class.java, PublishCircleViewProvider())
    }

    override fun initView() {
        super.initView()
        // The title and the search hint are set in code, not in the layout.
        findViewById<TextView>(R.id.tvTitle).text = "发布到"
        findViewById<EditText>(R.id.etSearch).hint = "你想找的游戏名"
    }

    override fun registerEvent() {
        super.registerEvent()

        // Clearing the text does not post a search right away. The text-change stream picks it up
        // after the debounce, which then hides this button and refreshes the list.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            EventTracker.trackClick(it)
            findViewById<EditText>(R.id.etSearch).setText("")
            KeyboardUtil.showKeyboard(findViewById(R.id.etSearch), this@ChooseCircleActivity)
        }

        // Tracks the click, then closes the page through the normal back handling.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            EventTracker.trackClick(it)
            onBackPressed()
        }

        // 搜索词变化后通知列表刷新
        RxTextView.textChanges(findViewById<EditText>(R.id.etSearch))
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(SearchTextMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (object : Consumer<String> {
                    // Runs on the main thread because of observeOn. It only sees the text after
                    // 500 ms with no typing, so typing "abc" quickly gives one call with "abc".
                    // textChanges also emits the current text on subscribe, so an initial empty
                    // text comes through here too.
                    override fun accept(text: String) {
                        if (text.isNotEmpty()) {
                            findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
                        }
                        // This tag must match the @Subscribe tag on
                        // ChooseCirclePresenter.onSearch.
                        SmartBus.get().post("publish_create_choose_circle_search_change", text)
                    }
                })
    }
}
