/*
 * A FrameLayout for one tag of the selected-tags bar, with its children inflated from the item
 * layout into itself.
 */
package com.u17173.challenge.page.publish.specialtag.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.u17173.challenge.R

/**
 * 已选标签栏中的一个标签
 */
class SpecialTagItemView(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.publish_special_tag_item_view, this)
    }
}
