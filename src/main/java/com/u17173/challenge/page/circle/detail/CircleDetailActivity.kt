/*
 * Shows one circle's detail screen: a collapsing header with icon, cover, title and subscription
 * info above a two-tab pager, with the category, tag and opening tab taken from intent extras. The
 * presenter is built with the category id and reports back through showDetail, onSubscribed and
 * onUnsubscribed. Each of these updates circleDetail and redraws the info row through refreshInfo.
 * Scrolling the app bar calls onOffsetChanged, which gates pull-to-refresh, fades a white shade
 * and swaps between a footer and a header tab indicator that both mirror the pager. The offset
 * listener is attached only between onResume and onPause, and initView must run first because it
 * sets whiteColor, tabTitles and immersionBar.
 */
package com.u17173.challenge.page.circle.detail

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.player.PlayerManager
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartSwipeItemPlayFragmentActivity
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.CircleDetailVm
import com.u17173.challenge.page.circle.detail.adapter.CirclePagerAdapter
import com.u17173.challenge.page.circle.detail.adapter.IndicatorTitleAdapter
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

import kotlinx.android.synthetic.main.circle_activity_detail.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/page/circle/detail")
class CircleDetailActivity : SmartSwipeItemPlayFragmentActivity<CircleDetailContract.Presenter>(), AppBarLayout.OnOffsetChangedListener, CircleDetailContract.CircleDetailView {

    private var circleDetail: CircleDetailVm? = null
    /**
     * Read once on first use, then shared by the presenter, the pager adapter and the publish
     * route.
     */
    private val categoryId: String by lazy {
        intent.getStringExtra("PARAM_CIRCLE_CATEGORY_ID")
    }

    private val tagId: String by lazy {
        intent.getStringExtra("PARAM_VALUE_TAG_ID") ?: ""
    }

    /**
     * Falls back to -1 when the extra is absent.
     */
    private val tagType: Int by lazy {
        intent.getIntExtra("PARAM_VALUE_TAG_TYPE", -1)
    }

    private val circleTab: String? by lazy {
        intent.getStringExtra("PARAM_CIRCLE_TAB")
    }

    override fun createPresenter(): CircleDetailContract.Presenter {
        return buildPresenter()
    }

    fun buildPresenter(): CircleDetailContract.Presenter {
        return CircleDetailPresenter(this, DataManager.getInstance(), categoryId)
    }

    override fun getLayoutId(): Int {
        return R.layout.circle_activity_detail
    }

    private lateinit var tabTitles:Array<String>

    private lateinit var immersionBar: ImmersionBar

    override fun initView() {
        super.initView()
        // Must be set before any offset callback, because alphaColor derives the shade from it;
        // left at 0 the shade would be fully transparent.
        whiteColor = ContextCompat.getColor(this, R.color.base_white)
        tabTitles = arrayOf(getString(R.string.circle_detail_dynamics), getString(R.string.circle_detail_challenge))
        immersionBar = ImmersionBar.with(this)
        immersionBar.init()
        this.vpCircleDetail.adapter = CirclePagerAdapter(supportFragmentManager, tabTitles, categoryId, tagId, tagType)
        // Both indicators read tabTitles and the pager, so they are built only after the adapter
        // is set.
        setupIndicator(magicIndicatorFooter, false)
        setupIndicator(magicIndicatorHeader, true)



        // Only the value PARAM_VALUE_CHALLENGE opens the second tab; null or any other value opens
        // the first.
        when (circleTab) {
            "PARAM_VALUE_CHALLENGE" -> vpCircleDetail.currentItem = 1
            else -> vpCircleDetail.currentItem = 0
        }
    }

    /**
     * Gives each indicator its own navigator over the same titles and binds it to vpCircleDetail,
     * so footer and header follow the same page changes. The onPageSelected call syncs the
     * highlight to the page that is current at bind time.
     */
    private fun setupIndicator(indicator: MagicIndicator, invert: Boolean) {
        val commonNavigator = CommonNavigator(getActivity())
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = IndicatorTitleAdapter(vpCircleDetail, tabTitles, invert)
        commonNavigator.setAdjustMode(true)
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, vpCircleDetail)
        indicator.onPageSelected(vpCircleDetail.currentItem)
    }

    override fun showDetail(data: CircleDetailVm) {
        circleDetail = data

        // Icon and cover must be non-null, since the !! throws otherwise.
        GlideUtils.getRequestManager(this).load(circleDetail?.icon!!).into(ivCircleCategoryIcon)
        title = circleDetail?.title
        tvChallengeTitle.text = title
        GlideUtils.getRequestManager(this).load(circleDetail?.cover!!).into(ivCircleCover)
        refreshInfo()
        // Clears the refreshing state once the detail is drawn.
        setRefreshing(false)
    }

    /**
     * Updates circleDetail in place, so the next click on ivCircleSubscribed chooses the opposite
     * action.
     */
    override fun onSubscribed(count: Long) {
        circleDetail?.hasSubscribed = true
        circleDetail?.subscribedCount = count
        refreshInfo()
    }

    override fun onUnsubscribed(count: Long) {
        circleDetail?.hasSubscribed = false
        circleDetail?.subscribedCount = count
        refreshInfo()
    }

    private fun refreshInfo() {
        // Needs a loaded circleDetail, because hasSubscribed!! throws on null.
        ivCircleSubscribed.setImageResource(if (circleDetail?.hasSubscribed!!) R.drawable.icon_subscribed_circle else R.drawable.icon_unsubscribed_circle)

        // Fills the template with challengeCount, then subscribedCount, then the subscriber title,
        // using a fixed label when the title is null.
        tvTopicTitle.text = String.format(getString(R.string.circle_detail_info), circleDetail?.challengeCount, circleDetail?.subscribedCount, (circleDetail?.subscriberTitle
                ?: "玩家"))
    }

    private var mOffset = 0

    /**
     * offset is 0 when the bar is fully expanded and grows negative as it collapses, and refresh
     * is allowed only at 0. The font turns dark only at full collapse and light only at full
     * expansion, so in between the last setting stays.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
        mSwipeView.setRefreshEnable(offset == 0)
        updateHeaderByOffset(offset)
        if (offset == 0) {
            immersionBar.statusBarDarkFont(false).init()
        } else {
            if (Math.abs(offset) >= layout!!.totalScrollRange) {
                immersionBar.statusBarDarkFont(true).init()
            }
        }
    }

    private fun updateHeaderByOffset(offset: Int) {
        // For example, with the footer bottom at 600px and 68dp equal to 204px, threshold is 396.
        // An offset of -198 gives a rate of 0.5 (a half-opaque shade), and -400 switches to the
        // header indicator.
        val threshold = magicIndicatorFooter.bottom - ResourceHelper.dpToPx(68)
        val scrollRate = Math.abs(offset.toFloat()) / threshold
        shadeView.setBackgroundColor(alphaColor(scrollRate))
        // At exactly the threshold neither branch runs, so the current indicator stays.
        if (Math.abs(offset) > threshold) {
            showHeaderIndicator()
        } else if (Math.abs(offset) < threshold) {
            showFooterIndicator()
        }
    }

    private fun showHeaderIndicator() {
        val shareBlackDrawable = ContextCompat.getDrawable(this, R.drawable.base_share_black)
        val backBlackDrawable = ContextCompat.getDrawable(this, R.drawable.base_toolbar_back_black)
        ivShare.setImageDrawable(shareBlackDrawable)
        navigation.setImageDrawable(backBlackDrawable)
        magicIndicatorHeader.visibility = View.VISIBLE
        magicIndicatorFooter.visibility = View.INVISIBLE
    }

    private fun showFooterIndicator() {
        val shareWhiteDrawable = ContextCompat.getDrawable(this, R.drawable.base_share_white)
        val backWhiteDrawable = ContextCompat.getDrawable(this, R.drawable.base_toolbar_back_white)
        ivShare.setImageDrawable(shareWhiteDrawable)
        navigation.setImageDrawable(backWhiteDrawable)
        magicIndicatorHeader.visibility = View.INVISIBLE
        magicIndicatorFooter.visibility = View.VISIBLE
    }

    private var whiteColor: Int = 0
    /**
     * With an alpha of 255, a transparency of 0.5 gives 127. Any rate above 1 keeps the full
     * alpha.
     */
    private fun alphaColor(transparency: Float): Int {
        val red = Color.red(whiteColor)
        val green = Color.green(whiteColor)
        val blue = Color.blue(whiteColor)

        val alpha = if (transparency <= 1) {
            (transparency * Color.alpha(whiteColor)).toInt()
        } else {
            Color.alpha(whiteColor)
        }
        return Color.argb(alpha, red, green, blue)
    }

    override fun getCurrentTab(): Int {
        return vpCircleDetail.currentItem
    }

    /**
     * Both effects follow !visible: true disables refresh and hides ibPublishDynamics, and false
     * enables refresh and shows it.
     */
    override fun setPublishVisible(visible: Boolean) {
        mSwipeView.setRefreshEnable(!visible)
        ibPublishDynamics.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun registerEvent() {
        navigation.setOnClickListener {
            EventTracker.trackClick(it)
            finish()
        }
        ivShare.setOnClickListener {
            EventTracker.trackClick(it)
            ToastHelper.show("暂未开发")
        }
        ivCircleSubscribed.setOnClickListener {
            EventTracker.trackClick(it)
            // A user who still needs to log in, or a detail that has not loaded yet, produces no
            // presenter call. Otherwise the current hasSubscribed picks the opposite action.
            if (UserSession.needLogin()) return@setOnClickListener
            if (circleDetail == null) return@setOnClickListener
            if (circleDetail?.hasSubscribed == true) {
                (getPresenter() as CircleDetailContract.Presenter?)?.unsubscribe()
            } else {
                (getPresenter() as CircleDetailContract.Presenter?)?.subscribe()
            }
        }
        ibPublishDynamics.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                EventTracker.trackClick(v)
                if (UserSession.needLogin()) {
                    return
                }
                AppRouter.PublishRouter.openPublish(categoryId)
            }

        })
        vpCircleDetail.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 shows the publish button and page 1 hides it, while other positions leave it
            // as it is. Every page change also releases PlayerManager.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 ->{
                        ibPublishDynamics.visibility = View.VISIBLE
                    }
                    1 ->{
                        ibPublishDynamics.visibility = View.GONE
                    }
                }
                PlayerManager.release()
            }
        })
    }

    override fun unregisterEvent() {

    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so each resume registers the listener once and no
        // offsets arrive while paused.
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar created in initView.
        immersionBar.destroy()
    }
}
