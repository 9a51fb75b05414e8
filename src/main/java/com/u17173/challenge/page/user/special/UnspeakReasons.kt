/*
 * Function object that returns the string array user_special_unspeak_reason, read again from the
 * application's resources on each call.
 */
package com.u17173.challenge.page.user.special

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.R

internal object UnspeakReasons : () -> Array<String> {

    override fun invoke(): Array<String> {
        return Smart.getApp().resources.getStringArray(R.array.user_special_unspeak_reason)
    }
}
