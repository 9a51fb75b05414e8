package com.u17173.challenge.page.main.home

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

/**
 * 搜索框热词的文本视图
 */
internal class HotWordViewFactory(private val fragment: Fragment) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        return TextView(fragment.requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ResourceHelper.getColor(R.color.main_home_hot_word))
        }
    }
}
