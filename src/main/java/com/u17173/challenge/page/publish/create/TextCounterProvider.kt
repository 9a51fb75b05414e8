/*
 * Builds a CharCountWatcher for the activity, bound to the tvLeftCount text view, with the fixed
 * value 30 as its third argument.
 */
package com.u17173.challenge.page.publish.create

import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.page.publish.create.b.CharCountWatcher

internal class TextCounterProvider(val activity: PublishCreateActivity) : () -> CharCountWatcher {
    override fun invoke(): CharCountWatcher =
        CharCountWatcher(
            activity,
            activity.findViewById<TextView>(R.id.tvLeftCount),
            30
        )
}
