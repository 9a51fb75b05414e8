/*
 * Function object that builds a new tab navigator adapter, as an inner instance of the activity,
 * on each call.
 */
package com.u17173.challenge.page.circle.home

internal class CirclePagerAdapterProvider(private val activity: CircleHomeActivity) : () -> CircleHomeActivity.TabNavigatorAdapter {
    override fun invoke(): CircleHomeActivity.TabNavigatorAdapter {
        return activity.TabNavigatorAdapter()
    }
}
