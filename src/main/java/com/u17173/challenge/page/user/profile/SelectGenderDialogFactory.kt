/*
 * A function object that returns SelectGenderDialogFragment.newInstance() on each invocation.
 * Being a stateless object, it can be passed around freely.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.page.user.profile.gender.SelectGenderDialogFragment

internal object SelectGenderDialogFactory : () -> SelectGenderDialogFragment {
    override fun invoke(): SelectGenderDialogFragment {
        return SelectGenderDialogFragment.newInstance()
    }
}
