/*
 * Builds the settings screen from reusable rows and wires each row to its own click listener. It
 * shows or hides login-dependent rows, and runs the shake helper only while the screen is in the
 * foreground. It also refreshes the about row's red dot on every resume. The presenter fills in
 * the cache size through showCacheSize and reveals logout through showLogoutButton. Listeners that
 * need this activity receive it in their constructor, while stateless ones are shared objects.
 */
package com.u17173.challenge.page.user.settings

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartActivity
import com.u17173.challenge.R
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.util.OpenQQHelper
import com.u17173.challenge.util.ShakeLoginHelper
import com.u17173.challenge.util.UpgradeChecker
import kotlinx.android.synthetic.main.user_activity_settings.*

@Route(path = "/page/user/settings")
class UserSettingsActivity : SmartActivity<UserSettingsContract.Presenter>(), UserSettingsContract.UserSettingsView {

    // Created on first access in onResume. Starting it in onResume and stopping it in onPause
    // keeps the shake detection tied to the visible period.
    private val mPlatformTransformUtil by lazy { ShakeLoginHelper(this) }
    // Internal so OpenQqGroupClickListener can reach it; it is created only on the first QQ group
    // click.
    internal val openQQHelper by lazy { OpenQQHelper() }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_settings
    }

    override fun createPresenter(): UserSettingsContract.Presenter {
        return UserSettingsPresenter(this)
    }

    // Looked up inside btnAbout so the search is limited to that row's own redDot child.
    private val redDot: View by lazy {
        btnAbout.findViewById<View>(R.id.redDot)
    }

    private fun setRedDotVisible(visible: Boolean) {
        redDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateRedDot() {
        // Runs on every resume, so the dot reflects the upgrade state after returning from another
        // screen.
        if(UpgradeChecker.isUpgradeAvailable()){
            setRedDotVisible(true)
        }else{
            setRedDotVisible(false)
        }
    }


    override fun initView() {
        // The rows share the same child ids, so each lookup is scoped to its own row to set that
        // row's label text.
        btnModifyProfile.findViewById<TextView>(R.id.tvName).text = "个人资料"
        btnModifyAccount.findViewById<TextView>(R.id.tvName).text = "账号与绑定"
        btnAbout.findViewById<TextView>(R.id.tvName).text = "关于YOU料"
        btnQuestion.findViewById<TextView>(R.id.tvName).text = "常见问题"
        btnCleanCache.findViewById<TextView>(R.id.tvName).text = "清理缓存"
        btnRecommend.findViewById<TextView>(R.id.tvName).text = "向好友推荐YOU料"

        // Logout is hidden for guests. showLogoutButton can reveal it later, after a login event
        // reaches the presenter.
        if (!UserSession.isLoggedIn()) {
            btnLogout.visibility = View.GONE
        } else {
            btnLogout.visibility = View.VISIBLE
        }

        btnModifyAccount.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE

    }

    override fun onPause() {
        super.onPause()

        mPlatformTransformUtil.stopShake()
    }

    override fun onResume() {
        super.onResume()

        mPlatformTransformUtil.startShake()

        updateRedDot()
    }

    override fun showCacheSize(cacheSize: String) {
        // Writes the text produced by the presenter into the info slot of the clean-cache row.
        btnCleanCache.findViewById<TextView>(R.id.tvInfo).text = cacheSize
    }

    override fun showLogoutButton() {
        btnLogout.visibility = View.VISIBLE
    }

    override fun registerEvent() {
        // The back, QQ group, clean-cache and logout listeners get this activity, while the
        // remaining rows use shared listener objects.
        ivToolbarBack.setOnClickListener(BackClickListener(this))
        btnModifyProfile.setOnClickListener(ModifyProfileClickListener)
        btnModifyAccount.setOnClickListener(ModifyAccountClickListener)
        btnAbout.setOnClickListener(AboutClickListener)
        btnQuestion.setOnClickListener(QuestionClickListener)
        tvOpenQqGroup.setOnClickListener(OpenQqGroupClickListener(this))
        btnCleanCache.setOnClickListener(ClearCacheClickListener(this))
        btnLogout.setOnClickListener(LogoutClickListener(this))
        btnRecommend.setOnClickListener(ShareClickListener)
    }

    override fun unregisterEvent() {

    }
}
