/*
 * Renders the add-photo cell in a multitype list. Each holder attaches an AddPhotoClickListener
 * that keeps both the holder and this binder. When tapped, the listener reads takeMode and,
 * through adapterOf, the items of the shared adapter. setData only stores the bound AddPhotoModel.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.AddPhotoModel
import me.drakeet.multitype.ItemViewBinder

class AddPhotoViewBinder : ItemViewBinder<AddPhotoModel, AddPhotoViewBinder.Holder>() {

    /**
     * This value is passed unchanged to PublishFileSelector.pickMedia on every tap, so reassigning
     * it changes how the next pick behaves.
     */
    var takeMode = "take-on-no-limit"

    companion object {

        // Gives the click listener access to the protected adapter
        fun adapterOf(binder: AddPhotoViewBinder) = binder.adapter

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.publish_item_create_add_photo, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: AddPhotoModel) {
        holder.setData(item)
    }

    inner class Holder(itemView: View) : SmartViewHolder<AddPhotoModel>(itemView) {

        var addIcon = itemView?.findViewById(R.id.ivAdd) as ImageView?

        init {
            addIcon?.setOnClickListener(AddPhotoClickListener(this, binder = this@AddPhotoViewBinder))
        }

        override fun setData(t: AddPhotoModel?) {
            super.setData(t)
        }
    }
}
