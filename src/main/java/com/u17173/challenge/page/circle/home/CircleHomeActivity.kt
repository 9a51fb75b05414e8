/*
 * Builds a circle's home screen: a header with icon, name, counts and subscribe buttons, and a tab
 * strip bound to a ViewPager of circle pages. initView sets up the navigator, the pager adapter
 * and the first page, and registerEvent wires the clicks, the app bar offset and the page changes.
 * The presenter then pushes data in through the View overrides such as showCircleHome,
 * setSubscribed and updateSortView. Two shared fields steer every expand or collapse request:
 * panelMode picks the sliding panel (0) or the scrolling app bar (1), and appBarLocked records
 * whether the app bar is fully collapsed.
 */
package com.u17173.challenge.page.circle.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.state.view.StateViewManager
import com.google.android.material.appbar.AppBarLayout
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartSwipeItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.slider.ScrollableViewHelper
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout
import com.u17173.challenge.widget.indicator.ColorTitleView
import com.u17173.challenge.widget.indicator.LinePagerIndicatorHelper
import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import com.u17173.challenge.page.circle.popup.CircleWelcomeDialogFragment
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.router.AppRouter
import kotlinx.android.synthetic.main.circle_activity_home.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/page/circle/detail")
class CircleHomeActivity : SmartSwipeItemPlayFragmentActivity<CircleHomeContract.Presenter>(), CircleHomeContract.View {

    private val tagId by lazy(TagIdProvider(this))
    private val tagType by lazy(TagTypeProvider(this))
    /**
     * A null from the provider becomes an empty id, so circleId is never null when passed to the
     * pager adapter or the welcome dialog.
     */
    internal val circleId by lazy { CircleIdProvider(this)() ?: "" }
    /**
     * Defaults to the dynamics key, which showCurrentPage maps to page 0.
     */
    private val circleTab by lazy { CircleTabProvider(this)() ?: "PARAM_VALUE_DYNAMIC" }

    /**
     * Popup opened by tvSort and anchored below flDynamicsSort.
     */
    private val circleDynamicsSortPopupWindow by lazy(PresenterLazyInit(this))
    /**
     * With the live-tab flag off, the fixed order dynamics, hand pick, challenge matches the
     * indices 0, 1 and 2 used by showCurrentPage.
     */
    private val mTabNames: Array<String> by lazy {
        if (isLiveTabEnabled()) {
            CircleTabNamesProvider(this)()
        } else {
            arrayOf(
                    ResourceHelper.getString(R.string.circle_home_tab_dynamics),
                    ResourceHelper.getString(R.string.circle_home_tab_hand_pick),
                    ResourceHelper.getString(R.string.circle_home_tab_challenge)
            )
        }
    }
    private val mTabIndicatorAdapter by lazy(CirclePagerAdapterProvider(this))
    /**
     * Receives every app bar offset change and the subscribe state from setSubscribed.
     */
    internal val mToolbarController by lazy(DecorViewProvider(this))
    /**
     * Set by the offset listener in registerEvent, and checked before collapsing or expanding the
     * app bar.
     */
    internal var appBarLocked = false
    private var savedPanelState: SlidingUpPanelLayout.PanelState? = null

    // 0: Tab 位于滑动面板中, 1: Tab 位于滚动视图中
    internal var panelMode = 1

    /**
     * A missing key reads as false, so the fixed three tab names are used unless the runtime
     * config turns the flag on.
     */
    private fun isLiveTabEnabled(): Boolean {
        return Smart.getApp().config.runtimeConfig.getBoolean("enable_live_tab", false)
    }

    override fun createPresenter(): CircleHomeContract.Presenter = CircleHomePresenter(this)

    override fun getLayoutId(): Int = R.layout.circle_activity_home

    override fun initView() {
        super.initView()
        window.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.transparent)))
        slideContainer.setTouchEnabled(true)
        slideContainer.setAnchorPoint(0f)
        slideContainer.setScrollableViewHelper(ScrollableViewHelper())

        val navigator = CommonNavigator(this)
        navigator.setAdjustMode(false)
        navigator.setLeftPadding(ResourceHelper.dpToPx(0))
        navigator.setAdapter(mTabIndicatorAdapter)
        tabIndicator.setNavigator(navigator)
        // Binds the indicator to the pager so the selected tab follows swipes as well as taps.
        ViewPagerHelper.bind(tabIndicator, vpTabContainer)
        vpTabContainer.adapter = CircleHomePageAdapter(supportFragmentManager, mTabNames, circleId, tagId, tagType)
        // A limit equal to the tab count keeps every page's fragment alive when switching tabs;
        // with 3 tabs the limit is 3.
        vpTabContainer.offscreenPageLimit = mTabNames.size
        // Starts the button from the publish progress already held, not from zero.
        setPublishProgress(PublishManager.progress)
        // Runs after the adapter is set, because selecting a page needs an adapter to exist.
        showCurrentPage(circleTab)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun registerEvent() {
        ivToolbarBack.setOnClickListener(FinishClickListener(this))
        appBarLayout.addOnOffsetChangedListener(mToolbarController)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Locked only at full collapse: with totalScrollRange 300, an offset of -300 gives
                // true and -120 gives false; a null layout gives false.
                appBarLocked = appBarLayout != null && Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
            }
        })
        // Hard cast: this assumes appBarLayout sits directly in a CoordinatorLayout and throws
        // otherwise.
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        if (params.behavior is AppBarLayout.Behavior) {
            (params.behavior as AppBarLayout.Behavior).setDragCallback(AlwaysDragCallback())
        }
        slideContainer.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {

            }

            override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {

            }
        })
        // Toggles the tab placement; 0 becomes 1 and any other value becomes 0.
        flTabRight.setOnClickListener {
            updatePanelMode(when (panelMode) {
                0 -> 1
                else -> 0
            })
        }
        // Opens the panel or collapses the app bar before showing the sort popup under
        // flDynamicsSort.
        tvSort.setOnClickListener {
            expandPanelOrAppBar()
            circleDynamicsSortPopupWindow.showAsDropDown(flDynamicsSort)
        }
        tvToolbarSubscribeStatus.setOnClickListener(LoginGuardedPostClickListener(this))
        tvSubscribeStatus.setOnClickListener(LoginGuardedPostClickListener(this))
        progressButton.setOnClickListener(PublishClickListener(this))
        vpTabContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The publish button and the sort row belong to page 0 only, so they are hidden on
                // every other page.
                progressButton.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
                flDynamicsSort.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
                // Posted with an empty payload on each page change.
                SmartBus.get().post("circle_filter_condition_view_disMiss", "")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        ivSearch.setOnClickListener(NavigateClickListener(this))
    }

    /**
     * Each branch acts only when the mode really changes, so repeat calls do nothing; values other
     * than 0 and 1 are ignored.
     */
    private fun updatePanelMode(mode: Int) {
        when (mode) {
            0 -> {
                if (panelMode == 1) {
                    panelMode = 0
                    // A view must leave its old parent before being added to another, or Android
                    // throws, hence remove before add.
                    flTab.removeView(llTab)
                    nestedScrollView.removeView(flTabContent)
                    flTabPanel.addView(llTab)
                    slidePanel.addView(flTabContent)
                    // Entering panel mode always starts with the panel collapsed.
                    slideContainer.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                }
            }
            1 -> {
                if (panelMode == 0) {
                    panelMode = 1
                    // Captures the panel state before the content leaves the panel.
                    savedPanelState = slideContainer.getPanelState()
                    flTabPanel.removeView(llTab)
                    slidePanel.removeView(flTabContent)
                    flTab.addView(llTab)
                    nestedScrollView.addView(flTabContent)
                }
            }
        }
    }

    /**
     * Returns true only if it started a change: in panel mode it expands a COLLAPSED panel, and in
     * scroll mode it collapses an app bar that is not yet locked; anything else returns false.
     */
    fun expandPanelOrAppBar(): Boolean {
        return if (panelMode == 0) {
            if (slideContainer.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slideContainer.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                true
            } else {
                false
            }
        } else {
            if (appBarLocked) {
                false
            } else {
                collapseAppBar()
                true
            }
        }
    }

    override fun buildStateView(): StateViewManager.StateViewBuilder {
        // INVISIBLE hides the content but keeps its layout space.
        return super.buildStateView().setHideMode(View.INVISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Same transparent background as initView, applied here before super runs.
        window.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.transparent)))
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * The argument means hide: true gives GONE. Only page 0 is touched, so other pages never show
     * the button.
     */
    override fun setPublishButtonVisible(hidden: Boolean) {
        if (vpTabContainer.currentItem == 0) {
            progressButton.setVisibility(if (hidden) View.GONE else View.VISIBLE)
        }
    }

    override fun setPublishProgress(progress: Int) {
        // Safe call tolerates a null progress button.
        progressButton?.setProgress(progress)
    }

    /**
     * Turns both app bar dragging and nested scrolling on or off together, so neither can move the
     * header alone.
     */
    override fun setAppBarScrollEnabled(enabled: Boolean) {
        (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? AppBarLayout.Behavior)?.setDragCallback(DragEnabledCallback(enabled))
        }
        nestedScrollView?.isNestedScrollingEnabled = enabled
    }

    override fun setSubscribed(subscribed: Boolean) {
        // The toolbar controller gets the state first; both subscribe buttons then get the same
        // background, text and color.
        mToolbarController.setSubscribed(subscribed)
        if (subscribed) {
            tvToolbarSubscribeStatus.setBackgroundResource(R.drawable.circle_home_subscribed_bg)
            tvToolbarSubscribeStatus.text = ResourceHelper.getString(R.string.circle_home_subscribed)
            tvToolbarSubscribeStatus.setTextColor(ResourceHelper.getColor(R.color.circle_home_subscribed_text_color))
            tvSubscribeStatus.setBackgroundResource(R.drawable.circle_home_subscribed_bg)
            tvSubscribeStatus.text = ResourceHelper.getString(R.string.circle_home_subscribed)
            tvSubscribeStatus.setTextColor(ResourceHelper.getColor(R.color.circle_home_subscribed_text_color))
        } else {
            tvToolbarSubscribeStatus.setBackgroundResource(R.drawable.circle_home_unsubscribe_bg)
            tvToolbarSubscribeStatus.text = ResourceHelper.getString(R.string.circle_home_unsubscribe)
            tvToolbarSubscribeStatus.setTextColor(ResourceHelper.getColor(R.color.circle_home_unsubscribe_text_color))
            tvSubscribeStatus.setBackgroundResource(R.drawable.circle_home_unsubscribe_bg)
            tvSubscribeStatus.text = ResourceHelper.getString(R.string.circle_home_unsubscribe)
            tvSubscribeStatus.setTextColor(ResourceHelper.getColor(R.color.circle_home_unsubscribe_text_color))
        }
    }

    override fun updateSubscribeInfo(postCount: Long, subscribedCount: Long, subscribedDesc: String) {
        // For example subscribedCount 12, subscribedDesc X and postCount 30 give "12个X, 30个帖子".
        tvDesc.text = "${subscribedCount}个${subscribedDesc}, ${postCount}个帖子"
    }

    /**
     * In panel mode it expands the panel. In scroll mode it collapses the app bar (setExpanded
     * false) unless it is already locked, animating only when immediate is false.
     */
    override fun setExpanded(immediate: Boolean) {
        if (panelMode == 0) {
            slideContainer.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
        } else {
            if (appBarLocked) {
                return
            }
            appBarLayout?.setExpanded(false, !immediate)
        }
    }

    /**
     * Sort values other than "reply" and "modify" leave the label unchanged.
     */
    override fun updateSortView(sort: String) {
        when (sort) {
            "reply" -> tvSort.text = ResourceHelper.getString(R.string.circle_filter_menu_latest_reply)
            "modify" -> tvSort.text = ResourceHelper.getString(R.string.circle_filter_menu_latest_modify)
        }
    }

    /**
     * Ignores count and type and only redraws the tab titles.
     */
    override fun updateCount(count: Long, type: Int) {
        mTabIndicatorAdapter.notifyDataSetChanged()
    }

    /**
     * Does nothing in panel mode or when the app bar is already fully collapsed.
     */
    override fun collapseAppBar() {
        if (panelMode == 0) {
            return
        }
        if (appBarLocked) {
            return
        }
        appBarLayout?.setExpanded(false)
    }

    /**
     * Re-opens the app bar only from the locked, fully collapsed state, and never in panel mode.
     */
    override fun expandLockedAppBar() {
        if (panelMode == 0) {
            return
        }
        if (appBarLocked) {
            appBarLayout?.setExpanded(true)
        }
    }

    /**
     * Unknown keys fall back to the first page.
     */
    override fun showCurrentPage(pageType: String) {
        vpTabContainer.currentItem = when (pageType) {
            "PARAM_VALUE_DYNAMIC" -> 0
            "PARAM_VALUE_HAND_PICK" -> 1
            "PARAM_VALUE_CHALLENGE" -> 2
            else -> 0
        }
    }

    override fun unregisterEvent() {
    }

    /**
     * Fills the header, subscribe state and tab titles from one view model, then may open the
     * welcome dialog.
     */
    override fun showCircleHome(circleHomeVm: CircleHomeVm) {
        flRootContainer.setBackgroundColor(circleHomeVm.bgColor)
        if (tagType == 1) {
            // A tagType of 1 collapses the app bar at once, with no animation, through
            // setExpanded.
            setExpanded(true)
        }
        GlideUtils.with(this)
                .load(circleHomeVm.icon)
                .into(CircleIconTarget(this, ivIcon))

        tvToolbarTitle.text = circleHomeVm.name
        tvName.text = circleHomeVm.name
        updateSubscribeInfo(circleHomeVm.postCount, circleHomeVm.subscribedCount, circleHomeVm.subscribedTitle)
        setSubscribed(circleHomeVm.isSubscribed)
        // Tab names are handed over before the refresh so the navigator can build its titles.
        mTabIndicatorAdapter.setTabNames(mTabNames.asList())
        mTabIndicatorAdapter.notifyDataSetChanged()

        showSubscribedCircle(circleHomeVm.name, circleHomeVm.icon, circleHomeVm.newWelcome)
    }

    override fun showSubscribedCircle(circleName: String, circleIcon: String, newWelcome: Boolean) {
        if (newWelcome) {
            // Only shown when the model flags a new welcome.
            DialogShowHelper.showDialogSafely(CircleWelcomeDialogFragment.newInstance(circleId, circleName, circleIcon))
        }
    }

    /**
     * Supplies titles and the underline to the CommonNavigator. Its own name list starts null,
     * which gives a count of 0 and no indicator until setTabNames is called.
     */
    inner class TabNavigatorAdapter : CommonNavigatorAdapter() {

        private var mTabNames: List<String>? = null

        override fun getCount(): Int {
            return mTabNames?.size ?: 0
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val titleView = ColorTitleView(context)
            titleView.setNormalColor(ResourceHelper.getColor(R.color.base_text_2_color))
            titleView.setSelectedColor(ResourceHelper.getColor(R.color.base_text_1_color))
            // A null list passes null text to the title view.
            titleView.setText(mTabNames?.get(index))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            titleView.setPadding(ResourceHelper.dpToPx(15), 0, ResourceHelper.dpToPx(15), 0)

            // Each title gets its own listener holding its index, used by onTabClicked.
            titleView.setOnClickListener(TabClickListener(this, index))
            return titleView
        }

        /**
         * Always expands first. Tapping the tab already shown posts a move-to-top event with the
         * index as a string, for example "0"; any other tab switches the pager.
         */
        fun onTabClicked(index: Int) {
            expandPanelOrAppBar()
            if (vpTabContainer.currentItem == index) {
                // 回到顶部
                SmartBus.get().post("circle_home_move_to_top", "$index")
            } else {
                vpTabContainer.currentItem = index
            }
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            if (mTabNames == null) {
                return null
            }
            // The capacity comes from the activity's tab list, while the loop below walks this
            // adapter's own list.
            val xOffsetArray = ArrayList<Int>(this@CircleHomeActivity.mTabNames.size)
            mTabNames?.forEach {
                // The offset is each name's length minus 3, floored at 0: a 2-character name gives
                // 0 and a 5-character name gives 2.
                var xOffset = it.length - 3
                if (xOffset < 0) {
                    xOffset = 0
                }
                xOffsetArray.add(xOffset)
            }
            val indicator = LinePagerIndicatorHelper(context, xOffsetArray)
            // EXACTLY mode draws a line of the fixed width set below, 10dp, rather than sizing it
            // to the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
            indicator.setYOffset(ResourceHelper.dpToPx(8).toFloat())
            indicator.setLineWidth(ResourceHelper.dpToPx(10).toFloat())
            indicator.setLineHeight(ResourceHelper.dpToPx(2).toFloat())
            indicator.setRoundRadius(ResourceHelper.dpToPx(2).toFloat())
            indicator.setColors(ResourceHelper.getColor(R.color.base_color_accent))
            return indicator
        }

        /**
         * Must be followed by notifyDataSetChanged, as showCircleHome does, before the navigator
         * shows the new names.
         */
        fun setTabNames(tabNames: List<String>) {
            mTabNames = tabNames
        }
    }
}
