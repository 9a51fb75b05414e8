/*
 * Provides one title view per entry in tabTitles for a CommonNavigator, and each title switches
 * the ViewPager when clicked. getIndicator returns null, so no indicator is supplied. invert
 * chooses between two text colors for the whole strip.
 */
package com.u17173.challenge.page.circle.detail.adapter

import android.content.Context
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.widget.indicator.ColorTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 圈子详情分页的标题：点击切换分页；[invert] 为 true 时用深色文字（白色顶栏上），否则用白色文字（封面上）
 */
class IndicatorTitleAdapter(
    private val viewPager: ViewPager,
    private val tabTitles: Array<String>,
    private val invert: Boolean
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = ColorTitleView(context)
        // Normal and selected colors get the same value; invert picks the dark text color, and
        // otherwise white is used.
        val color = ResourceHelper.getColor(if (invert) R.color.base_text_1_color else R.color.base_white)
        titleView.setNormalColor(color)
        titleView.setSelectedColor(color)
        titleView.setText(tabTitles[index])
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // index is captured per view, so each title jumps to its own page.
        titleView.setOnClickListener { viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        // Returning null leaves the navigator without an indicator.
        return null
    }
}
