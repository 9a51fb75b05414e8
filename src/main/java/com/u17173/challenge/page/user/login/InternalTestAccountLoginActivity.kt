/*
 * Login screen that switches between account-and-password and mobile-and-SMS-code modes, then
 * passes the validated input to a presenter built by buildLoginPresenter. The mobileLoginMode flag
 * links the views to the logic: the two mode icons flip the layout and set the flag, and the login
 * button reads it to choose which fields to validate and which presenter call to make. A single
 * lazily created LoginMobileCaptcha is shared by the code-fetch button and the captcha check. A
 * keyboard watcher is registered in registerEvent and released in unregisterEvent, and while
 * registered it shifts flContainer upward so the login button stays above the keyboard.
 */
package com.u17173.challenge.page.user.login

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.SmartActivity
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.evnolin.android.component.passport.data.PassportDataManager
import com.gyf.barlibrary.ImmersionBar
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.ui.SoftKeyboardWatcher
import com.u17173.challenge.base.view.LinkTouchListener
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.ClearTextBinder
import com.u17173.challenge.util.ScreenUtil
import com.u17173.passport.controller.captcha.mobile.LoginMobileCaptcha
import com.u17173.passport.controller.validator.InputValidator

import kotlinx.android.synthetic.main.user_internal_test_account_login.*

import java.util.ArrayList

import kotlin.math.abs

class InternalTestAccountLoginActivity : SmartActivity<LoginContract.Presenter>(), LoginContract.LoginView {
    /**
     * Set to true only by the ivMobile click and to false only by showAccountLoginLayout, so it
     * always matches the last mode chosen.
     */
    private var mobileLoginMode = false

    /**
     * The same instance must serve MobileCaptchaButton, which sends the code, and the login check,
     * which reads codeHash from it.
     */
    private val mSmsSender by lazy {
        LoginMobileCaptcha()
    }

    private val mKeyBoardHelper by lazy {
        SoftKeyboardWatcher(window)
    }

    override fun createPresenter(): LoginContract.Presenter {
        return buildLoginPresenter()
    }

    override fun getChildViews(): List<SmartChildView<SmartPresenter>> {
        // Holds exactly one child view. The cast is unchecked and only satisfies the declared
        // SmartPresenter type.
        val list = ArrayList<SmartChildView<SmartPresenter>>(1)
        @Suppress("UNCHECKED_CAST")
        list.add(ThirdLoginChildView(this) as SmartChildView<SmartPresenter>)
        return list
    }

    override fun getLayoutId(): Int = R.layout.user_internal_test_account_login

    override fun initView() {
        // 账号头部背景图
        val dm = resources.displayMetrics
        // Keeps the header at a 1080:512 width-to-height ratio. For example, a 720 px wide screen
        // gives 720 / 1080 × 512 = 341.3, which truncates to 341 px.
        ivHeader.layoutParams.height = (dm.widthPixels / 1080f * 512).toInt()

        // 用户协议
        val spanStr = SpannableStringBuilder(ResourceHelper.getString(R.string.user_login_agreement)).apply {
            // Characters from index 8 to the end are colored and made clickable, and the first 8
            // keep the default style.
            setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.base_color_accent)), 8, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(UserAgreementSpan(), 8, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tvUserAgreement.text = spanStr
        tvUserAgreement.setOnTouchListener(LinkTouchListener.getInstance())

        // 指定输入类型为账号时展示账号登录
        if (intent.getIntExtra("login_input_type", 0) == 1) {
            showAccountLoginLayout()
        }
    }

    override fun registerEvent() {
        // 沉浸式
        ImmersionBar.with(this).init()

        // 展示账号登录布局
        ivAccount.setOnClickListener {
            EventTracker.trackClick(it)
            showAccountLoginLayout()

            // 只要点击就无条件请求焦点
            etAccount.requestFocus()
        }
        // 账户删除文字
        ClearTextBinder(etAccount, ivAccountClean)
        // 密码删除文字
        ClearTextBinder(etPassword, ivPasswordClean)

        // 展示手机号登录布局
        ivMobile.setOnClickListener {
            EventTracker.trackClick(it)
            llMobile.visibility = View.VISIBLE
            llAccount.visibility = View.GONE

            ivMobile.visibility = View.GONE
            ivAccount.visibility = View.VISIBLE
            mobileLoginMode = true

            tvTitle.text = "手机号登录"
            tvHint.visibility = View.VISIBLE
        }
        // 手机号删除文字
        ClearTextBinder(etMobile, ivMobileClean)

        // 登录按钮
        btnLogin.setOnClickListener {
            EventTracker.trackClick(it)
            // The validators throw IllegalArgumentException on bad input, and the catch below
            // swallows it, so invalid input never reaches the presenter.
            try {
                if (mobileLoginMode) {
                    val mobile = InputValidator.validateMobile(etMobile)
                    // The captcha is checked against the hash held by the shared sender, so it
                    // only passes after a code has been fetched through it.
                    val captcha = InputValidator.validateCaptcha(etCaptcha, mSmsSender.codeHash)
                    (presenter as LoginContract.Presenter?)?.loginByMobile(mobile, captcha)
                } else {
                    val account = InputValidator.validateAccount(etAccount)
                    val password = InputValidator.validatePassword(etPassword)
                    (presenter as LoginContract.Presenter?)?.loginByAccount(account, password)
                }
            } catch (e: IllegalArgumentException) {
                // 参数错误, 拦截掉
            }
        }

        // 获取验证码
        MobileCaptchaButton(this, tvFetchCaptcha, mSmsSender, etMobile)

        // 返回
        ivToolbarBack.setOnClickListener {
            EventTracker.trackClick(it)
            finish()
        }

        // 自适应调整
        mKeyBoardHelper.register()
        mKeyBoardHelper.setListener(object : SoftKeyboardWatcher.KeyboardListener {
            override fun onShown(keyboardHeight: Int) {
                // Example: screen height 1920 with an 800 px keyboard gives displayHeight 1120. If
                // the button bottom is 1300, offset is 180 and the top margin becomes -180. The
                // margin is only replaced when the current shift is smaller, so repeated calls
                // never move the layout back down.
                val btnBottom = (btnLogin.y + btnLogin.height).toInt()
                val container = flContainer.layoutParams as ViewGroup.MarginLayoutParams
                val displayHeight = ScreenUtil.getScreenSize(this@InternalTestAccountLoginActivity)[1] - keyboardHeight
                val offset = btnBottom - displayHeight
                if (offset > 0) {
                    if (abs(container.topMargin) < offset) {
                        container.topMargin = -offset
                    }
                    flContainer.requestLayout()
                }
            }

            override fun onHidden() {
                val container = flContainer.layoutParams as ViewGroup.MarginLayoutParams
                // Undoes only an upward shift from onShown, and skips the relayout when there is
                // nothing to reset.
                if (container.topMargin < 0) {
                    container.topMargin = 0
                    flContainer.requestLayout()
                }
            }
        })
    }

    /**
     * Mirrors registerEvent so the bar and the watcher are released together.
     */
    override fun unregisterEvent() {
        ImmersionBar.with(this).destroy()
        mKeyBoardHelper.unregister()
    }

    override fun hideKeyboard() {
        // Relies on the watcher's state, so nothing happens if it did not see the keyboard open.
        if (mKeyBoardHelper.isKeyboardShown) {
            val im = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

    fun buildLoginPresenter(): LoginContract.Presenter {
        return InternalTestAccountLoginPresenter(
            this as LoginContract.LoginView,
            PassportDataManager.getInstance().passportService
        )
    }

    /**
     * Reverse of the ivMobile click handler. INVISIBLE keeps tvHint's space, so the layout does
     * not jump between modes.
     */
    private fun showAccountLoginLayout() {
        llMobile.visibility = View.GONE
        llAccount.visibility = View.VISIBLE
        ivMobile.visibility = View.VISIBLE
        ivAccount.visibility = View.GONE
        mobileLoginMode = false
        tvTitle.text = "17173账号登录"
        tvHint.visibility = View.INVISIBLE
    }

    class UserAgreementSpan : ClickableSpan() {
      /**
       * Tapping the agreement text opens the privacy route.
       */
      override fun onClick(widget: View) {
        AppRouter.PrivacyRouter.open()
      }

      /**
       * super is not called, so the default link underline and link color are not applied, and
       * only the accent color is set.
       */
      override fun updateDrawState(ds: TextPaint) {
        // 文字的颜色
        ds.color = ResourceHelper.getColor(R.color.base_color_accent)
      }
    }
}
