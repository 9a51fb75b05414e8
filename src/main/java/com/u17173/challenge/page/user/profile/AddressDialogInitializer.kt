/*
 * Builds the address dialog, preselecting the session user's saved province and city ids; with no
 * user or no address, each id becomes an empty string.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.profile.address.ModifyAddressDialogFragment

internal object AddressDialogInitializer : Function0<ModifyAddressDialogFragment> {
    override fun invoke(): ModifyAddressDialogFragment {
        val user = UserSession.getUser()
        val addressInfo = user?.address
        val provinceId = addressInfo?.provinceId ?: ""
        val cityId = addressInfo?.cityId ?: ""
        return ModifyAddressDialogFragment.newInstance(provinceId, cityId)
    }
}
