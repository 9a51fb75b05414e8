/*
 * Follows and unfollows users through the user API, posting each result as an event on the
 * app-wide bus and showing a toast when a request fails. followUser records a click, tagged with
 * the resumed activity's class name, before it calls the API. Unfollowing goes through
 * showUnfollowDialog, whose confirm button calls the private unfollowUser. Both requests share the
 * same scheduler transformer and one lazily created instance.
 */
package com.u17173.challenge.feed.action

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.base.dialog.showDialog
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.UserFollowStatus

/**
 * The constructor is private, so the lazy companion instance is the only way in; the default
 * argument takes the user service from DataManager once, at creation.
 */
class FollowAction private constructor(private val userService: UserApi = DataManager.getInstance().userService) {
    
    @SuppressLint("CheckResult")
    fun followUser(userId: String?) {
        if (userId == null) return
        
        val activity: Activity? = Smart.getApp().currentResumedActivity
        // When no activity is resumed, the page value becomes an empty string and the event is
        // still tracked.
        SmartTracker.getInstance().trackClick("关注用户按钮", mapOf("page" to (activity?.javaClass?.name.orEmpty())))
        
        // On success the returned UserFollowStatus is posted under user_follow_success for
        // listeners on the bus.
        userService.followUser(userId)
            .compose(SmartTransformer.applySchedulers<UserFollowStatus>())
            .subscribe({ SmartBus.get().post("user_follow_success", it) },
                {
                    ErrorLogger.log(it)
                    ToastHelper.show("关注失败")
                })
    }
    
    @SuppressLint("CheckResult")
    private fun unfollowUser(userId: String?) {
        if (userId == null) return
        userService.unfollowUser(userId)
            .compose(SmartTransformer.applySchedulers<UserFollowStatus>())
            .subscribe({ SmartBus.get().post("user_unfollow_success", it) },
                {
                    ErrorLogger.log(it)
                    ToastHelper.show("取消关注失败")
                })
    }
    
    fun showUnfollowDialog(userId: String?) {
        if (userId == null) return
        // With no resumed activity there is nothing to attach the dialog to, so the method returns
        // and no request is sent.
        val activity = Smart.getApp().currentResumedActivity ?: return
        // Only the positive button sends the unfollow request; the negative button, and a tap
        // outside since the dialog is cancelable, just close it.
        val dialog = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setMessage("确定不再关注TA？")
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("确定") { dialog, _ ->
                unfollowUser(userId)
                dialog.dismiss()
            }
            .create()
        dialog.showDialog()
    }
    
    companion object {
        
        /**
         * by lazy defaults to synchronized mode, so one instance is built even if several threads
         * reach it first.
         */
        val instance: FollowAction by lazy { FollowAction() }
    }
}
