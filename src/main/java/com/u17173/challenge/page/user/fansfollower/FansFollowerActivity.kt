/*
 * Shows two swipeable pages under a tab strip: the follower list at position 0 and the fans list
 * at position 1. initView connects a CommonNavigator that uses TabNavigatorAdapter to the
 * indicator, sets TabPageAdapter on the pager and binds the two so swipes and tab taps stay in
 * step. It then chooses the starting page from the "type" intent extra. Tapping a tab switches to
 * its page, or posts a SmartBus event when that page is already showing.
 */
package com.u17173.challenge.page.user.fansfollower

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartActivity
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.component.indicator.ScaleColorTitleView
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.user.fansfollower.fans.FansFragment
import com.u17173.challenge.page.user.fansfollower.follower.FollowerFragment
import kotlinx.android.synthetic.main.user_activity_fans_follower.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/page/user/FansFollowerPage")
class FansFollowerActivity : SmartActivity<FansFollowerContract.Presenter>(), FansFollowerContract.FansFollowerView {
    private val tabNavigatorAdapter by lazy { TabNavigatorAdapter() }
    private val navigator by lazy { CommonNavigator(this) }
    private val pageAdapter by lazy { TabPageAdapter(supportFragmentManager) }
    /**
     * Read lazily, the first time initView uses it; a missing extra gives null.
     */
    private val type by lazy { intent.getStringExtra("type") }

    override fun getLayoutId(): Int = R.layout.user_activity_fans_follower

    override fun registerEvent() {
        ivBack.setOnClickListener {
            ClickTracker.trackView(it)
            onBackPressed()
        }
    }

    override fun unregisterEvent() {
    }

    override fun createPresenter(): FansFollowerContract.Presenter = FansFollowerPresenter(this)

    override fun initView() {
        navigator.adapter = tabNavigatorAdapter
        // With adjust mode off, each title keeps its own measured width instead of sharing the
        // strip evenly.
        navigator.isAdjustMode = false

        magicIndicatorFansFollower.navigator = navigator

        vpFansFollower.adapter = pageAdapter
        // Forwards the pager's scroll and selection callbacks to the indicator, so the underline
        // and title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicatorFansFollower, vpFansFollower)

        // Set after the adapter so the page exists. "FOLLOWER" opens page 0; any other value,
        // including null, opens page 1 (fans).
        vpFansFollower.currentItem = if (type == "FOLLOWER") 0 else 1
    }

    /**
     * Page positions must match the title order in TabNavigatorAdapter, and both counts must stay
     * at 2.
     */
    inner class TabPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> FollowerFragment.newInstance()
                else -> FansFragment.newInstance()
            }
        }

        override fun getCount() = 2

    }

    inner class TabNavigatorAdapter : CommonNavigatorAdapter() {
        private val titles = listOf("关注", "粉丝")

        override fun getCount() = titles.size

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            // The title switches between the normal and selected colours as its page is deselected
            // or selected.
            return ScaleColorTitleView(context).apply {
                normalColor = ResourceHelper.getColor(R.color.base_text_2_color)
                selectedColor = ResourceHelper.getColor(R.color.base_text_1_color)
                text = titles[index]
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                setPadding(ResourceHelper.dpToPx(15), 0, ResourceHelper.dpToPx(15), 0)
                setOnClickListener {
                    ClickTracker.trackView(it)
                    selectTab(index)
                }
            }
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            return LinePagerIndicator(context).apply {
                // In exact mode the underline is always 14dp wide, whatever the title's width.
                mode = LinePagerIndicator.MODE_EXACTLY
                yOffset = ResourceHelper.dpToPx(10).toFloat()
                lineWidth = ResourceHelper.dpToPx(14).toFloat()
                lineHeight = ResourceHelper.dpToPx(2).toFloat()
                setColors(ResourceHelper.getColor(R.color.base_color_accent))
            }
        }

        // Tapping the already selected tab asks its list to scroll to the top
        private fun selectTab(index: Int) {
            // Index 0 with page 0 already current posts the follower-list event with payload 2,
            // and no page change happens.
            if (vpFansFollower.currentItem == index && index == 0) {
                SmartBus.get().post("mine_reply_scroll_to_follower_list_top", 2)
                return
            }

            if (vpFansFollower.currentItem == index && index == 1) {
                SmartBus.get().post("mine_reply_scroll_to_reply_list_top", 2)
                return
            }

            vpFansFollower.currentItem = index
        }
    }
}
