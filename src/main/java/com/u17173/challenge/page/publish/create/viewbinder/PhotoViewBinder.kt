/*
 * Renders one selected image in a multitype list. Each holder wires its close and photo views
 * once, at creation, to PhotoDeleteClickListener and PhotoClickListener. These listeners post the
 * holder's adapter position rather than the image, so they stay valid as rows are recycled or
 * shift. setData only loads the image path through Glide, center-cropped with 6 dp rounded
 * corners.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.evnolin.android.player.util.DensityUtils
import com.vincent.fileselector.loader.entity.ImageFile
import me.drakeet.multitype.ItemViewBinder

class PhotoViewBinder : ItemViewBinder<ImageFile, PhotoViewBinder.Holder>() {

    override fun onBindViewHolder(holder: Holder, item: ImageFile) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.publish_item_create_photo, parent, false)
        return Holder(view)
    }

    inner class Holder(itemView: View) : SmartViewHolder<ImageFile>(itemView) {

        init {
            itemView?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(PhotoDeleteClickListener(this))
            itemView?.findViewById<ImageView>(R.id.ivPhoto)?.setOnClickListener(PhotoClickListener(this))
        }

        override fun setData(t: ImageFile?) {
            super.setData(t)

            // dp2px converts 6 dp to pixels for the screen density, and the crop runs before the
            // rounding so the corners are cut on the cropped bounds.
            GlideUtils.getRequestManager(context)
                    .load(t?.path)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, 6.0f))))
                    .into(itemView.findViewById<ImageView>(R.id.ivPhoto)!!)
        }
    }
}
