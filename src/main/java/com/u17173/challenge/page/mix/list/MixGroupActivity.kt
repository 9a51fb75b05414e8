/*
 * Shows a screen of tabbed pages, one per MixCircleVm, backed by a MixGroupPresenter that
 * createPresenter builds from DataManager's mixService. The presenter passes a non-empty list to
 * showCircles. showCircles hands that same list to a title strip (CircleTitleAdapter) in the
 * MagicIndicator and to a page adapter (MixGroupPageAdapter) on the ViewPager, so tab i and page i
 * always refer to the same circle. The two views are then bound: swiping moves the indicator, and
 * tapping a title moves the pager. The back icon closes the screen.
 */
package com.u17173.challenge.page.mix.list

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.MixCircleVm
import com.u17173.challenge.page.circle.home.mix.CircleFeedMixListFragment
import kotlinx.android.synthetic.main.mix_list_activity.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = "/page/mix/list/mixList")
class MixGroupActivity : SmartStateActivity<MixGroupContract.Presenter>(), MixGroupContract.MixGroupView {

    override fun getLayoutId(): Int {
        return R.layout.mix_list_activity
    }

    override fun initView() {
        // 设置标题
        val titleView = findViewById<TextView>(R.id.tvTitle)
        titleView.text = "合辑列表"
    }

    override fun registerEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            ClickTracker.trackView(it)
            finish()
        }
    }

    override fun unregisterEvent() {

    }

    /**
     * Builds the tabs and pages from scratch each time; a second call replaces the navigator and
     * both adapters with new ones for the new list.
     */
    override fun showCircles(circles: List<MixCircleVm>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = false
        commonNavigator.adapter = CircleTitleAdapter(circles)

        val midCircles = findViewById<MagicIndicator>(R.id.midCircles)
        midCircles.navigator = commonNavigator

        // The pages use supportFragmentManager, so their fragments belong to this activity.
        findViewById<ViewPager>(R.id.vpCircles).adapter = MixGroupPageAdapter(circles, supportFragmentManager)
        // Links the pager's page changes to the indicator so the selected title and underline
        // follow swipes; this runs only after both adapters are in place.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.midCircles), findViewById<ViewPager>(R.id.vpCircles))
    }

    override fun createPresenter(): MixGroupContract.Presenter {
        return MixGroupPresenter(this, DataManager.getInstance().mixService)
    }

    /**
     * Supplies the tab titles and the underline indicator; its count must equal
     * MixGroupPageAdapter's, which holds because both are given the same circles list.
     */
    inner class CircleTitleAdapter(
        private val circles: List<MixCircleVm>
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return circles.size
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = 2
            // Sizes are given in dp and converted to pixels: the line is 13dp wide and 3dp tall
            // with a 2dp corner radius, and it is offset by 4dp.
            indicator.yOffset = ResourceHelper.dpToPx(4).toFloat()
            indicator.lineWidth = ResourceHelper.dpToPx(13).toFloat()
            indicator.lineHeight = ResourceHelper.dpToPx(3).toFloat()
            indicator.roundRadius = ResourceHelper.dpToPx(2).toFloat()
            indicator.setColors(ResourceHelper.getColor(R.color.base_color_accent))
            return indicator
        }

        /**
         * index runs from 0 until circles.size, as set by getCount, so the list lookup stays in
         * range.
         */
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.setNormalColor(ResourceHelper.getColor(R.color.base_text_2_color))
            titleView.setSelectedColor(ResourceHelper.getColor(R.color.base_text_1_color))
            titleView.text = circles[index].title
            titleView.textSize = 13f
            // 16dp of left and right padding spaces the titles apart in the strip.
            titleView.setPadding(ResourceHelper.dpToPx(16), 0, ResourceHelper.dpToPx(16), 0)
            titleView.setOnClickListener {
                ClickTracker.trackView(it)
                // Passing false jumps straight to the page without smooth-scroll animation;
                // vpCircles is the synthetic reference to the same pager that showCircles finds by
                // id.
                vpCircles.setCurrentItem(index, false)
            }
            return titleView
        }
    }

    /**
     * Creates a new CircleFeedMixListFragment whenever the pager asks for a page, passing that
     * circle's id; as a state adapter, it may destroy fragments of far-off pages and later rebuild
     * them through getItem.
     */
    inner class MixGroupPageAdapter(
        private val circles: List<MixCircleVm>,
        val fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return circles.size
        }

        override fun getItem(position: Int): Fragment {
            return CircleFeedMixListFragment.newInstance(circles[position].id)
        }
    }
}
