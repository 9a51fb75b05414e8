/*
 * Presenter for the dialog whose start does nothing; it only keeps the view reference.
 */
package com.u17173.challenge.page.user.achievement.dialog

class AchieveDialogPresenter(private val mView: AchieveDialogContract.AchieveDialogView) :
    AchieveDialogContract.Presenter {
    override fun start() {
    }
}
