/*
 * Builds clickable tab titles for a ViewPager on top of PagerTitleConfig. Each title view from the
 * base class gets a click listener that records the click and then selects its page. A second tap
 * on a tab that is already selected, other than the first tab, also posts a refresh event on
 * SmartBus before the page is set.
 */
package com.u17173.challenge.page.user.special.indicator

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.ui.indicator.PagerTitleConfig
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ViewPagerTitleAdapter(private val viewPager: ViewPager, data: PagerTitleConfig.PagerTitleConfigBuilder) : PagerTitleConfig(viewPager, data) {

    private fun selectPage(i: Int) {
        // Tapping the already selected tab (other than the first) asks the list to refresh
        if (viewPager.currentItem == i && i != 0) {
            SmartBus.get().post("refresh_reply_comment_list", "")
        }
        viewPager.setCurrentItem(i, true)
    }

    override fun getTitleView(context: Context?, i: Int): IPagerTitleView {
        // The cast assumes the base class builds SimplePagerTitleView instances.
        val titleView = super.getTitleView(context, i) as SimplePagerTitleView
        titleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackView(view)
                selectPage(i)
            }
        })
        return titleView
    }
}
