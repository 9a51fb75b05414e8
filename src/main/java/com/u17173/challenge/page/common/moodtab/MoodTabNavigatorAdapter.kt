/*
 * Creates the tab strip's title views from the shared moods list and turns taps into page
 * switches. Each title view is inflated from mood_tab_item and sized to 46 by 51 dp. It gets a
 * MoodTabTitleListener for colour and scale changes, and a MoodTabClickListener that calls back
 * into onTabClicked.
 */
package com.u17173.challenge.page.common.moodtab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.evnolin.android.player.util.DensityUtils
import com.u17173.challenge.data.model.Mood
import com.u17173.challenge.GlideUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 分类 Tab 导航器适配器，继续实现导航项点击跳转、滑动切换分类、标签滑动时样式变化等功能
 */
internal class MoodTabNavigatorAdapter(
    private val feedType: Int,
    private val viewPager: ViewPager,
    private val moods: List<Mood>?
): CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return moods?.size ?: 0
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView =
            CommonPagerTitleView(context)
        val inflater = LayoutInflater.from(context)

        val titleContainerView = inflater.inflate(R.layout.mood_tab_item, null)
        val ivMood = titleContainerView.findViewById<ImageView>(R.id.ivMood)
        val title = titleContainerView.findViewById<TextView>(R.id.tvMoodTitle)
        // Index 0 is the empty Mood the binder prepends, so its icon and text come from local
        // resources instead of from the item.
        if (index == 0) {
            // 第一个默认为全部标签
            ivMood.setImageResource(R.drawable.icon_mood_tab_all)
            title.text = "全部"
        } else {
            // Every other tab loads the mood's icon through Glide and shows the mood's title.
            GlideUtils.getRequestManager(context).load(moods?.get(index)?.icon).into(ivMood)
            title.text = moods?.get(index)?.title
        }
        titleView.setContentView(titleContainerView, createTabLayoutParams(context))
        titleView.onPagerTitleChangeListener = MoodTabTitleListener(title, context, ivMood)

        titleView.setOnClickListener(MoodTabClickListener(this, index))
        return titleView
    }

    private fun createTabLayoutParams(context: Context): FrameLayout.LayoutParams {
        val width = DensityUtils.dp2px(context, 46f)
        val height = DensityUtils.dp2px(context, 51f)
        return FrameLayout.LayoutParams(width, height)
    }

    fun onTabClicked(position: Int) {
        // 点击标签需要的动作
        // 如果当前点击的是当前标签，则去顶
        if (viewPager.currentItem == position) {
            // Tapping the tab that is already selected posts a scroll-to-top event carrying
            // feedType, and the page itself stays the same.
            SmartBus.get().post("smooth_scroll_to_list_top", feedType)
        }
        // Switches without animation, so no intermediate pages scroll past.
        viewPager.setCurrentItem(position, false)
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        // Returning null means no indicator is drawn under the tabs; selection shows only through
        // the title listener.
        return null
    }

}
