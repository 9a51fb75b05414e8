/*
 * Login screen that offers two input modes, mobile number with SMS captcha and account with
 * password. It starts in mobile mode unless the launching intent asks for account mode. initView
 * prepares static content. registerEvent attaches listener objects that receive this activity and
 * read its internal members, such as isMobileMode and mSmsSender. The keyboard watcher is
 * registered in registerEvent and unregistered in unregisterEvent, and hideKeyboard asks it
 * whether the keyboard is shown. Third-party login buttons come from a single ThirdLoginChildView
 * child.
 */
package com.u17173.challenge.page.user.login

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.SmartActivity
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.evnolin.android.component.passport.data.PassportDataManager
import com.u17173.challenge.R
import com.u17173.challenge.base.input.InputLimiter
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.ui.SoftKeyboardWatcher
import com.u17173.challenge.base.view.LinkTouchListener
import com.u17173.challenge.util.ClearTextBinder
import com.u17173.passport.controller.captcha.mobile.LoginMobileCaptcha

import kotlinx.android.synthetic.main.user_activity_login.*

@Route(path = "/page/user/login")
class LoginActivity : SmartActivity<LoginContract.Presenter>(), LoginContract.LoginView {

    // Starts true. In the code shown, only showAccountLogin sets it to false, and nothing switches
    // it back.
    internal var isMobileMode = true

    // Built on first access, which happens when registerEvent passes it to MobileCaptchaButton.
    internal val mSmsSender: LoginMobileCaptcha by lazy(SenderFactory.instance)

    // The lazy initializer needs the activity. The instance is created when registerEvent first
    // calls register().
    private val mKeyBoardHelper: SoftKeyboardWatcher by lazy(WindowHelperFactory(this@LoginActivity))

    override fun getLayoutId(): Int = R.layout.user_activity_login

    override fun createPresenter(): LoginContract.Presenter =
            LoginPresenter(this, PassportDataManager.getInstance().passportService)

    override fun initView() {

        // 根据屏幕尺寸设置头部图片高度，并保持宽高比
        val metrics = resources.displayMetrics
        // Scales the header to the screen width with a fixed 1080:512 ratio. For example, a 720 px
        // wide screen gives 720 / 1080 × 512 = 341.3, which truncates to 341 px.
        ivHeader.layoutParams.height = (metrics.widthPixels / 1080f * 512).toInt()

        // 用户协议设置不同的颜色
        val agreement = SpannableStringBuilder(ResourceHelper.getString(R.string.user_login_agreement))
        // The colour and the clickable span both cover index 8 to the end. The string must be at
        // least 8 characters long, or setSpan throws.
        agreement.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.base_color_accent)), 8, agreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        agreement.setSpan(ProtocolClickableSpan(), 8, agreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvUserAgreement.text = agreement
        tvUserAgreement.setOnTouchListener(LinkTouchListener.getInstance())

        // 使用输入模式
        if (intent.getIntExtra("login_input_type", 0) == 1) {
            showAccountLogin()
        }

        // 限制输入框输入长度
        InputLimiter.limitLength(etMobile, 13)
        // Both fields get the same 13-character cap.
        InputLimiter.limitLength(etCaptcha, 13)
    }

    override fun registerEvent() {

        // 切换到账号登录
        ivAccount.setOnClickListener(AccountFocusClickListener(this))

        // 输入框清空按钮
        ClearTextBinder(etAccount, ivAccountClean)
        // The binders are not stored, so their constructors must do all the wiring.
        ClearTextBinder(etPassword, ivPasswordClean)
        ClearTextBinder(etMobile, ivMobileClean)

        // 切换到手机验证码登录
        ivMobile.setOnClickListener(MobileSwitchClickListener(this))

        // 点击登录
        btnLogin.setOnClickListener(LoginClickListener(this))

        // 获取验证码
        MobileCaptchaButton(this, tvFetchCaptcha, mSmsSender, etMobile)

        // 点击关闭页面
        ivToolbarBack.setOnClickListener(CloseClickListener(this))

        // 监听和处理键盘状态
        mKeyBoardHelper.register()
        // The listener is set after register(), on the same watcher instance that hideKeyboard
        // queries.
        mKeyBoardHelper.setListener(KeyboardLayoutAdjuster(this))

        tvForgetPwd.setOnClickListener(ForgotPasswordClickListener)

    }

    // The cast is needed because the child view's presenter type is narrower than SmartPresenter.
    // The list always holds exactly one child.
    @Suppress("UNCHECKED_CAST")
    override fun getChildViews(): List<SmartChildView<SmartPresenter>> =
            ArrayList<SmartChildView<SmartPresenter>>(1).apply {
                this.add(ThirdLoginChildView(this@LoginActivity) as SmartChildView<SmartPresenter>)
            }

    override fun unregisterEvent() {
        // Balances register() in registerEvent.
        mKeyBoardHelper.unregister()
    }

    /**
     * 显示账号登录模式
     */
    internal fun showAccountLogin() {
        // Hides the mobile form and shows the account form. It also swaps the toggle icons so
        // ivMobile offers the way back. INVISIBLE on tvHint keeps its layout space.
        llMobile.visibility = View.GONE
        llAccount.visibility = View.VISIBLE
        ivMobile.visibility = View.VISIBLE
        ivAccount.visibility = View.GONE
        isMobileMode = false
        tvTitle.text = "17173\u8d26\u53f7\u767b\u5f55"
        tvHint.visibility = View.INVISIBLE
    }

    override fun hideKeyboard() {
        if (mKeyBoardHelper.isKeyboardShown) {
            // Uses the decor view's token, so the keyboard closes whichever field has focus.
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

}
