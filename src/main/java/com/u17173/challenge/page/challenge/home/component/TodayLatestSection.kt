/*
 * Builds the today-latest section: a row of text tabs in a MagicIndicator above a ViewPager whose
 * pages come from ChallengeTodayLatestPageAdapter. bind stores the list and gives the same entries
 * to both the tab adapter and the page adapter, so tab index and page index match. ViewPagerHelper
 * links the two so that swipes move the tab line, and TodayLatestTabClickListener moves the pager
 * when a tab is tapped. The more button is wired once, in init.
 */
package com.u17173.challenge.page.challenge.home.component

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.ChallengeTodayLatest
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TodayLatestSection(internal val todayLatestViewGroup: View) {

    /**
     * The inner tab adapter reads this list. It is null before bind, and the tab count is then 0.
     */
    private var todayLatestChallenges: List<ChallengeTodayLatest>? = null

    init {
        todayLatestViewGroup.findViewById<ImageView>(R.id.ivToolbarMore).setOnClickListener(
            TodayLatestMoreClickListener
        )
    }

    /**
     * Each call builds a new navigator and a new page adapter, so calling it again replaces the
     * previous ones instead of updating them.
     */
    fun bind(todayLatestChallenges: List<ChallengeTodayLatest>) {
        this.todayLatestChallenges = todayLatestChallenges

        val commonNavigator = CommonNavigator(todayLatestViewGroup.context)
        commonNavigator.isSkimOver = false
        commonNavigator.adapter = TodayLatestIndicatorAdapter()
        todayLatestViewGroup.findViewById<MagicIndicator>(R.id.magicIndicatorTodayLatest).navigator =
            commonNavigator

        todayLatestViewGroup.findViewById<ViewPager>(R.id.vpTodayLatestChallenge).adapter =
            ChallengeTodayLatestPageAdapter(todayLatestChallenges)
        // A negative margin of 5 dp makes neighbouring pages overlap slightly.
        todayLatestViewGroup.findViewById<ViewPager>(R.id.vpTodayLatestChallenge).pageMargin =
            -ResourceHelper.dpToPx(5)
        // Keeps every other page alive; for example, with 4 entries the limit is 3, so no page is
        // destroyed while swiping.
        todayLatestViewGroup.findViewById<ViewPager>(R.id.vpTodayLatestChallenge).offscreenPageLimit =
            todayLatestChallenges.size - 1

        // Forwards the pager's scroll and page changes to the indicator so the tab line follows
        // swipes.
        ViewPagerHelper.bind(
            todayLatestViewGroup.findViewById<MagicIndicator>(R.id.magicIndicatorTodayLatest),
            todayLatestViewGroup.findViewById<ViewPager>(R.id.vpTodayLatestChallenge)
        )
    }

    /**
     * As an inner class it reads the section's current list, and tab i shows the title of entry i.
     */
    inner class TodayLatestIndicatorAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return todayLatestChallenges?.size ?: 0
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context).apply {
                // MODE_EXACTLY gives the line a fixed width of 13 dp; it is 3 dp tall with 2 dp
                // rounded ends and is offset by 4 dp.
                mode = LinePagerIndicator.MODE_EXACTLY
                yOffset = ResourceHelper.dpToPx(4).toFloat()
                lineWidth = ResourceHelper.dpToPx(13).toFloat()
                lineHeight = ResourceHelper.dpToPx(3).toFloat()
                roundRadius = ResourceHelper.dpToPx(2).toFloat()
                setColors(ResourceHelper.getColor(R.color.base_color_accent))
            }
            return indicator
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val colorTitleView = ColorTransitionPagerTitleView(context).apply {
                // The title color shifts between these two colors as the pager scrolls toward or
                // away from this tab.
                normalColor = ResourceHelper.getColor(R.color.base_text_2_color)
                selectedColor = ResourceHelper.getColor(R.color.base_text_1_color)
                text = todayLatestChallenges?.get(index)?.title
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                setPadding(
                    ResourceHelper.dpToPx(16), 0,
                    ResourceHelper.dpToPx(16), 0
                )
            }
            // The listener gets the section rather than the pager, and looks the pager up only
            // when clicked.
            colorTitleView.setOnClickListener(TodayLatestTabClickListener(this@TodayLatestSection,index))
            return colorTitleView
        }
    }
}
