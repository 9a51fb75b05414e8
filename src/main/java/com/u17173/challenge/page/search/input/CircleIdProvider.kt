/*
 * Reads the circle id from a SearchInputFragment's arguments, giving null when no arguments are
 * set.
 */
package com.u17173.challenge.page.search.input

internal class CircleIdProvider(private val fragment: SearchInputFragment) : () -> String? {
    override fun invoke() = fragment.arguments?.getString(SearchInputFragment.CIRCLE_ID)
}
