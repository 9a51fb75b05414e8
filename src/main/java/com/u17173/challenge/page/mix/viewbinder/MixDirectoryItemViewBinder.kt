/*
 * Renders one headline entry of a mix directory as a single line of text and, on tap, posts that
 * entry's index on SmartBus under "scroll_to_specific_headline". setData picks one of two title
 * forms. The plain form shows the index and the text in different colours. The selected form draws
 * a location icon over a placeholder and shows the text in the accent colour; it is used only when
 * the entry is selected and isInBlocks is false. In that non-block mode, a tap marks the entry
 * selected and re-renders it before posting the event.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.LazyDrawableSpan
import com.u17173.challenge.data.viewmodel.MixDetailVm
import kotlinx.android.synthetic.main.mix_detail_directory_item.view.*
import me.drakeet.multitype.ItemViewBinder

/*
* 图文合辑-头条列表的子项
* */
class MixDirectoryItemViewBinder(
    val isInBlocks: Boolean = true
) : ItemViewBinder<MixDetailVm.HeadlineBlock, MixDirectoryItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MixDetailVm.HeadlineBlock) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.mix_detail_directory_item, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<MixDetailVm.HeadlineBlock>(itemView) {

        // covered by the location icon span in the selected title
        private val placeholderTag = "<img />"

        init {
            itemView.setOnClickListener(DirectoryItemClickListener(this))
        }

        /**
         * Does nothing until data has been bound. In block mode the entry is not marked or
         * re-rendered, but the bus event is posted in both modes with the block's index as the
         * payload.
         */
        internal fun performClick() {
            itemData?.let {
                if (!isInBlocks) {
                    it.isSelected = true
                    setData(it)
                }
                SmartBus.get().post("scroll_to_specific_headline", it.index)
            }
        }

        private fun buildPlainTitle(block: MixDetailVm.HeadlineBlock): SpannableString {
            // Example: index "3" and text "Intro" give "3 Intro"; the index span covers [0,1), the
            // text span covers [2,7), and the space at 1 stays unstyled.
            val string = SpannableString("${block.index} ${block.text}")
            string.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.base_text_3_color)),
                0,
                block.index.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.base_text_1_color)),
                block.index.length + 1,
                string.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            return string
        }

        private fun buildSelectedTitle(block: MixDetailVm.HeadlineBlock): SpannableString {
            // The placeholder is 7 characters long; with text "Intro" the string "<img /> Intro"
            // gets the icon span over [0,7) and the accent span over [8,13).
            val string = SpannableString("$placeholderTag ${block.text}")
            string.setSpan(
                LazyDrawableSpan(
                    context,
                    R.drawable.mix_detail_headline_location_selected_icon
                ),
                0,
                placeholderTag.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.base_color_accent)),
                placeholderTag.length + 1,
                string.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            return string
        }

        override fun setData(block: MixDetailVm.HeadlineBlock?) {
            super.setData(block)
            block
                ?.let {
                    itemView.apply {
                        // Selection changes the look only when isInBlocks is false; with the
                        // default of true, even a selected block gets the plain title.
                        val title = if (it.isSelected && !isInBlocks) {
                            buildSelectedTitle(it)
                        } else buildPlainTitle(it)

                        tvDirectoryItem.text = title
                    }
                }
        }
    }
}
