/*
 * Navigator adapter for a ViewPager tab bar. It makes one colour-transition title view per
 * configured title, with the configured colours, a font size in dp and horizontal padding. Tapping
 * a title moves the pager to that index. The indicator is a rounded line of fixed size in the
 * selected colour.
 */
package com.u17173.challenge.ui.indicator

import android.content.Context
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager
import com.u17173.challenge.base.ui.ResourceHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * ViewPager 的文字标签：标题、颜色、字号、间距由 [PagerTitleConfigBuilder] 给出，点击切换页面。
 */
open class PagerTitleConfig(private val viewPager: ViewPager, private val config: PagerTitleConfigBuilder) :
    CommonNavigatorAdapter() {

    class PagerTitleConfigBuilder(val titles: List<String>) {
        /**
         * Colours default to 0, which is fully transparent in ARGB. The font size defaults to 14
         * dp and the padding to 0.
         */
        var colorNormal: Int = 0
        var colorSelected: Int = 0
        var padding: Float = 0F
        var fontSize: Float = 14F
    }

    override fun getCount(): Int = config.titles.size

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        titleView.text = config.titles[index]
        titleView.normalColor = config.colorNormal
        titleView.selectedColor = config.colorSelected
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.fontSize)
        // Padding is truncated to whole dp before conversion; for example, 7.5F becomes 7 dp.
        val padding = ResourceHelper.dpToPx(config.padding.toInt())
        titleView.setPadding(padding, 0, padding, 0)
        titleView.setOnClickListener { viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the given lineWidth, 13 dp here, instead of matching
            // the title width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = ResourceHelper.dpToPx(13).toFloat()
            lineHeight = ResourceHelper.dpToPx(3).toFloat()
            roundRadius = ResourceHelper.dpToPx(2).toFloat()
            setColors(config.colorSelected)
        }
    }
}
