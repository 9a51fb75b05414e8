package com.u17173.challenge.component.textview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 双击响应的标题文字
 */
class DoubleCheckTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface OnDoubleClickListener {
        fun onDoubleClick(v: View)
    }

    private var lastClickTime = 0L

    fun setOnDoubleClickListener(listener: OnDoubleClickListener) {
        setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 300) listener.onDoubleClick(it)
            lastClickTime = now
        }
    }
}
