/*
 * Serves one pre-built header view as the list item for a RecommendHeaderVm in a MultiType list;
 * binding sets nothing from the item.
 */
package com.u17173.challenge.page.main.home.recommend.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.data.viewmodel.RecommendHeaderVm
import me.drakeet.multitype.ItemViewBinder

/**
 * 推荐Header列表适配器
 */
class RecommendHeaderViewBinder(val view: View) :
        ItemViewBinder<RecommendHeaderVm, RecommendHeaderViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // A View can have only one parent, so the shared view is detached from its previous parent
        // before it is wrapped in a new holder.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, recommendHeaderVm: RecommendHeaderVm) {

    }

    /**
     * ViewHolder
     */
    inner class ViewHolder(itemView: View) : SmartViewHolder<RecommendHeaderVm>(itemView)
}
