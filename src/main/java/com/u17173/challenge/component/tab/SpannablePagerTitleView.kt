/*
 * Color-transition pager title whose text is set once, at construction, to the given styled
 * SpannableString.
 */
package com.u17173.challenge.component.tab

import android.content.Context
import android.text.SpannableString
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab 标题：文字带样式（数字角标）
 */
class SpannablePagerTitleView(context: Context?, spannableString: SpannableString) : ColorTransitionPagerTitleView(context) {
    init {
        text = spannableString
    }
}
