/*
 * Returns the ImmersionBar instance for the activity each time it is invoked.
 */
package com.u17173.challenge.page.publish.create

import com.gyf.immersionbar.ImmersionBar

internal class ImmersionBarProvider(val activity: PublishCreateActivity) : () -> ImmersionBar {
    override fun invoke(): ImmersionBar = ImmersionBar.with(activity)
}
