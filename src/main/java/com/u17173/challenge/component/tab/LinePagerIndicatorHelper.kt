/*
 * Line pager indicator that also carries each tab's extra length and an x offset; this class only
 * stores them.
 */
package com.u17173.challenge.component.tab

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab 指示线，[extraLengths] 为各个 tab 多出的字数
 */
class LinePagerIndicatorHelper(context: Context?, val extraLengths: List<Int>) : LinePagerIndicator(context) {
    var xOffset: Int = 0
}
