/*
 * Binds a text block into a LongPressCopyTextView, setting the text and making links inside it
 * tappable through a custom movement method and the linkify extension. All work happens in setData
 * each time the row is bound, and the holder keeps no fields of its own.
 */
package com.u17173.challenge.page.feeddetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.component.textview.LongPressCopyTextView
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.ext.linkify
import com.u17173.challenge.page.feeddetail.span.WhiteSpanMovementMethod
import me.drakeet.multitype.ItemViewBinder

class FeedDetailTextViewBinder : ItemViewBinder<FeedDetailVm.TextBlockVm, FeedDetailTextViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_detail_text, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FeedDetailVm.TextBlockVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<FeedDetailVm.TextBlockVm>(itemView) {
        override fun setData(vm: FeedDetailVm.TextBlockVm?) {
            super.setData(vm)
            if (vm != null) {
                // The movement method is set again on every bind, before the text. The view is
                // looked up by id three times rather than cached.
                itemView.findViewById<LongPressCopyTextView>(R.id.tvContent).movementMethod = WhiteSpanMovementMethod.getInstance()
                itemView.findViewById<LongPressCopyTextView>(R.id.tvContent).text = vm.text
                // linkify runs last, after the new text is in place, so it acts on this item's
                // content rather than what a recycled row showed before.
                itemView.findViewById<LongPressCopyTextView>(R.id.tvContent).linkify()
            }
        }
    }
}
