/*
 * Handles deleting a post, comment or reply with a reason. showReasonChoiceDialog lists the preset
 * reasons. Picking one deletes right away, and picking the last entry opens a text dialog for a
 * typed reason. Both paths end in deleteWithType, which uses the type constant to pick the UserApi
 * removal call and subscribes to it through the shared scheduler transformer. On success a toast
 * is shown and the subclass's onDeleted gets the id. Failures are only logged. No dialog is shown
 * while no activity is resumed.
 */
package com.u17173.challenge.page.user.special

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.ext.DialogUtils
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi

/**
 * userService defaults to the shared DataManager user service; passing another UserApi changes
 * where removal requests are sent.
 */
abstract class DeleteDelegate(private val userService: UserApi = DataManager.getInstance().userService) {

    /**
     * Read from app resources on first use. The last entry acts as the custom-reason option, so
     * the order of the array matters.
     */
    private val delReasons by lazy { Smart.getApp().resources.getStringArray(R.array.user_special_delete_reason) }

    /**
     * Called after a removal request succeeds, with the same id that was passed to
     * showReasonChoiceDialog.
     */
    abstract fun onDeleted(id: String)

    /**
     * type should be one of the TYPE_ constants. Any other value still goes through the dialogs,
     * but deleteWithType then sends no request.
     */
    fun showReasonChoiceDialog(type: Int, id: String) {
        // 使用 activity 弹窗
        val activity = Smart.getApp().currentResumedActivity

        if (activity != null) {
            // A checked item of -1 means no reason is preselected.
            val dialog = AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setTitle("请选择删除原因")
                    .setSingleChoiceItems(delReasons, -1) { dialog, which ->
                        // the last reason lets the user type a custom one
                        if (which == delReasons.size - 1) {
                            showReasonInputDialog(type, id)
                        } else {
                            // For example, with four reasons, which 0 to 2 delete at once with
                            // that text, while which 3 opens the input dialog.
                            deleteWithType(type, id, delReasons[which])
                        }
                        // Runs in both branches, so the choice dialog closes even when the input
                        // dialog is opened.
                        dialog.dismiss()
                    }
                    .create()
            DialogUtils.show(dialog)
        }
    }

    private fun showReasonInputDialog(type: Int, id: String) {
        // 使用 activity 弹窗
        val activity = Smart.getApp().currentResumedActivity

        if (activity != null) {
            val editText = EditText(activity)
            val dialog = AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setView(editText)
                    .setTitle("请输入删除原因")
                    .setNegativeButton("取消") { dialog, _ ->
                        hideKeyboard(editText)
                        dialog.dismiss()
                    }
                    .setPositiveButton("确定") { dialog, _ ->
                        val reason = editText.text.toString()
                        // Only an empty string is rejected; a reason made only of spaces is kept
                        // and sent.
                        if (TextUtils.isEmpty(reason)) {
                            ToastHelper.show("删除原因不能为空")
                        } else {
                            deleteWithType(type, id, reason)
                            // hideKeyboard needs the EditText's window token, so it runs before
                            // the dialog is dismissed.
                            hideKeyboard(editText)
                            dialog.dismiss()
                        }
                    }
                    .create()
            DialogUtils.show(dialog)
        }
    }

    private fun deleteWithType(type: Int, id: String, reason: String) {
        // A type that matches no branch is silently ignored.
        when (type) {
            TYPE_POST -> deletePost(id, reason)
            TYPE_COMMENT -> deleteComment(id, reason)
            TYPE_REPLY -> deleteReply(id, reason)
        }
    }

    /**
     * All three removal methods work the same way. The request runs through applySchedulers.
     * Success shows a toast and calls onDeleted with the id, and an error is only logged, with no
     * message to the user.
     */
    private fun deletePost(postId: String, reason: String) {
        // 删除帖子
        userService.removePost(postId, reason)
                .compose(SmartTransformer.applySchedulers())
                .subscribe({
                    ToastHelper.show("该帖子，已删除")
                    onDeleted(postId)
                }, {
                    ErrorLogger.log(it)
                })
    }

    private fun deleteComment(commentId: String, reason: String) {
        // 删除评论
        userService.removeComment(commentId, reason)
                .compose(SmartTransformer.applySchedulers())
                .subscribe({
                    ToastHelper.show("该评论，已删除")
                    onDeleted(commentId)
                }, {
                    ErrorLogger.log(it)
                })
    }

    private fun deleteReply(replyId: String, reason: String) {
        // 删除回复
        userService.removeReply(replyId, reason)
                .compose(SmartTransformer.applySchedulers())
                .subscribe({
                    ToastHelper.show("该回复，已删除")
                    onDeleted(replyId)
                }, {
                    ErrorLogger.log(it)
                })
    }

    /**
     * Gets InputMethodManager from the view's own context; the flags value 0 asks for no extra
     * hide options.
     */
    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Type codes that callers pass to showReasonChoiceDialog and that deleteWithType dispatches
     * on.
     */
    companion object {
        const val TYPE_POST = 1
        const val TYPE_COMMENT = 2
        const val TYPE_REPLY = 3
    }
}
