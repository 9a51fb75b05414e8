/*
 * Binds the header of the recommended-circle section on the circle home list. The binder inflates
 * a fixed header layout and hands the CircleHomeRecommendCircleTitleVm to its ViewHolder. That
 * holder adds no click handling and fills no views, so the header looks the same for every item.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleTitleVm
import me.drakeet.multitype.ItemViewBinder

class RecommendCircleTitleBinder : ItemViewBinder<CircleHomeRecommendCircleTitleVm, RecommendCircleTitleBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleHomeRecommendCircleTitleVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.circle_home_recommend_circle_title, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleHomeRecommendCircleTitleVm>(itemView) {

        override fun setData(vm: CircleHomeRecommendCircleTitleVm?) {
            super.setData(vm)
        }
    }
}
