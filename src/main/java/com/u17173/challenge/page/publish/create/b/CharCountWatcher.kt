/*
 * Shows in a TextView how many characters are left out of maxCount, starting at maxCount and
 * updating after every edit.
 */
package com.u17173.challenge.page.publish.create.b

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class CharCountWatcher(
    private val context: Context,
    private val leftCountView: TextView,
    private val maxCount: Int
) : TextWatcher {

    init {
        leftCountView.text = maxCount.toString()
    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            // Text longer than maxCount gives a negative count, e.g. 105 characters with maxCount
            // 100 shows -5; a null editable leaves the view unchanged.
            leftCountView.text = (maxCount - (it.length)).toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
