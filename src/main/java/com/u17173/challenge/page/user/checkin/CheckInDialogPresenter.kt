/*
 * Claims mission rewards for the check-in dialog: repairCheckIn sends a mission id to UserService,
 * shows a toast with the outcome and closes the view. Requests pass through
 * SmartTransformer.applySchedulers and are bound with the view's disposeOnDestroy.
 */
package com.u17173.challenge.page.user.checkin

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.UserService
import com.u17173.challenge.log.ErrorLogger

class CheckInDialogPresenter(private val mView: CheckInDialogContract.CheckInDialogView, private val userService: UserService) :
        CheckInDialogContract.Presenter {

    override fun start() {
    }

    private fun loadCheckInInfo() {
        userService.getCheckInInfo()
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({

                }, {
                    ErrorLogger.log(it)
                })
    }

    override fun repairCheckIn(missId: String) {
        userService.receiveMissionAwards(missId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    // A status of 0 shows a fixed success toast; any other status shows the
                    // response's msg, and shows no toast when msg is null.
                    if (it.status == 0) {
                        ToastHelper.show("领取奖励成功")
                    } else {
                        it.msg?.let {
                            ToastHelper.show(it)
                        }
                    }
                    // The dialog is dismissed on both the success path and the error path, so it
                    // does not stay open after the request ends.
                    mView.dismiss()
                }, {
                    // The error path dismisses the dialog before it logs the error.
                    mView.dismiss()
                    ErrorLogger.log(it)
                })
    }
}
