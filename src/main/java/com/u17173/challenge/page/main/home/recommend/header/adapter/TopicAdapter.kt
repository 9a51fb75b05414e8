/*
 * Renders recommended topics as a horizontal row of titles prefixed with "# ", with a hot icon at
 * the start of pinned ones. The owner assigns topics and then notifies the adapter; a null list
 * means no items. Each holder attaches its click listener once, at creation.
 */
package com.u17173.challenge.page.main.home.recommend.header.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.RecommendTopic

class TopicAdapter : RecyclerView.Adapter<TopicAdapter.ViewHolder>() {

    var topics: List<RecommendTopic>? = null

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_subscribed_topic_item,
                parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        topics?.let {
            // Reads the list as it is at bind time, so position must lie within the current topics
            // size.
            holder.setData(it[position])
        }
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<RecommendTopic>(itemView) {

        init {
            itemView.setOnClickListener(TopicClickListener(this))
        }

        @SuppressLint("SetTextI18n")
        override fun setData(topic: RecommendTopic) {
            super.setData(topic)
            itemView.findViewById<TextView>(R.id.tvTitle).text = "# " + topic.title
            // Both branches set the compound drawables so a recycled holder does not keep the
            // icon. The arguments are left, top, right and bottom, and 0 means no drawable on that
            // side.
            if (topic.isTop){
                itemView.findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_subscribed_topic_hot, 0, 0, 0)
            }else{
                itemView.findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

}
