/*
 * Adds a maximum character length to an EditText without dropping its existing input filters.
 */
package com.u17173.challenge.base.input

import android.text.InputFilter
import android.widget.EditText

/**
 * 输入框输入限制
 */
object InputLimiter {

    /**
     * 限制输入框最多输入 maxLength 个字符
     */
    @JvmStatic
    fun limitLength(editText: EditText, maxLength: Int) {
        // Appends rather than replaces, so earlier filters keep working; calling twice adds two
        // limits and the smaller one wins.
        editText.filters = editText.filters + InputFilter.LengthFilter(maxLength)
    }
}
