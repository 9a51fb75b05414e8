/*
 * Shows one headline block of the mix detail. onBindViewHolder hands the block to setData, which
 * writes its index and text, joined by a space, into a single TextView, and a null block leaves
 * the previous text in place.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.MixDetailVm
import me.drakeet.multitype.ItemViewBinder

class MixHeadlineViewBinder : ItemViewBinder<MixDetailVm.HeadlineBlock, MixHeadlineViewBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : SmartViewHolder<MixDetailVm.HeadlineBlock>(itemView) {
        // VM传viewHolder
        override fun setData(headlineBlock: MixDetailVm.HeadlineBlock?) {
            super.setData(headlineBlock)
            headlineBlock?.run {
                // For example, index 2 and text "Intro" display as "2 Intro". A null value appears
                // as the word null in the template.
                itemView.findViewById<TextView>(R.id.tvHeadline).text =
                    "${index} ${text}"
            }
        }
    }

    // 创建VH逻辑
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mix_detail_headline_item, parent, false)
        return ViewHolder(root)
    }

    // 从VM中取指定字段设置给view，bindViewHolder的时候，查找视图，构造视图数据
    override fun onBindViewHolder(holder: ViewHolder, headlineBlock: MixDetailVm.HeadlineBlock) = holder.setData(headlineBlock)
}
