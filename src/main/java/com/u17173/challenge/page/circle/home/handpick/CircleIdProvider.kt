/*
 * Returns the fragment's PARAM_CIRCLE_ID argument on each call, throwing NullPointerException when
 * the arguments or that key are absent.
 */
package com.u17173.challenge.page.circle.home.handpick

internal class CircleIdProvider(fragment: HandpickFragment) : () -> String {

    private val fragment = fragment

    override fun invoke(): String {
        return fragment.arguments?.getString("PARAM_CIRCLE_ID")!!
    }
}
