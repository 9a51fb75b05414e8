/*
 * Sends moderation requests for the operation dialog. Each action calls one UserService method
 * with the user id, applies SmartTransformer's schedulers, and subscribes a success consumer built
 * from this presenter and the id, plus a matching error consumer object. getView exposes the view
 * to anyone holding this presenter.
 */
package com.u17173.challenge.page.user.checkin

import android.annotation.SuppressLint
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.UserService

class OperationDialogPresenter(private val mView: OperationDialogContract.OperationDialogView, private val userService: UserService) : OperationDialogContract.Presenter {

    fun getView() = mView

    override fun start() {
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun unspeak(userId: String) {
        // unspeak sends the id through allowUserSpeech.
        userService.allowUserSpeech(userId)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(SpeakUserSuccessConsumer(this, userId), SpeakErrorConsumer)
    }

    @SuppressLint("CheckResult")
    override fun unban(userId: String) {
        userService.unbanUser(userId)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(UnbanUserSuccessConsumer(this, userId), UnbanErrorConsumer)
    }

    @SuppressLint("CheckResult")
    override fun ban(userId: String) {
        userService.banUser(userId)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(BanUserSuccessConsumer(this, userId), BanErrorConsumer)
    }
}
