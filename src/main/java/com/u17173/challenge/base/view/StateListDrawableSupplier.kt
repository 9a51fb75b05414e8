/*
 * Provides a shared object that returns a new empty StateListDrawable on each call.
 */
package com.u17173.challenge.base.view

import android.graphics.drawable.StateListDrawable

internal object StateListDrawableSupplier : () -> StateListDrawable {
    override fun invoke(): StateListDrawable {
        return StateListDrawable()
    }
}
