/*
 * Works as a no-argument factory: each call builds a new FollowButtonViewHolder for the given
 * view, passing the interactive message holder along.
 */
package com.u17173.challenge.page.message.viewbinder

import android.view.View
import com.u17173.challenge.page.main.home.follow.holder.FollowButtonViewHolder

internal class InteractiveMsgFollowSupplier(private val holder: InteractiveMsgViewBinder.ViewHolder, private val view: View) : () -> FollowButtonViewHolder {
    override fun invoke(): FollowButtonViewHolder {
        return FollowButtonViewHolder(view, holder)
    }

}
