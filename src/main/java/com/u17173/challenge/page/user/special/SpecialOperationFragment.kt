/*
 * Shows one feed page per circle under a scrolling tab strip. showCircles, called through the view
 * contract, fills a ViewPager using a PageAdapter. It also fills a MagicIndicator using a
 * CommonNavigator whose CircleTitleAdapter draws the tabs, then binds the indicator to the pager.
 * Both adapters read the same circles list by index, so tab i and page i always name the same
 * circle.
 */
package com.u17173.challenge.page.user.special

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evnolin.android.arch.base.page.SmartStateFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.user.special.feed.SpecialFeedListFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SpecialOperationFragment : SmartStateFragment<SpecialOperationContract.Presenter>(),
    SpecialOperationContract.SpecialOperationView {

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_special_feed_container
    }

    override fun createPresenter(): SpecialOperationContract.Presenter {
        return SpecialOperationPresenter(this)
    }

    override fun initView() {

    }

    override fun unregisterEvent() {
    }

    override fun registerEvent() {
    }

    override fun showCircles(circles: List<Circle>) {
        // requireView throws if the view has not been created, so showCircles must run while the
        // view exists. The pages use childFragmentManager, so they live inside this fragment.
        requireView().findViewById<ViewPager>(R.id.vpContent).adapter = PageAdapter(childFragmentManager, circles)
        val context = context
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = circles.size or 1 == 0
        commonNavigator.adapter = CircleTitleAdapter(circles)
        val tabCircleIndicator = requireView().findViewById<MagicIndicator>(R.id.tabCircleIndicator)
        tabCircleIndicator.navigator = commonNavigator
        // Binds the indicator to the pager so that page changes move the selected tab; both views
        // are looked up again by id.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.tabCircleIndicator),
            requireView().findViewById(R.id.vpContent))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A state adapter, so off-screen feed pages can be destroyed with their state saved; its count
     * equals the number of circles.
     */
    inner class PageAdapter(fm: FragmentManager, val circles: List<Circle>) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return circles.size
        }

        override fun getItem(position: Int): Fragment {
            // Each call builds a new feed fragment keyed by the id of the circle at that position.
            return SpecialFeedListFragment.newInstance(circles[position].id)
        }
    }

    inner class CircleTitleAdapter(val circles: List<Circle>) : CommonNavigatorAdapter() {

        /**
         * Exposes the enclosing fragment to code that holds only this adapter.
         */
        val fragment: SpecialOperationFragment get() = this@SpecialOperationFragment

        override fun getCount(): Int {
            return circles.size
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = WrapPagerIndicator(context)
            indicator.setFillColor(Color.parseColor("#280CC975"))
            return indicator
        }

        override fun getTitleView(context: Context?, i: Int): IPagerTitleView {
            val title = ColorTransitionPagerTitleView(context)
            title.setNormalColor(Color.parseColor("#ff777777"))
            // Unselected titles use a fixed color; the selected title uses the app accent color.
            title.setSelectedColor(ResourceHelper.getColor(R.color.base_color_accent))
            title.setText(circles[i].title)
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // 10dp of side padding, converted to pixels, separates adjacent tabs.
            title.setPadding(ResourceHelper.dpToPx(10), 0, ResourceHelper.dpToPx(10), 0)
            // The listener receives this adapter and the tab index i.
            title.setOnClickListener(TabClickListener(this, i))
            return title
        }

    }
}
