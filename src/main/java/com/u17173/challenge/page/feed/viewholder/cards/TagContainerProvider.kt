/*
 * Returns the tag container from the given item view, looked up by id on every call.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.view.ViewGroup

import com.u17173.challenge.R

internal class TagContainerProvider(val itemView: View) : () -> ViewGroup {

    override fun invoke(): ViewGroup {
        return itemView.findViewById<View>(R.id.tagContainer) as ViewGroup
    }
}
