/*
 * Function object that looks up the fvsVideo FastViewSub in the given item view each time it is
 * invoked.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.challenge.R
import com.u17173.challenge.base.view.FastViewSub

internal class FastVideoViewLookup(private val itemView: View) : () -> FastViewSub {
    override fun invoke(): FastViewSub {
        return itemView.findViewById(R.id.fvsVideo)
    }
}
