/*
 * About page that shows the app version name in a formatted string. It has no presenter, and its
 * back button finishes the activity.
 */
package com.u17173.challenge.page.user.about

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.SmartActivity
import com.u17173.challenge.BuildConfig
import com.u17173.challenge.R

/**
 * 关于页面：应用名称和版本
 */
@Route(path = "/page/AboutPage")
class AboutActivity : SmartActivity<SmartPresenter>() {

    override fun getLayoutId(): Int = R.layout.user_activity_about

    override fun createPresenter(): SmartPresenter? = null

    override fun initView() {
        // BuildConfig.VERSION_NAME fills the format argument of the user_about_version string.
        findViewById<TextView>(R.id.tvVersion).text = getString(R.string.user_about_version, BuildConfig.VERSION_NAME)
    }

    override fun registerEvent() {
        findViewById<android.view.View>(R.id.ivToolbarBack).setOnClickListener { finish() }
    }

    override fun unregisterEvent() {
    }
}
