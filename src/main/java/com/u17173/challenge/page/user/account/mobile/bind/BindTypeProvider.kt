/*
 * Supplies the bind type from the hosting activity's intent each time it is invoked.
 */
package com.u17173.challenge.page.user.account.mobile.bind

internal class BindTypeProvider(private val presenter: MobileBindPresenter) : () -> Int {

    override fun invoke(): Int {
        return type
    }

    private val type: Int
        get() {
            val intent = presenter.view.activity.intent
            // Falls back to 2 when the intent has no "type" extra.
            return intent.getIntExtra("type", 2)
        }
}
