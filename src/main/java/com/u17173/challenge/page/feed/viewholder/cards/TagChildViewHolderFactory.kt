/*
 * Initializer that builds a new TagViewHolder over the given item view and parent holder on each
 * invocation.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.evnolin.android.arch.base.adapter.SmartViewHolder

internal class TagChildViewHolderFactory(private val itemView: View, private val parentHolder: SmartViewHolder<*>) : () -> TagViewHolder {
    override fun invoke(): TagViewHolder {
        return TagViewHolder(itemView, parentHolder)
    }
}
