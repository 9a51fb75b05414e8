/*
 * Supplies wrap-content FrameLayout params; each invoke builds a new instance, so callers never
 * share one set.
 */
package com.u17173.challenge.page.circle.guide

import android.widget.FrameLayout

object LayoutParamsFactory : () -> FrameLayout.LayoutParams {

    override fun invoke(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }
}
