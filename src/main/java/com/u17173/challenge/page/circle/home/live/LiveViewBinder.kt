/*
 * Binds each DouyuRoom to a grid card showing the cover image, the formatted heat value, the
 * title, the streamer nickname and a Youliao badge. Each view holder installs one
 * RoomClickListener when it is created. That listener reads holder.itemData at the moment of the
 * click, so a recycled holder opens whichever room was bound to it last.
 */
package com.u17173.challenge.page.circle.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.data.model.DouyuRoom
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.util.loadRoundedImage
import me.drakeet.multitype.ItemViewBinder

/**
 * 直播间item
 */
class LiveViewBinder : ItemViewBinder<DouyuRoom, LiveViewBinder.ViewHolder>() {

  override fun onBindViewHolder(viewHolder: ViewHolder, data: DouyuRoom) {
    viewHolder.setData(data)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.circle_home_item_live_rome, parent, false)
    return ViewHolder(view)
  }

  inner class ViewHolder(itemView: View) : SmartViewHolder<DouyuRoom>(itemView) {

    override fun setData(itemData: DouyuRoom) {
      super.setData(itemData)
      itemView.findViewById<RoundedImageView>(R.id.ivBanner).loadRoundedImage(itemData.roomSrc)
      // hn is converted to Long for display here; its raw string form is what a click reports as
      // the heat value.
      itemView.findViewById<TextView>(R.id.tvHot).apply { text = NumberFormatter.format(itemData.hn.toLong()) }
      itemView.findViewById<TextView>(R.id.tvTitle).apply { text = itemData.roomName }
      itemView.findViewById<TextView>(R.id.tvNickname).apply { text = itemData.nickname }
      itemView.findViewById<ImageView>(R.id.ivYouliao).apply {
        // GONE rather than INVISIBLE, so a missing badge takes no space in the layout.
        visibility =
          if (itemData.isYouliaoLive) View.VISIBLE else View.GONE
      }
    }

    init {
      // Set once per holder rather than on every bind, because the listener looks up the current
      // item only when clicked.
      itemView.setOnClickListener(RoomClickListener(this@ViewHolder))
    }

  }

}
