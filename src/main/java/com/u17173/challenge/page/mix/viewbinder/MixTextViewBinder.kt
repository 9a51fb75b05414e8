/*
 * Shows a text block of the mix detail. onBindViewHolder hands the block to setData, which writes
 * its text into a LongPressCopyTextView, and a null block skips the write so a recycled view keeps
 * its earlier text.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.component.textview.LongPressCopyTextView
import com.u17173.challenge.data.viewmodel.MixDetailVm
import me.drakeet.multitype.ItemViewBinder

class MixTextViewBinder : ItemViewBinder<MixDetailVm.TextBlock, MixTextViewBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : SmartViewHolder<MixDetailVm.TextBlock>(itemView) {
        // VM传viewHolder
        override fun setData(textBlock: MixDetailVm.TextBlock?) {
            // super stores itemData first, keeping the holder's data in step with what is
            // displayed.
            super.setData(textBlock)
            textBlock?.run {
                itemView.findViewById<LongPressCopyTextView>(R.id.tvTextBlockContent).text = text
            }
        }
    }

    // 创建VH逻辑
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mix_detail_text_item, parent, false)
        return ViewHolder(root)
    }

    // 从VM中取指定字段设置给view
    override fun onBindViewHolder(holder: ViewHolder, textBlock: MixDetailVm.TextBlock) = holder.setData(textBlock)

}
