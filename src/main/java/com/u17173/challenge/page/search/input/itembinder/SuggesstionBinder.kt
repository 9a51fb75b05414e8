/*
 * Shows each search suggestion as a list row for the MultiType adapter and turns a tap on the row
 * into a search request. onCreateViewHolder inflates the row and builds a ViewHolder.
 * onBindViewHolder hands each item to setData, which fills the text view.
 */
package com.u17173.challenge.page.search.input.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.model.SearchSuggesstion

import me.drakeet.multitype.ItemViewBinder

class SuggesstionBinder : ItemViewBinder<SearchSuggesstion, SuggesstionBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SearchSuggesstion) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.search_item_suggesstion, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<SearchSuggesstion>(itemView) {

        init {
            // The listener is set once per holder in init, so a reused holder posts the content of
            // the item it was last bound to.
            itemView.setOnClickListener {
                ClickTracker.trackView(it)
                SmartBus.get().post("search_do_search", itemData.content)
            }
        }

        override fun setData(suggesstion: SearchSuggesstion?) {
            super.setData(suggesstion)
            val view = itemView.findViewById<TextView>(R.id.tvTxt)
            view.text = suggesstion?.content
        }
    }
}
