/*
 * Hosts the theme picker screen. It sets up the title bar and a vertical list, and creates
 * ChooseThemePresenter with itself as the view. It redraws the list whenever the presenter pushes
 * a new item list through showItems.
 */
package com.u17173.challenge.page.publish.theme

import android.graphics.Typeface

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

import kotlinx.android.synthetic.main.publish_activity_choose_theme.*

import me.drakeet.multitype.MultiTypeAdapter

// 选择主题.
@Route(path = "/page/publish/create/chooseTheme")
class ChooseThemeActivity : SmartStateActivity<ChooseThemeContract.Presenter>(), ChooseThemeContract.ChooseThemeView {
    /**
     * Built once by AdapterProvider on first use, which happens in initView when it is attached to
     * the list.
     */
    val mAdapter: MultiTypeAdapter by lazy(AdapterProvider)

    override fun initView() {
        tvTitle.apply {
            text = "选择主题"
            textSize = 16F
            typeface = Typeface.DEFAULT_BOLD
        }

        // Logs the click before leaving the screen.
        ivBack.setOnClickListener { v ->
            ClickTracker.trackView(v)
            onBackPressed()
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChooseThemeActivity)
            adapter = mAdapter
        }
    }

    /**
     * Replaces all rows at once and rebinds every visible one.
     */
    override fun showItems(list: List<Any>) {
        mAdapter.items = list
        mAdapter.notifyDataSetChanged()
    }

    override fun createPresenter(): ChooseThemeContract.Presenter {
        return ChooseThemePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.publish_activity_choose_theme
    }

    override fun registerEvent() {
    }

    override fun unregisterEvent() {
    }
}
