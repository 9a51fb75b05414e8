/*
 * Hosts two tabs in a ViewPager with a title indicator. Tab 0 holds SpecialOperationFragment and
 * tab 1 holds InteractiveListFragment. initView installs the page adapter first and then binds a
 * CommonNavigator to the toolbar indicator. registerEvent wires the back icon and adds an
 * ItemPlayViewPagerListener for page changes. The presenter has no work of its own.
 */
package com.u17173.challenge.page.user.special

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.ui.indicator.PagerTitleConfig
import com.u17173.challenge.base.player.ItemPlayViewPagerListener
import com.u17173.challenge.base.player.SmartStateItemPlayFragmentActivity
import com.u17173.challenge.page.user.special.indicator.ViewPagerTitleAdapter
import kotlinx.android.synthetic.main.user_special_permission_activity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Opened through ARouter at this path.
 */
@Route(path = "/page/specialPermission")
class SpecialPermissionActivity : SmartStateItemPlayFragmentActivity<SpecialPermissionContract.Presenter>(),
        SpecialPermissionContract.SpecialPermissionView {

    /**
     * The order must match getItem: index 0 maps to SpecialOperationFragment and index 1 to
     * InteractiveListFragment. The size of this list sets the page count.
     */
    private val tabTitles = listOf("审核帖", "互动")

    override fun initView() {
        // Set before setupIndicator, so the indicator is bound to a pager that already has its
        // pages.
        viewPager.adapter = SpecialPermissionPageAdapter(supportFragmentManager, tabTitles)
        setupIndicator()
    }

    override fun unregisterEvent() {}

    override fun registerEvent() {
        //返回
        toolbarLeftIcon.setOnClickListener {
            ClickTracker.trackView(it)
            finish()
        }
        viewPager.addOnPageChangeListener(ItemPlayViewPagerListener())
    }

    private fun setupIndicator() {
        val navigator = CommonNavigator(this).apply {
            scrollPivotX = 0.65f
        }

        val titleConfig = PagerTitleConfig.PagerTitleConfigBuilder(tabTitles)

        navigator.adapter = ViewPagerTitleAdapter(viewPager, titleConfig)
        navigator.isAdjustMode = false
        toolbarTabIndicator.navigator = navigator
        ViewPagerHelper.bind(toolbarTabIndicator, viewPager)
        // Marks tab 0 as selected to match the pager's starting page.
        toolbarTabIndicator.onPageSelected(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_special_permission_activity
    }

    override fun createPresenter(): SpecialPermissionContract.Presenter {
        return SpecialPermissionPresenter(this)
    }

    /**
     * FragmentStatePagerAdapter calls getItem when it needs a page and may destroy and recreate
     * fragments, so a new instance is returned each time.
     */
    inner class SpecialPermissionPageAdapter(fm: FragmentManager, private val tabTitles: List<String>) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // Any position other than 1, including 0, falls back to SpecialOperationFragment.
            return when (position) {
                1 -> InteractiveListFragment()
                else -> SpecialOperationFragment()
            }
        }

    }
}
