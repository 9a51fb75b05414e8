/*
 * Enables the confirm button only while the typed captcha, hashed with DigestUtil, equals the hash
 * cached by the activity's SMS sender; the other two callbacks do nothing.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.evnolin.android.component.common.util.digest.DigestUtil
import kotlinx.android.synthetic.main.user_activity_mobile_modify.*

/**
 * 验证码监听器
 */
class CaptchaTextWatcher(
    private val activity: MobileModifyActivity
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // 缓存的验证码的哈希值
        val codeHash = activity.fetchSmsSender().codeHash

        // 如果为空，直接退出
        if (TextUtils.isEmpty(codeHash)) {
            activity.btnConfirm!!.isEnabled = false
            return
        }

        // 对比哈希值
        if (DigestUtil.digest(charSequence.toString()) != codeHash) {
            activity.btnConfirm!!.isEnabled = false
            return
        }
        activity.btnConfirm!!.isEnabled = true
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}
