/*
 * Supplies a new SelectGenderDialogFragment from newInstance() each time it is invoked.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.page.user.profile.gender.SelectGenderDialogFragment

object GenderDialogFactory : () -> SelectGenderDialogFragment {
    override fun invoke(): SelectGenderDialogFragment {
        return SelectGenderDialogFragment.newInstance()
    }
}
