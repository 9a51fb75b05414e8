/*
 * Runs the home screen. It has a two-page ViewPager, with recommend at index 0 and follow at index
 * 1, and a title strip bound to that pager. It also has a pull-to-refresh header that can carry a
 * banner, and a hot-word switcher that starts a search when tapped. HomePresenter drives the view
 * through the HomeContract callbacks here, such as showBanner, showLoading and showHotWord. Tab
 * switches and hide/show changes are posted to SmartBus under string keys so the page lists can
 * stop scrolling, restore tab state or scroll to top.
 */
package com.u17173.challenge.page.main.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.SmartSwipeFragment
import com.evnolin.android.arch.base.page.SmartTransformer
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.google.android.material.appbar.AppBarLayout
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.player.ItemPlayViewPagerListener
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import com.u17173.challenge.component.indicator.ScaleColorTitleView
import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.main.home.follow.FollowContainerFragment
import com.u17173.challenge.page.main.home.recommend.header.RecommendHeaderView
import com.u17173.challenge.util.BannerRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.main_fragment_home.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeFragment : SmartSwipeFragment<HomeContract.Presenter>(), HomeContract.HomeView {

    // 是否沉浸模式
    private var immersive = false
    // 关注 Tab
    private lateinit var mTvFollowTab: BadgeTabView
    // 推荐头部
    private val mRecommendHeader by lazy {
        // Built on first use and then reused: getRecommendHeader, getChildViews and
        // refreshRecommend all work on this same instance.
        RecommendHeaderView(this)
    }
    // 顶部刷新头部
    private val mRefreshHeaderView by lazy {
        // Uses requireContext, so the first access must happen while the fragment is attached;
        // initView is the first place that touches it.
        BannerRefreshHeaderView(requireContext())
    }
    // 刷新开关 0：推荐，1：关注
    @SuppressLint("UseSparseArrays") private val refreshEnableMap = hashMapOf<Int, Boolean>(0 to true, 1 to true)

    /**
     * Both stamps start at construction time; onStart resets startTime and onStop sets endTime
     * just before the page-time report.
     */
    var startTime = Date().time
    var endTime = Date().time

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_home
    }

    override fun initView() {
        // 设置沉浸式模式
        setImmersive(immersive)
        // Hands the header the swipe view's refresh layout before any banner is bound.
        mRefreshHeaderView.swipeLayout = mSwipeView.refreshLayout
        // 设置文本切换器的工厂，用而构造子控件
        tsHotWord.setFactory(HotWordViewFactory(this))
        // 配置导航器
        val commonNavigator = CommonNavigator(context)
        // Adjust mode off lets the titles keep their own padded widths instead of being stretched
        // to fill the strip.
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = TabTitleAdapter()
        tabIndicator.navigator = commonNavigator
        // 绑定 Pager Indicator
        ViewPagerHelper.bind(tabIndicator, viewPager)
        // 绑定 TabAdapter
        viewPager.adapter = TabAdapter(childFragmentManager)
        // With only two pages, a limit of 2 keeps both tab fragments alive while the user swipes
        // between them.
        viewPager.offscreenPageLimit = 2
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the hidden flag straight through, so the presenter is told true when the page
        // goes away and false when it returns.
        presenter?.setRefreshing(hidden)
        if (!hidden) {
            setImmersive(immersive)
        }

        if (hidden) {
            // 隐藏
            SmartBus.get().post("stop_feed_list_scroll", "")
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .`as`(this.autoDispose())
                .subscribe {
                }
        } else {
            // 可见
            SmartBus.get().post("show_home_tab_state", viewPager.currentItem)
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        endTime = Date().time
        // The refer value is the class name of the activity resumed at stop time, or an empty
        // string when there is none.
        SmartTracker.getInstance().trackPage("打开首页", startTime, endTime, mapOf("refer" to (Smart.getApp().currentResumedActivity?.javaClass?.name ?: "")))
    }

    override fun registerEvent() {
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // The drag callback is only installed when the app bar's behavior is the stock
        // AppBarLayout.Behavior; any other behavior is left untouched.
        val behavior = (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setDragCallback(AppBarDragCallback())
        }
        viewPager.addOnPageChangeListener(ItemPlayViewPagerListener())
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Scrolling is stopped at once, but the new position is only announced 100 ms
                // later. The timer is auto-disposed with the fragment, so a late tick after
                // teardown does not post.
                SmartBus.get().post("stop_feed_list_scroll", "")
                Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(SmartTransformer.applySchedulers())
                    .`as`(this@HomeFragment.autoDispose())
                    .subscribe {
                        SmartBus.get().post("show_home_tab_state", position)
                    }
            }
        })

        ivSearch.setOnClickListener(SearchClickListener)

        tsHotWord.setOnClickListener {
            this.searchHotWord()
        }
    }

    // 搜索热词
    private fun searchHotWord() {
        (tsHotWord.currentView as? TextView)?.let {
            presenter?.loadHotWords(it.text.toString())
        }
    }

    override fun getCurrentPage(): Int {
        return viewPager.currentItem
    }

    override fun startFirstRefresh() {
        mSwipeView.startRefresh()
    }

    //region 实现接口

    override fun createPresenter(): HomeContract.Presenter {
        return HomePresenter(this)
    }

    override fun getRecommendHeader(): RecommendHeaderView {
        return mRecommendHeader
    }

    // 设置导航指针位置
    override fun setTabIndex(position: Int) {
        viewPager.currentItem = position
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChildViews(): List<SmartChildView<SmartPresenter>> {
        val list = ArrayList<SmartChildView<SmartPresenter>>(1)
        // The recommend header is the single child view handed back to the base class, cast to the
        // generic presenter type it expects.
        list.add(mRecommendHeader as SmartChildView<SmartPresenter>)
        return list
    }

    override fun showEmpty() {
        // Both badge methods need mTvFollowTab, which only exists after the title strip has built
        // the follow tab's view at index 1.
        mTvFollowTab.hideBadge()
    }

    override fun hideEmpty() {
        mTvFollowTab.showBadge()
    }

    override fun isLoggedIn(): Boolean {
        // True only while the fragment is both visible and resumed.
        return isVisible && isResumed
    }

    override fun showLoading() {
        // Removes every child fragment in one immediate commit, then notifies the adapter.
        // TabAdapter then answers POSITION_NONE for its pages, so the pager rebuilds both tabs
        // through getItem.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach {
            transaction.remove(it)
        }
        transaction.commitNowAllowingStateLoss()

        viewPager.adapter!!.notifyDataSetChanged()
    }

    override fun hideLoading() {
        mRefreshHeaderView.onComplete()
    }

    override fun showHotWord(hotWord: String) {
        tsHotWord.setText(hotWord)
    }

    //endRegion

    //region 刷新

    override fun updateBanner(banner: BaseBanner?) {
        mRefreshHeaderView.setBanner(banner)
    }

    override fun showBanner(banner: BaseBanner) {
        // 显示顶部 banner
        mRefreshHeaderView.bind(banner, object : BannerRefreshHeaderView.BannerRefreshListener {
            // 成功加载
            override fun onImageLoaded() = scheduleRefresh()
            // 加载失败
            override fun onImageFailed() {}
        }, object : BannerRefreshHeaderView.BannerClickListener {
            override fun onBannerClick(banner: BaseBanner) = BannerRouter.openBanner(banner)
        })
        // Lowers the drag ratio once a banner is shown.
        mSwipeView.refreshLayout.dragRatio = 0.35f
    }

    override fun refreshRecommend() {
        mRecommendHeader.onRefresh()
    }

    //endRegion

    private fun setImmersive(immersive: Boolean) {
        (activity as? ImmersionBarHost)?.let {
            // With immersive false, as it is from initView and onHiddenChanged, the host activity
            // is asked to exit immersion. Activities that are not an ImmersionBarHost are skipped.
            if (immersive) {
                it.enterImmersion()
            } else {
                it.exitImmersion()
            }
        }
    }

    private fun scheduleRefresh(delay: Long = 500) {
        // The timer fires off the main thread, so observeOn moves startRefresh back to it. The
        // subscription ends when the fragment is destroyed, and errors are only logged.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(disposeOnDestroy())
            .subscribe({
                mSwipeView.startRefresh()
            }, {
                ErrorLogger.log(it)
            })
    }

    private fun showBannerDelayed(banner: BaseBanner, delay: Long = 500) {
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(disposeOnDestroy())
            .subscribe({
                mRefreshHeaderView.onComplete()
            }, {
                ErrorLogger.log(it)
            })
    }

    override fun unregisterEvent() {

    }

    inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Counts how many more getItemPosition calls should report a page as gone after a data-set
         * change.
         */
        private var remainingRefreshes = 0

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(i: Int): Fragment {
            return when (i) {
                1 -> FollowContainerFragment() // 关注页
                else -> FeedListFragment.FACTORY.newRecommendFeed("") // 推荐页
            }
        }

        /**
         * For example, after notifyDataSetChanged the counter is 2: the first two position checks
         * return POSITION_NONE, so both pages are dropped and recreated. Every later check falls
         * back to the default answer, which keeps pages in place.
         */
        override fun getItemPosition(any: Any): Int {
            if (remainingRefreshes > 0) {
                remainingRefreshes--
                return PagerAdapter.POSITION_NONE
            }
            return super.getItemPosition(any)
        }

        override fun notifyDataSetChanged() {
            // The counter is set before the superclass call because that call triggers the
            // getItemPosition checks above.
            remainingRefreshes = count
            super.notifyDataSetChanged()
        }
    }

    inner class TabTitleAdapter : CommonNavigatorAdapter() {
        /**
         * The title order must match TabAdapter.getItem: index 0 is the recommend feed and index 1
         * is the follow container.
         */
        private var titles = listOf("推荐", "关注")

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ScaleColorTitleView(context)
            var view: IPagerTitleView = titleView
            // Normal and selected colors are both white, so the tabs are set apart through
            // setMinScale rather than by color.
            titleView.setMinScale(0.67f)
            titleView.setNormalColor(ResourceHelper.getColor(R.color.white))
            titleView.setSelectedColor(ResourceHelper.getColor(R.color.white))
            titleView.text = titles[index]
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            // 间距
            titleView.setPadding(
                ResourceHelper.dpToPx(10),
                0,
                ResourceHelper.dpToPx(10),
                0
            )
            titleView.setOnClickListener {
                // 选择 tab
                this.selectTab(index)
            }
            if (index == 1) {
                // 关注页才显示红点
                view = BadgeTabView(context, view).also {
                    mTvFollowTab = it
                }
            }
            return view
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // MODE_EXACTLY draws the line at the fixed 13 dp lineWidth instead of the title's
                // width.
                mode = LinePagerIndicator.MODE_EXACTLY
                yOffset = ResourceHelper.dpToPx(2).toFloat()
                lineWidth = ResourceHelper.dpToPx(13).toFloat()
                lineHeight = ResourceHelper.dpToPx(3).toFloat()
                roundRadius = ResourceHelper.dpToPx(2).toFloat()
                setColors(ResourceHelper.getColor(R.color.white))
            }
        }

        private fun selectTab(index: Int) {
            if (viewPager.currentItem != index) {
                // 切换其他 tab
                viewPager.currentItem = index
                // Tapping another tab switches the page and applies that tab's refresh flag. The
                // map only holds keys 0 and 1, so an index outside them would fail on the non-null
                // assertion.
                setRefreshEnable(refreshEnableMap[index]!!)
            } else {
                // 再次点击当前 tab，滚动到顶部
                SmartBus.get().post("smooth_scroll_to_list_top", when(index) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                })
            }
        }
    }
}
