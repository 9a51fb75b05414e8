/*
 * Renders each share platform as a row in a multitype list and reports taps on it. The click
 * listener and the optional name color are stored on the binder and read by each inner ViewHolder
 * at click or bind time, so rows bound after they are set see them.
 */
package com.u17173.challenge.page.user.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.SocialShareVm
import me.drakeet.multitype.ItemViewBinder

class SocialShareViewBinder : ItemViewBinder<SocialShareVm, SocialShareViewBinder.ViewHolder>() {

    /**
     * This stays null until setOnItemClickListener is called; taps before then are tracked but
     * start no share.
     */
    private var onItemClickListener: ShareCallback? = null

    /**
     * Holds a color resource id, not a resolved color; it is resolved against the holder's context
     * on each bind.
     */
    private var platformNameColor: Int? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.user_recycle_item_social_share_dialog, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SocialShareVm) {
        holder.setData(item)
    }

    fun setPlatformNameColorRes(@ColorRes colorRes: Int) {
        platformNameColor = colorRes
    }

    fun setOnItemClickListener(onItemClickListener: ShareCallback) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<SocialShareVm>(itemView) {

        init {
            itemView.setOnClickListener {
                ClickTracker.trackView(it)
                onItemClickListener?.onShare(itemData)
            }
        }

        override fun setData(socialShareVm: SocialShareVm) {
            super.setData(socialShareVm)
            // The color is applied only when one was set; otherwise the layout's own text color
            // remains.
            this@SocialShareViewBinder.platformNameColor?.let {
                itemView.findViewById<TextView>(R.id.tvSharePlatformName)
                    .setTextColor(ContextCompat.getColor(context, it))
            }
            itemView.findViewById<TextView>(R.id.tvSharePlatformName).text = socialShareVm.platformName
            itemView.findViewById<ImageView>(R.id.ivSharePlatformIcon)?.setImageDrawable(socialShareVm.platformIcon)
        }
    }
}
