/*
 * Returns the "user_id" string extra from the detail activity's intent, falling back to an empty
 * string when absent.
 */
package com.u17173.challenge.page.user.achievement.detail

internal class UserIdExtraProvider(private val presenter: AchieveDetailPresenter) :
    () -> String {
    override fun invoke(): String {
        return presenter.mView.activity.intent.getStringExtra("user_id") ?: ""
    }
}
