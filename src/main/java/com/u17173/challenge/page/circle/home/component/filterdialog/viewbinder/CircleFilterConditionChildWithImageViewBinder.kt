/*
 * Binds a second-level filter tag that has an icon and a title. The title is cut to five
 * characters plus an ellipsis, and the icon is loaded into a rounded image view. A selection mark
 * is visible only while the item is checked. Taps go through ChildWithImageClickListener, which
 * posts the item without changing its checked flag.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.util.loadRoundedImage
import me.drakeet.multitype.ItemViewBinder

/**
 * 二级有图标有文字的筛选条件
 */
class CircleFilterConditionChildWithImageViewBinder : ItemViewBinder<CircleFilterConditionVm.ChildItem, CircleFilterConditionChildWithImageViewBinder.ViewHolder>() {
    /**
     * Only the full bind is overridden here, so every bind reloads both text and icon through
     * setData.
     */
    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleFilterConditionVm.ChildItem) {
        holder.setData(itemData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_recycle_item_filter_condition_child_with_image, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleFilterConditionVm.ChildItem>(itemView) {

        init {
            // The listener keeps the holder, so a tap posts whichever item is bound at that
            // moment.
            itemView.setOnClickListener(ChildWithImageClickListener(this))
        }

        override fun setData(item: CircleFilterConditionVm.ChildItem?) {
            super.setData(item)
            // A null item leaves the views showing their previous content.
            item?.let {
                // For example, a six-character title shows its first five characters and "...".
                itemView.findViewById<TextView>(R.id.tvFilterConditionName).text = if (it.title.length > 5) it.title.substring(0, 5) + "..." else it.title
                itemView.findViewById<RoundedImageView>(R.id.ivIcon).loadRoundedImage(item.icon)

                // GONE rather than INVISIBLE, so the mark takes no space when the tag is
                // unchecked.
                itemView.findViewById<ImageView>(R.id.ivFilterConditionSelected).visibility = if (it.checked) View.VISIBLE else View.GONE
            }
        }
    }

}
