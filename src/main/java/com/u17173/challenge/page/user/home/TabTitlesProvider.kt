/*
 * Each invoke reads the user_home_tab string array from the fragment's resources and returns it as
 * a list.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.R

internal class TabTitlesProvider(private val fragment: UserHomeFragment) :
    () -> List<String> {
    override fun invoke(): List<String> {
        return fragment.resources.getStringArray(R.array.user_home_tab).toList()
    }
}
