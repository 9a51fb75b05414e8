/*
 * Supplies a MagicIndicator common navigator with one round icon tab per ChallengeHotRank and a
 * rounded fill behind the selected tab. Each tab gets a HotRankTitleClickListener, which reaches
 * back through vpHotRankPage to switch the pager's page. setHotRanks replaces the list and
 * notifies the navigator, which then rebuilds its tabs through getCount and getTitleView.
 */
package com.u17173.challenge.page.challenge.home.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.makeramen.roundedimageview.RoundedImageView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.util.loadCenterCropImage
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HotRankIndicatorAdapter(internal val vpHotRankPage:ViewPager, private val tvCircleName: TextView) : CommonNavigatorAdapter() {

    private var hotRanks:List<ChallengeHotRank>? = null

    /**
     * notifyDataSetChanged makes the navigator ask getCount and getTitleView again for the new
     * list.
     */
    fun setHotRanks(circleRanks: List<ChallengeHotRank>) {
        this.hotRanks = circleRanks
        notifyDataSetChanged()
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val commonPagerTitleView = createTitleView(index, context)
        bindTitleClick(commonPagerTitleView, index)
        return commonPagerTitleView
    }

    private fun createTitleView(index: Int, context: Context?): CommonPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        // The tab content is a 40 dp square with a 15 dp start margin. The tab itself has 4 dp
        // padding on the left, top and right and 10 dp at the bottom.
        val params = FrameLayout.LayoutParams(ResourceHelper.dpToPx(40), ResourceHelper.dpToPx(40))
        params.setMargins(ResourceHelper.dpToPx(15), 0, 0, 0)
        commonPagerTitleView.setContentView(LayoutInflater.from(context).inflate(R.layout.challenge_item_home_hot_rank_circle_selected, null), params)
        commonPagerTitleView.setPadding(ResourceHelper.dpToPx(4), ResourceHelper.dpToPx(4), ResourceHelper.dpToPx(4), ResourceHelper.dpToPx(10))
        // The icon comes from the rank at the same index, so the list must be set before the
        // navigator asks for this index.
        commonPagerTitleView.findViewById<RoundedImageView>(R.id.ivIcon).loadCenterCropImage(hotRanks?.get(index)?.icon!!)
        return commonPagerTitleView
    }

    /**
     * Each listener keeps its tab's index, so a click moves the pager to the matching page.
     */
    fun bindTitleClick(commonPagerTitleView: CommonPagerTitleView, index: Int) {
        commonPagerTitleView.setOnClickListener(HotRankTitleClickListener(this, index))
    }

    override fun getCount(): Int {
        return hotRanks?.size ?: 0
    }

    /**
     * WrapPagerIndicator draws a block with 8 dp rounded corners behind the current tab, in the
     * toolbar button color.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? {
        val indicator = WrapPagerIndicator(context)
        indicator.fillColor = ResourceHelper.getColor(R.color.common_toolbar_btn_normal_color)
        indicator.roundRadius = ResourceHelper.dpToPx(8).toFloat()
        return indicator
    }
}
