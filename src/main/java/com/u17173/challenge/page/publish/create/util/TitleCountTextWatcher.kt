/*
 * Caps an EditText at maxCount characters, 30 by default. Text past the limit is cut, the cursor
 * moves to the end and a toast states the limit.
 */
package com.u17173.challenge.page.publish.create.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.u17173.challenge.base.toast.ToastHelper

/**
 * 标题字数限制：超过 [maxCount] 个字时截断并提示
 */
class TitleCountTextWatcher(private val editText: EditText, private val maxCount: Int = 30) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null || editable.length <= maxCount) return
        // For example, 32 characters with a limit of 30 lose the last two. The delete fires this
        // watcher again, but the text now fits and the early return stops it.
        editable.delete(maxCount, editable.length)
        editText.setSelection(editable.length)
        ToastHelper.show("标题最多${maxCount}个字")
    }
}
