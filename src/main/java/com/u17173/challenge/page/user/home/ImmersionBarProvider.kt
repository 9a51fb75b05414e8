/*
 * Each invoke returns ImmersionBar.with for the container activity held by this provider.
 */
package com.u17173.challenge.page.user.home

import com.gyf.immersionbar.ImmersionBar

internal class ImmersionBarProvider(
    private val activity: UserHomeContainerActivity
) : () -> ImmersionBar {
    override fun invoke(): ImmersionBar {
        return ImmersionBar.with(activity)
    }
}
