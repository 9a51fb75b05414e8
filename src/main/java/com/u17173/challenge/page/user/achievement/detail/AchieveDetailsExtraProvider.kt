/*
 * Supplies the achievement list from the detail activity's intent extra "achieve_details", or an
 * empty list when that extra is absent.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.data.viewmodel.AchieveVm

internal class AchieveDetailsExtraProvider(private val presenter: AchieveDetailPresenter) :
    () -> ArrayList<AchieveVm> {
    override fun invoke(): ArrayList<AchieveVm> {
        return presenter.mView.activity.intent.getParcelableArrayListExtra("achieve_details") ?: arrayListOf()
    }
}
