/*
 * Renders each achievement icon view model as a view inflated from the icon layout, loading its
 * icon into the image with center cropping. The binder creates holders and forwards each bound
 * item to the holder's setData, which calls the base setData first.
 */
package com.u17173.challenge.page.user.achievement.detail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.AchieveIconVm
import com.u17173.challenge.util.loadCenterCropImage
import me.drakeet.multitype.ItemViewBinder

class AchieveIconViewBinder : ItemViewBinder<AchieveIconVm, AchieveIconViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.achieve_detail_achieve_icon, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AchieveIconVm) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<AchieveIconVm>(itemView) {
        override fun setData(vm: AchieveIconVm?) {
            super.setData(vm)

            // A null model leaves the image untouched, so a recycled holder keeps its previous
            // picture.
            vm?.let {
                itemView.findViewById<ImageView>(R.id.ivAchieve).loadCenterCropImage(it.icon)
            }
        }
    }
}
