/*
 * The third-party login section hosted inside a parent view. It creates its own presenter and
 * finds the three platform icons in the content view. Each icon is wired to a click listener that
 * calls the presenter, and a progress dialog serves as the loading state.
 */
package com.u17173.challenge.page.user.login

import android.app.ProgressDialog
import android.view.View
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.u17173.challenge.R

class ThirdLoginChildView(
    parentView: SmartView
) : SmartChildView<ThirdLoginChildContract.Presenter>(parentView), ThirdLoginChildContract.View {
    /**
     * Nullable because initView uses safe calls; an icon missing from the content view stays null,
     * and registerEvent then attaches no listener to it.
     */
    private var weixinButton: View? = null
    private var qqButton: View? = null
    private var weiboButton: View? = null

    /**
     * Created lazily on first show, so the activity is only needed once loading is shown. The
     * indeterminate flag shows ongoing activity rather than a progress value.
     */
    private val mProgressBar by lazy {
        ProgressDialog(activity).apply {
            setMessage("登录处理中...")
            isIndeterminate = true
        }
    }

    override fun createPresenter(): ThirdLoginChildContract.Presenter? {
        return ThirdLoginChildPresenter(this)
    }

    override fun initView(contentView: View?) {
        weixinButton = contentView?.findViewById(R.id.iconWeixin)
        qqButton = contentView?.findViewById(R.id.iconQq)
        weiboButton = contentView?.findViewById(R.id.iconWeibo)
    }

    override fun registerEvent() {
        weixinButton?.setOnClickListener(WeixinLoginClickListener(this))
        qqButton?.setOnClickListener(QqLoginClickListener(this))
        weiboButton?.setOnClickListener(WeiboLoginClickListener(this))
    }

    override fun unregisterEvent() {
    }

    override fun showLoginLoading() {
        mProgressBar.show()
    }

    override fun dismissLoading() {
        mProgressBar.dismiss()
    }

}
