/*
 * Supplies the tab titles from a string array resource of the activity, reading the array again
 * each time it is invoked.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.challenge.R

internal class CircleTabNamesProvider(private val activity: CircleHomeActivity) : () -> Array<String> {
    override fun invoke(): Array<String> {
        return activity.resources.getStringArray(R.array.circle_home_tab_names_enable_live)
    }
}
