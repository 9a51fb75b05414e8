/*
 * Binds the top strip of a feed card from a FeedTopVm by choosing between two sibling views in the
 * same item view. A post whose source type is "link-post" gets an outside-source container filled
 * with its time and origin. Every other post shows the regular top container and passes its source
 * data to a SourceViewHolder built on the same itemView. A null view model only hides the top
 * container.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedTopVm

class FeedTopViewHolder(itemView: View, parent: SmartViewHolder<*>, sourceType: Int = 0) : SmartChildViewHolder<FeedTopVm>(itemView, parent) {


    /**
     * Built on the same itemView and parent as this holder, so it finds its views in the same
     * layout; sourceType is passed through unchanged.
     */
    private val sourceViewHolder: SourceViewHolder = SourceViewHolder(itemView, parent, sourceType)

    private val topContainer = itemView.findViewById<ViewGroup>(R.id.topContainer)

    private val outsideSourceContainer by lazy {
        itemView.findViewById<FrameLayout>(R.id.outSideSourceContainer)
    }

    override fun setData(vm: FeedTopVm?) {
        super.setData(vm)
        if (vm == null) {
            topContainer?.visibility = View.GONE
            return
        }
        // The outside container must exist in the layout; if it does not, even a link post takes
        // the else branch.
        if(vm.sourceVm != null && outsideSourceContainer != null && vm.sourceVm.type == "link-post"){
            topContainer?.visibility = View.GONE
            outsideSourceContainer?.visibility = View.VISIBLE
            outsideSourceContainer.findViewById<TextView>(R.id.tvOutsideSourceTime)?.
                    text = vm.sourceVm.time
            outsideSourceContainer.findViewById<TextView>(R.id.tvOutSideSourceFrom)?.text =
                    if(!TextUtils.isEmpty(vm.sourceVm.outSideFrom)) "来自" + vm.sourceVm.outSideFrom
                            else "来自站外"
        }else {
            topContainer.visibility = View.VISIBLE
            outsideSourceContainer?.visibility = View.GONE
            sourceViewHolder.setData(vm.sourceVm)
        }
    }

}
