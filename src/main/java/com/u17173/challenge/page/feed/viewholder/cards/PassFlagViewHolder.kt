/*
 * Child holder that shows the pass-flag icon for a Boolean item and hides it otherwise.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R

class PassFlagViewHolder(
    itemView: View,
    parent: SmartViewHolder<*>,
) : SmartChildViewHolder<Boolean?>(itemView, parent) {

    override fun setData(item: Boolean?) {
        super.setData(subItemData)

        val isPass = item

        itemView.findViewById<View>(R.id.ivPassFlag)?.run {
            // Only true shows the icon; false and null both hide it, and a layout without the view
            // is skipped.
            visibility = if (isPass == true) View.VISIBLE else View.GONE
        }
    }
}
