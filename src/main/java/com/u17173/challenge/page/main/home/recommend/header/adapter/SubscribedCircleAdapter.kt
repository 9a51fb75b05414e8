/*
 * Shows subscribed circles as a horizontal row of icons that ends in an add-circle entry. The
 * circles setter copies the given list and appends a blank Circle. Once assigned, the row always
 * has at least one item, even for null, while before any assignment the count is zero. setData
 * recognises the blank entry by its null id and draws a square built-in image instead of a rounded
 * remote icon.
 */
package com.u17173.challenge.page.main.home.recommend.header.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.util.loadRoundedImage

class SubscribedCircleAdapter : RecyclerView.Adapter<SubscribedCircleAdapter.ViewHolder>() {

    // A trailing empty circle (no id) is shown as the add-circle entry.
    var circles: List<Circle>? = null
        set(value) {
            // A fresh blank Circle is appended on every assignment and the caller's list is left
            // unchanged: two circles are stored as three items, with the blank one at index 2, and
            // null becomes a one-item list.
            val circle = Circle()
            field = if (value != null) mutableListOf<Circle>().apply {
                addAll(value)
                add(circle)
            } else {
                listOf(circle)
            }
        }

    override fun getItemCount(): Int {
        return circles?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.circle_item_subscribed, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            circles?.let {  holder.setData(it[position]) }
        } catch (e: ArrayIndexOutOfBoundsException) {
        }
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<Circle>(itemView) {

        init {
            itemView.setOnClickListener(SubscribedCircleClickListener(this))
        }

        override fun setData(itemData: Circle) {
            super.setData(itemData)
            // Any circle with a null id, including one passed in by the caller, is drawn as the
            // add entry.
            if (itemData.id == null) {
                // Both branches set the corner radius because holders are recycled; without this,
                // the 12 dp radius of a real circle would carry over to the add image, or the
                // reverse.
                itemView.findViewById<RoundedImageView>(R.id.ivCircleIcon).setCornerRadius(0f)
                itemView.findViewById<RoundedImageView>(R.id.ivCircleIcon).setImageResource(R.drawable.circle_subscribed_add_circle)
            } else {
                itemView.findViewById<RoundedImageView>(R.id.ivCircleIcon).setCornerRadius(ResourceHelper.dpToPx(12).toFloat())
                itemView.findViewById<RoundedImageView>(R.id.ivCircleIcon).loadRoundedImage(itemData.icon)
            }
        }
    }

}
