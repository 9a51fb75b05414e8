/*
 * Each invoke creates a new inner TabNavigatorAdapter of the held fragment.
 */
package com.u17173.challenge.page.user.home

internal class TabAdapterProvider(private val fragment: UserHomeFragment) :
    () -> UserHomeFragment.TabNavigatorAdapter {
    override fun invoke(): UserHomeFragment.TabNavigatorAdapter {
        return fragment.TabNavigatorAdapter()
    }
}
