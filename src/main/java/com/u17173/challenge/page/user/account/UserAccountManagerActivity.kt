/*
 * Shows the account management screen, with rows for mobile, Weixin, QQ, Weibo and password.
 * Labels are set in initView, and icons and mobile text are redrawn from a User in showUser. The
 * presenter it creates loads and binds accounts and calls the show methods back through the
 * contract view. Row views are looked up once and kept in viewCache.
 */
package com.u17173.challenge.page.user.account

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.evnolin.android.component.passport.data.model.User
import com.u17173.challenge.R
import com.u17173.challenge.util.MobileMasker

@Route(path = "/page/user/account_manager")
class UserAccountManagerActivity : SmartStateActivity<UserAccountManagerContract.Presenter>(),
    UserAccountManagerContract.ContractView {
    override fun getLayoutId() = R.layout.user_activity_account_manager

    override fun createPresenter(): UserAccountManagerContract.Presenter = UserAccountManagerPresenter(this)

    /**
     * Redraws the rows that depend on account state: the mobile text first, then a bound or
     * unbound icon for each of Weixin, QQ and Weibo. Example: a user bound to QQ only gets the QQ
     * bound icon and unbound icons for the other two.
     */
    override fun showUser(user: User) {
        showMobile(user.mobile)

        if (user.isBindWeixin()) {
            showWeixinBound()
        } else {
            showWeixinUnbound()
        }

        if (user.isBindQq()) {
            showQqBound()
        } else {
            showQqUnbound()
        }

        if (user.isBindWeibo()) {
            showWeiboBound()
        } else {
            showWeiboUnbound()
        }
    }

    override fun showWeixinBound() {
        getCachedView(R.id.btnWeixin).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_weixin_icon)
    }

    override fun showQqBound() {
        getCachedView(R.id.btnQQ).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_qq_icon)
    }

    override fun showQqUnbound() {
        getCachedView(R.id.btnQQ).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_qq_unbind_icon)
    }

    /**
     * Sets the fixed parts of the rows: the mobile icon and the name label of all five rows. It
     * leaves the state-dependent icons and the mobile text to showUser.
     */
    override fun initView() {
        getCachedView(R.id.btnMobile).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_mobile_icon)

        getCachedView(R.id.btnMobile).findViewById<TextView>(R.id.tvName).text = "手机号"

        getCachedView(R.id.btnWeixin).findViewById<TextView>(R.id.tvName).text = "微信"

        getCachedView(R.id.btnQQ).findViewById<TextView>(R.id.tvName).text = "QQ"

        getCachedView(R.id.btnWeibo).findViewById<TextView>(R.id.tvName).text = "微博"

        getCachedView(R.id.btnPassword).findViewById<TextView>(R.id.tvName).text = "修改密码"
    }

    override fun showWeixinUnbound() {
        getCachedView(R.id.btnWeixin).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_weixin_unbind_icon)
    }

    /**
     * A null or empty number shows the bind-mobile prompt; any other value is shown after passing
     * through MobileMasker.mask.
     */
    override fun showMobile(mobile: String?) {
        if (mobile.isNullOrEmpty()) {
            getCachedView(R.id.btnMobile).findViewById<TextView>(R.id.tvInfo).text = "绑定手机号"
        } else {
            getCachedView(R.id.btnMobile).findViewById<TextView>(R.id.tvInfo).text = MobileMasker.mask(mobile)
        }
    }

    override fun showWeiboUnbound() {
        getCachedView(R.id.btnWeibo).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_weibo_unbind_icon)
    }

    override fun showWeiboBound() {
        getCachedView(R.id.btnWeibo).findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.drawable.user_account_weibo_icon)
    }

    /**
     * The QQ, Weibo and Weixin listeners read the presenter's current user on tap, so that user
     * must already be loaded by then.
     */
    override fun registerEvent() {
        getCachedView(R.id.ivToolbarBack).setOnClickListener(BackClickListener(this))
        getCachedView(R.id.btnMobile).setOnClickListener(MobileClickListener(this))
        getCachedView(R.id.btnWeixin).setOnClickListener(WeixinClickListener(this))
        getCachedView(R.id.btnQQ).setOnClickListener(QqClickListener(this))
        getCachedView(R.id.btnWeibo).setOnClickListener(WeiboClickListener(this))
        getCachedView(R.id.btnPassword).setOnClickListener(AccountEntryClickListener(this))
    }

    override fun unregisterEvent() {

    }

    /**
     * Maps a view id to the view found for it, so each id is looked up with findViewById at most
     * once per activity instance.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * getOrPut calls findViewById only when the id is not cached yet, and later calls return the
     * stored view. Example: initView and registerEvent both ask for btnQQ, and only the first
     * request triggers a lookup.
     */
    private fun getCachedView(id: Int): View {
        return viewCache.getOrPut(id, { findViewById(id) })
    }
}
