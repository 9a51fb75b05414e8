/*
 * Shows a dialog anchored to the bottom of the screen where the user enters a link. The link is
 * trimmed, normalized and handed to the presenter for parsing, and a rotating indicator shows
 * while the presenter works. A URL can be prefilled through the arguments bundle. Text changes
 * toggle the clear icon and the Add button's state. The click listener classes call back into this
 * fragment for submit, clear and close, and onDismiss forwards to an optional DismissListener.
 */
package com.u17173.challenge.page.publish.create.component.link

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.fragment.app.FragmentManager

import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.util.UrlUtils

import kotlinx.android.synthetic.main.publish_add_link_dialog.*

/**
 * @desc: 添加链接的弹窗
 */

class AddLinkDialogFragment : SmartDialogFragment<AddLinkDialogContract.Presenter>(),
        AddLinkDialogContract.AddLinkView, TextWatcher {

    // Holds a single listener, which setDismissListener replaces; while it is null, a dismissal
    // notifies no one.
    private var dismissListener: DismissListener? = null

    companion object {
        // 预填充的链接 Url
        const val URL_KEY = "key_url"

        /**
         * The default empty URL makes fillUrlFromArguments skip prefilling; keeping it in the
         * arguments bundle lets it come back with the fragment when it is recreated.
         */
        fun newInstance(url: String = ""): AddLinkDialogFragment {
            val dialog = AddLinkDialogFragment()

            // 保存预填充的链接
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            dialog.arguments = bundle

            return dialog
        }

        /**
         * Lets the internal AddClickListener reach the private submitLink.
         */
        internal fun onSubmitClicked(fragment: AddLinkDialogFragment) {
            fragment.submitLink()
        }
    }

    override fun getLayoutId() = R.layout.publish_add_link_dialog

    override fun createPresenter(): AddLinkDialogContract.Presenter = AddLinkDialogPresenter(this)

    override fun registerEvent() {
        // Registered before prefilling so that setText in fillUrlFromArguments fires
        // afterTextChanged, which shows the clear icon and highlights Add for a prefilled URL.
        etLink.addTextChangedListener(this)

        // 检查是否有预填充的 Url
        fillUrlFromArguments()

        etLink.requestFocus()

        ivClose.setOnClickListener(CloseClickListener(this))

        tvAdd.setOnClickListener(AddClickListener(this))

        ivRemoveLink.setOnClickListener(ClearClickListener(this))
    }

    override fun unregisterEvent() {
    }

    override fun initView() {
        // 初始化时，清除按钮不显示
        ivRemoveLink.visibility = View.GONE

        // 初始化时，解析视图不显示
        llParsing.visibility = View.GONE
    }

    /**
     * 开始解析 Url
     */
    private fun submitLink() {
        // 过滤空格
        val text = etLink.text.toString().trim()
        // 检查链接是否为空
        if (TextUtils.isEmpty(text)) {
            // Whitespace-only input such as "   " trims to empty and stops here, even though
            // afterTextChanged enabled Add for it.
            ToastHelper.show(ResourceHelper.getString(R.string.publish_add_link_empty_link))
            return
        }

        // 过滤补充 http 语义
        val url = UrlUtils.instance.normalizeUrl(text)

        // 检查链接格式是否正确
        if (TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty also covers a null result from normalizeUrl, so the let block
            // below always runs once this check passes.
            ToastHelper.show(ResourceHelper.getString(R.string.publish_add_link_format_error))
            return
        }

        // 开始解析链接
        url?.let {
            presenter?.parseLink(url)

            // The parsing view stays visible until a consumer dismisses the whole dialog.
            llParsing.visibility = View.VISIBLE
            startParsingAnimation()
        }
        // url == null 情况已处理
    }

    /**
     * 开始解析时动画，环形旋转
     */
    private fun startParsingAnimation() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_image_rotate)
        // A linear interpolator keeps the rotation speed constant, with no easing in or out.
        anim.interpolator = LinearInterpolator()
        ivParsingIcon.animation = anim
    }

    /**
     * 检查是否需要填充预先给定的 url 至输入框
     */
    private fun fillUrlFromArguments() {
        // Arguments may be null; a missing key and the default empty string both leave the input
        // untouched.
        val url = arguments?.getString(URL_KEY)
        if (TextUtils.isEmpty(url)) {
            return
        }

        etLink.setText(url)
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Checks the raw, untrimmed text, so even a single space enables Add and shows the clear
        // icon; emptying the field reverses both.
        if (TextUtils.isEmpty(etLink.text.toString())) {
            ivRemoveLink.visibility = View.GONE
            tvAdd.setTextColor(ResourceHelper.getColor(R.color.publish_add_link_normal_text_color))
            tvAdd.isClickable = false
        } else {
            ivRemoveLink.visibility = View.VISIBLE
            tvAdd.setTextColor(ResourceHelper.getColor(R.color.publish_add_link_light_text_color))
            tvAdd.isClickable = true
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // commitAllowingStateLoss avoids an exception if the host's state was already saved, but
        // the transaction can then be lost and the dialog never shown.
        fragmentManager.beginTransaction().add(this, "achieveDialog").commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets up the window with no title, dismissal on outside touch and a transparent
        // background, anchored to the bottom at full width with a fixed height from dimensions.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(activity?.layoutInflater?.inflate(R.layout.publish_add_link_dialog, null))
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = window?.attributes
        wl?.gravity = Gravity.BOTTOM
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        wl?.height = ResourceHelper.getDimension(R.dimen.publish_add_link_dialog_height).toInt()
        window?.let {
            window.attributes = wl
            //设置窗口动画
            window.attributes.windowAnimations = R.style.ReplyDialogAnim
            //关键代码,设置键盘弹出框的模式，因为和底部导航会有冲突
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path, including the close button, outside touches and
        // dismissDialog after parsing.
        dismissListener?.onDismiss()
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    interface DismissListener {
        fun onDismiss()
    }
}
