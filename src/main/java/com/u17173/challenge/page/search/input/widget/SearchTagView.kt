/*
 * Frame layout that inflates the search_tag layout into itself and carries a hot-search entry's
 * title, jump type and extra data.
 */
package com.u17173.challenge.page.search.input.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.u17173.challenge.R
import com.u17173.challenge.data.model.SearchHot

class SearchTagView(context: Context?) : FrameLayout(context) {
    /**
     * Looked up lazily on first access, after init has inflated the layout.
     */
    val textView by lazy { findViewById<TextView>(R.id.tv) }
    var extraData: SearchHot.ExtraData? = null
    var title: String = ""
    var jumpType: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.search_tag, this)
    }
}
