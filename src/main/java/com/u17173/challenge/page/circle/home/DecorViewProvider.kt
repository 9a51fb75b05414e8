/*
 * Builds a new toolbar controller bound to the activity window's decor view each time it is
 * invoked.
 */
package com.u17173.challenge.page.circle.home

internal class DecorViewProvider(private val activity: CircleHomeActivity) : () -> CircleHomeToolbarController {
    override fun invoke(): CircleHomeToolbarController {
        return CircleHomeToolbarController(activity.window.decorView)
    }
}
