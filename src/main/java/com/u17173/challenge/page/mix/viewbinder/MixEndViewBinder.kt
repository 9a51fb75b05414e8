/*
 * Renders the closing block of a mix detail list, showing the block's text in a single status
 * label.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.MixDetailVm
import kotlinx.android.synthetic.main.mix_detail_end_item.view.*
import me.drakeet.multitype.ItemViewBinder

/*
* 图文合辑-结束
* */
class MixEndViewBinder : ItemViewBinder<MixDetailVm.EndBlock, MixEndViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MixDetailVm.EndBlock) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.mix_detail_end_item, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<MixDetailVm.EndBlock>(itemView) {

        /**
         * A null block leaves the label untouched, so a recycled holder keeps the text from its
         * earlier binding.
         */
        override fun setData(block: MixDetailVm.EndBlock?) {
            super.setData(block)
            block
                ?.let {
                    itemView.tvCompleteStatus.text = it.text
                }
        }
    }
}
