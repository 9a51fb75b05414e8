/*
 * Styles one tab title as the pager moves. Selection swaps the text colour, and scroll progress
 * scales the icon.
 */
package com.u17173.challenge.page.common.moodtab

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.u17173.challenge.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 设置标签的标题的相关，包括文本颜色、图标缩放
 */
internal class MoodTabTitleListener(
    private val title: TextView,
    private val context: Context,
    private val  mIconView: ImageView
): CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onDeselected(index: Int, totalCount: Int) {
        // 标题设为普通颜色
        title.setTextColor(ContextCompat.getColor(context, R.color.mood_tab_item_text_color_normal))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        // 标题设为选中颜色
        title.setTextColor(ContextCompat.getColor(context, R.color.mood_tab_item_text_color_selected))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // 图标从 1.2 倍随进度缩小
        val scale = 1.2f - (leavePercent * 0.3f)
        mIconView.scaleX = scale
        mIconView.scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // 图标随进度放大，最大到 1.2 倍
        val scale = (1 + (enterPercent * 0.2f))
        mIconView.scaleX = scale
        mIconView.scaleY = scale
    }

}
