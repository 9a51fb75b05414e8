/*
 * A FrameLayout that inflates the tag layout into itself when built and holds a plain string id
 * and title.
 */
package com.u17173.challenge.page.publish.create.a

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.u17173.challenge.R

class TagView(context: Context?) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.publish_componet_tag, this)
    }

    var id: String = ""

    var title: String = ""
}
