/*
 * Shows the collection entry of a multi-type list. The binder inflates circle_handpick_collection
 * for each new holder and passes each item to the holder's setData, which fills a title that
 * includes the count and loads a cover image. Each holder installs a single
 * CollectionClickListener when it is built.
 */
package com.u17173.challenge.page.circle.home.handpick.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.view.RoundRectImageView
import com.u17173.challenge.data.viewmodel.HandpickCollectionVm
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class CollectionBinder: ItemViewBinder<HandpickCollectionVm, CollectionBinder.ViewHolder>() {
  override fun onBindViewHolder(holder: ViewHolder, item: HandpickCollectionVm) {
    holder.setData(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
    // attaches the row itself.
    val view = inflater.inflate(R.layout.circle_handpick_collection, parent, false)
    return ViewHolder(view)
  }

  class ViewHolder(itemView: View) : SmartViewHolder<HandpickCollectionVm>(itemView) {

    init {
      itemView.setOnClickListener(CollectionClickListener(this))
    }

    override fun setData(vm: HandpickCollectionVm?) {
      super.setData(vm)
      // A null vm or count shows 0: a count of 12 gives "全部合辑 (12)", and null gives "全部合辑 (0)".
      itemView.findViewById<TextView>(R.id.tvTitle).text = "全部合辑 (${vm?.count ?: 0})"
      itemView.findViewById<RoundRectImageView>(R.id.ivIcon).loadCenterCropImage(vm?.cover)
    }
  }

}
