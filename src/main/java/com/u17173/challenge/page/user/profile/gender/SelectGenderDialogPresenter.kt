/*
 * Keeps the gender dialog view it was built with. start does nothing, because the dialog's choices
 * are handled by click listeners rather than here.
 */
package com.u17173.challenge.page.user.profile.gender

class SelectGenderDialogPresenter(mView: SelectGenderDialogContract.SelectGenderView) : SelectGenderDialogContract.Presenter {
    private val view: SelectGenderDialogContract.SelectGenderView

    init {
        this.view = mView
    }

    override fun start() {

    }
}
