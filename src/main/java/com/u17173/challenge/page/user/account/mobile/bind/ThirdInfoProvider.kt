/*
 * Reads the "third_info" Parcelable from the hosting activity's intent, and returns null when the
 * extra is absent.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.ThirdInfo

internal class ThirdInfoProvider(private val presenter: MobileBindPresenter) : () -> ThirdInfo? {

    override fun invoke(): ThirdInfo? {
        val intent = presenter.view.activity.intent
        return intent.getParcelableExtra("third_info")
    }
}
