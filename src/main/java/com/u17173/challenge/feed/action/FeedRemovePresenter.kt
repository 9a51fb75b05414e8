/*
 * Confirms and carries out feed deletion for a view. After register, the bus delivers
 * feed_detail_remove_feed events on the main thread to removeFeed, which shows a confirmation
 * dialog. The dialog's OK listener calls removeFeedById and then closes the dialog. The delete
 * request is bound to the view's autoDispose scope, and its outcome goes to
 * RemoveFeedSuccessConsumer or RemoveFeedErrorConsumer. Call unregister when the view is torn
 * down.
 */
package com.u17173.challenge.feed.action

import android.app.Dialog
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.R
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.component.dialog.ConfirmDialog
import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.page.feeddetail.model.FeedDetailState

/**
 * @description 删除动态Presenter
 */
class FeedRemovePresenter (private val mView: SmartView) {

    /**
     * Resolved on first use, so constructing the presenter does not touch DataManager.
     */
    private val dataService: DataService by lazy { DataManager.getInstance().dataService }

    fun register() {
        SmartBus.get().register(this)
    }

    fun unregister() {
        // Any exception from unregistering is reported to the crash reporter and swallowed, so it
        // does not propagate to the caller.
        try {
            SmartBus.get().unregister(this)
        } catch (e: Exception) {
            ErrorReporter.getCrashReporter().report(e)
        }
    }

    /**
     * 删除动态
     */
    @Subscribe(tags = [Tag("feed_detail_remove_feed")], thread = EventThread.MAIN_THREAD)
    fun removeFeed(popupWindowModel: FeedDetailState) {
        val dialog: ConfirmDialog = ConfirmDialog.newInstance(
            R.string.dialog_remove_feed,
            R.string.dialog_confirm_yes,
            R.string.dialog_cancel_no
        )
        dialog.setOkListener(RemoveFeedConfirmListener(this, popupWindowModel))
        DialogShowHelper.showDialogSafely(dialog)
    }

    private fun removeFeedById(feedId: String?) {
        // A null id sends no request, but the dialog still closes.
        if (feedId != null) {
            dataService.removeFeed(feedId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(RemoveFeedSuccessConsumer(this, feedId), RemoveFeedErrorConsumer)
        }
    }

    /**
     * 确认删除后执行删除并关闭对话框
     */
    private class RemoveFeedConfirmListener constructor(private val owner: FeedRemovePresenter, private val popupModel: FeedDetailState) : ConfirmDialog.ConfirmOkListener {
        override fun onOk(dialog: Dialog) {
            owner.removeFeedById(popupModel.title)
            // The dialog is dismissed as soon as the request starts, not when it completes.
            dialog.dismiss()
        }

    }
}
