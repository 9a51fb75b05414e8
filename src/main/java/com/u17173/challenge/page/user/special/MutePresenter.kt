/*
 * Drives a multi-step mute flow through dialogs on the currently resumed activity.
 * showReasonPicker records the target user and offers the preset reasons. The custom-reason dialog
 * stores a typed reason and opens the duration dialog. requestMute then sends userId, reasonType,
 * reason and durationHours together. These fields carry state between the steps, so each must be
 * set before requestMute runs; subclasses supply onMuted.
 */
package com.u17173.challenge.page.user.special

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.ext.DialogUtils
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi

/**
 * 先弹出固定禁言原因，可弹出自定义原因输入窗口；点击确定，则弹出禁言时长弹窗，再提交禁言请求
 */
abstract class MutePresenter(
    private val userService: UserApi = DataManager.getInstance().userService
) {

    /**
     * Shared between the dialog steps. showReasonPicker replaces only userId, so reason,
     * reasonType and durationHours keep their values from an earlier mute until they are
     * reassigned.
     */
    internal var durationHours: Int = 0

    internal var reason: String? = null

    internal var reasonType: Int? = null

    internal var userId: String = ""

    // 可选的禁言原因
    internal val reasons: Array<String> by lazy(UnspeakReasons)

    /**
     * 弹出禁言原因窗口
     */
    fun showReasonPicker(userId: String) {
        this.userId = userId

        // With no resumed activity the picker is not shown, but userId has already been replaced.
        val activity = Smart.getApp().currentResumedActivity ?: return
        val dialog = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setTitle("请选择禁言原因")
            .setSingleChoiceItems(reasons, -1, ReasonClickListener(this))
            .create()
        DialogUtils.show(dialog)
    }

    /**
     * 禁言接口请求
     */
    @SuppressLint("CheckResult")
    internal fun requestMute() {
        // Sends the stored fields as they are; reasonType and reason may still be null.
        userService.muteUser(userId, reasonType, reason, durationHours)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(ReloadConsumer(this), LogErrorConsumer)
    }

    /**
     * 弹出禁言时长窗口
     */
    internal fun showMuteDurationDialog() {
        val activity = Smart.getApp().currentResumedActivity ?: return
        val durationInput = EditText(activity)
        // Limits the keyboard to digits for the hour count named in the title.
        durationInput.inputType = InputType.TYPE_CLASS_NUMBER
        val dialog = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setView(durationInput)
            .setTitle("输入禁言时间(小时)")
            .setNegativeButton("取消", ConfirmClickListener(durationInput, this))
            .setPositiveButton("确定", DurationClickListener(durationInput, this))
            .create()
        DialogUtils.show(dialog)
    }

    /**
     * 弹出自定义原因输入窗口
     */
    internal fun showReasonDialog() {
        val activity = Smart.getApp().currentResumedActivity ?: return
        val reasonInput = EditText(activity)
        val dialog = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setView(reasonInput)
            .setTitle("请输入禁言原因")
            .setNegativeButton("取消", CancelReasonListener(reasonInput, this))
            .setPositiveButton("确定", ConfirmReasonListener(reasonInput, this))
            .create()
        DialogUtils.show(dialog)
    }

    internal fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token tells the input method which window's keyboard to hide; flag 0
        // asks for no special behaviour.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    abstract fun onMuted(userId: String)
}
