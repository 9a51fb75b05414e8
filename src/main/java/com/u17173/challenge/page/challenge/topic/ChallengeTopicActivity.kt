/*
 * Shows one challenge topic: a sliding rule panel above a pager with two feed tabs, the first for
 * passed entries and the second for all entries. The presenter calls showChallengeTopic, which
 * loads the cover, binds the rule text, requirements and intro media, sets the point views and
 * names the tabs. Panel state drives the rule layout: ANCHORED shows a two-line summary and
 * COLLAPSED shows the full rule. hasPassPoint, set by showChallengeTopic, decides whether those
 * two layouts swap the point views. Each tab keeps its own sort key, and sort changes are posted
 * on SmartBus channels. initView must run initTabs before any showChallengeTopic call, since
 * updateTabTitles uses the indicator adapter and the pager.
 */
package com.u17173.challenge.page.challenge.topic

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.player.PlayerManager
import com.evnolin.android.player.VideoModel
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.player.SmartSwipeItemPlayFragmentActivity
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.ui.ViewBitmapUtils
import com.u17173.challenge.base.view.LazyDrawableSpan
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout.PanelState
import com.evnolin.android.component.ninegridimageview.c.RoundBitmapTransformation
import com.u17173.challenge.widget.indicator.ColorTitleView
import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.data.viewmodel.ChallengeRuleVm
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadAvatar
import kotlinx.android.synthetic.main.challenge_activity_topic.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Reached through the ARouter path below; the topic id comes from the intent extra "id".
 */
@Route(path = "/page/challenge/topic")
class ChallengeTopicActivity : SmartSwipeItemPlayFragmentActivity<ChallengeTopicContract.Presenter>(),
    ChallengeTopicContract.ChallengeTopicView {

    /**
     * Built on first access, which initTabs triggers when it attaches it to the navigator.
     */
    private val tabIndicatorAdapter by lazy(ActivityFactory(this))
    /**
     * Sort key of the pass tab (page 0), either "latest" or "hottest"; toggleSort flips it.
     */
    private var passSort = "latest"
    /**
     * Sort key of the all tab (page 1), with the same two values; reloadList resets it to
     * "latest".
     */
    private var allSort = "latest"
    /**
     * Given to slideContainer, with currentPosition kept equal to the selected page so the panel
     * follows the list shown on that page.
     */
    private val scrollableViewHelper = TopicScrollableViewHelper()

    /**
     * True until showChallengeTopic sets it from passPoint > 0; the anchored and collapsed layouts
     * only swap the point views while it is true.
     */
    private var hasPassPoint = true
    /**
     * Stays -1 until the first pre-draw pass fills it from the measured panel.
     */
    private var anchorPoint = -1
    /**
     * Makes sure the first tab setup, including the jump to the all tab, runs once; later topic
     * updates only rename the tabs.
     */
    private var tabsInitialized = false
    private var coverReady = false
    /**
     * Null until the cover has loaded in showChallengeTopic; coverReady turns true at the same
     * moment.
     */
    internal var coverBitmap: Bitmap? = null

    override fun createPresenter(): ChallengeTopicContract.Presenter = ChallengeTopicPresenter(this)

    override fun getLayoutId() = R.layout.challenge_activity_topic

    /**
     * The activity must be started with this extra, because the value is read straight into a
     * non-null String.
     */
    override val topicId: String
        get() = intent.getStringExtra("id")

    override fun initView() {
        super.initView()
        // 解决在onCreate执行uiUtils获取view的高度为0的情况
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // The listener removes itself, so it measures only once; returning true lets that first
        // frame draw as normal.
        contentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                anchorPoint = slideContainer.computeAnchorPoint()
                findViewById<ViewGroup>(android.R.id.content).viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        // The panel opens anchored, which is the compact rule layout.
        slideContainer.isTouchEnabled = true
        slideContainer.panelState = PanelState.ANCHORED
        slideContainer.setScrollableViewHelper(scrollableViewHelper)
        initTabs()

        // The toolbar title starts fully transparent.
        tvToolbarTitle.alpha = 0f

        // Shows an upload already in progress when the page opens.
        showPublishProgress(PublishManager.progress)
    }

    override fun registerEvent() {
        slideContainer.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {

            }

            // Only the two settled states change the layout; any other state leaves the views as
            // they are.
            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
                when (newState) {
                    PanelState.ANCHORED -> applyAnchoredState()
                    PanelState.COLLAPSED -> applyCollapsedState()
                    else -> {
                    }
                }
            }
        })
        // 点击其余区域，收起规则
        vClickBlock.setOnClickListener(ToolbarClickListener(this))
        ivRuleCollapse.setOnClickListener(BackClickListener(this))
        tvQuestion.setOnClickListener(NavigateClickListener)
        // tab切换事件
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                scrollableViewHelper.currentPosition = position
                // Page 1 is the all tab and page 0 the pass tab, so the label always shows the
                // selected tab's own sort key.
                var sort = allSort

                // 隐藏分割线
                sort = if (position == 1) {
                    vDivider.visibility = View.GONE
                    allSort
                } else {
                    vDivider.visibility = View.VISIBLE
                    passSort
                }
                // Any key other than "latest" is labelled as hottest.
                tvSort.text = if ("latest" == sort) "最新" else "最热"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        tvSort.setOnClickListener(ActivityClickListener(this))
        ivToolbarBack.setOnClickListener(TopicBackClickListener(this))
        ivShare.setOnClickListener(TopicShareClickListener(this))
        // 点击挑战简介图片
        ivIntroImage.setOnClickListener(IntroImageClickListener(this))
    }

    /**
     * Toggle slideContainer between ANCHORED and COLLAPSED state
     */
    internal fun toggleSlideState() {
        // Any state other than ANCHORED, dragging included, is treated as collapsed and goes back
        // to anchored.
        val state = slideContainer.panelState
        if (state == PanelState.ANCHORED) {
            applyCollapsedState()
        } else {
            applyAnchoredState()
        }
    }

    /**
     * Compact layout: the intro is cut to two lines with an ellipsis, requirements and intro media
     * are hidden, and the expand button shows. A visible intro video is stopped so it doesn't play
     * on while hidden. Pull-to-refresh is turned back on.
     */
    internal fun applyAnchoredState() {
        if (hasPassPoint) {
            llCollapsePoint.visibility = View.VISIBLE
            llPoint.visibility = View.INVISIBLE
        }
        tvRuleIntro.maxLines = 2
        tvRuleIntro.ellipsize = TextUtils.TruncateAt.END
        tvRuleIntro.minHeight = 0
        llRequire.visibility = View.GONE
        flIntroType.visibility = View.GONE
        tvExpandBtn.visibility = View.VISIBLE
        if (hasPassPoint) {
            tvQuestion.visibility = View.GONE
        }
        progressButton.visibility = View.VISIBLE
        if (flIntroVideo.visibility == View.VISIBLE) {
            PlayerManager.stopPlayer()
        }
        slideContainer.panelState = PanelState.ANCHORED
        setRefreshEnable(true)
    }

    /**
     * Full layout: the intro is unlimited with a 30dp minimum height, requirements show, the intro
     * media frame shows only when the rule has more intro, and the publish button hides. Refresh
     * is turned off in this state.
     */
    private fun applyCollapsedState() {
        if (hasPassPoint) {
            llCollapsePoint.visibility = View.GONE
            llPoint.visibility = View.VISIBLE
        }
        tvRuleIntro.maxLines = Integer.MAX_VALUE
        tvRuleIntro.ellipsize = null
        tvRuleIntro.minHeight = ResourceHelper.dpToPx(30)
        llRequire.visibility = View.VISIBLE
        // Expects the presenter to hold a loaded topic; a null anywhere in this chain makes !!
        // throw.
        if (presenter?.getTopicVm()?.ruleVm?.hasMoreIntro()!!) {
            flIntroType.visibility = View.VISIBLE
        } else {
            flIntroType.visibility = View.GONE
        }
        tvExpandBtn.visibility = View.GONE
        if (hasPassPoint) {
            tvQuestion.visibility = View.VISIBLE
        }
        progressButton.visibility = View.GONE
        slideContainer.panelState = PanelState.COLLAPSED
        setRefreshEnable(false)
    }

    /**
     * 初始化tab
     */
    private fun initTabs() {
        // Tabs keep their own padded width rather than sharing the bar evenly, and ViewPagerHelper
        // keeps the indicator in step with paging.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = tabIndicatorAdapter
        tabIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(tabIndicator, viewPager)
        viewPager.adapter = TabAdapter(supportFragmentManager)
        // Both pages stay loaded, so switching tabs keeps each feed's fragment and its scroll
        // position.
        viewPager.offscreenPageLimit = 2
    }

    override fun openTrailer(trailer: ChallengeTrailer) {
        AppRouter.ChallengeRoutes.openTrailer(trailer)
        // The page closes after opening the trailer, so back does not return here.
        finish()
    }

    override fun showChallengeTopic(topic: ChallengeTopicVm) {
        // 标题背景图片及 typicalImage 图片
        GlideUtils.with(this)
            .asBitmap()
            .load(topic.cover)
            .into(object : SimpleTarget<Bitmap>() {
                // For example, a 1080x720 cover is shown as-is as the background. It is scaled to
                // 330x200dp for typicalImage and squashed to 1080x360 for the rule's bottom cover,
                // which halves the height without cropping.
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    coverBitmap = bitmap
                    coverReady = true
                    ivCoverBg.setImageBitmap(bitmap)

                    typicalImage.setImageBitmap(
                        Bitmap.createScaledBitmap(
                            bitmap,
                            ResourceHelper.dpToPx(330),
                            ResourceHelper.dpToPx(200), false
                        )
                    )
                    ivShotTitle.visibility = View.VISIBLE
                    ivRuleBottomCover.setImageBitmap(
                        Bitmap.createScaledBitmap(bitmap,
                            bitmap.width, bitmap.height / 2, false)
                    )
                }
            })
        // 头像
        ivCategoryIcon.loadAvatar(topic.categoryVm.icon)
        // 分类名称
        tvCategoryName.text = topic.categoryVm.title
        // 标题
        if ("typical" == topic.type) {
            // Typical topics show the bare title; all other types get the type label drawn in
            // front.
            tvTitle.text = topic.title
        } else {
            tvTitle.text =
                buildTypeTitle(topic.typeName, topic.title)
        }
        // 简介
        tvRuleIntro.text = topic.ruleVm.intro
        // The list is cleared first so a repeated call with refreshed data does not stack
        // duplicate requirement chips.
        llRequire.removeAllViews()
        for ((index, textId) in topic.ruleVm.requires.withIndex()) {
            val textView = layoutInflater.inflate(
                R.layout.challenge_topic_rule_require_item,
                llRequire,
                false
            ) as TextView
            textView.text = textId
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only chips after the first get a gap; with three requirements the left margins are
            // 0, 9 and 9dp.
            if (index > 0) {
                lp.leftMargin = ResourceHelper.dpToPx(9)
            }
            llRequire.addView(textView, lp)
        }

        bindRule(topic.ruleVm)
        // 积分
        tvPoint.text = topic.passPoint.toString()
        tvCollapsePoint.text = topic.passPoint.toString()
        // A zero or negative passPoint hides both point views. A positive one starts in the
        // anchored arrangement, with the collapsed point shown and the question link hidden.
        hasPassPoint = topic.passPoint > 0
        if (hasPassPoint) {
            llCollapsePoint.visibility = View.VISIBLE
            llPoint.visibility = View.GONE
            tvQuestion.visibility = View.GONE
        } else {
            llCollapsePoint.visibility = View.GONE
            llPoint.visibility = View.GONE
        }
        // 更新tab数量
        updateTabTitles(topic)
        // Toolbar
        tvToolbarTitle.text = topic.title
        // 绑定
        progressButton.setOnClickListener(PublishClickListener(this, topic))
    }

    /**
     * A count above zero is appended to the tab name, so passedCount 12 gives the pass tab name
     * followed by "12", while 0 gives the name alone. The first call hands the names to the
     * adapter and notifies it, which makes the navigator build the title views. Later calls only
     * rewrite the text of those views.
     */
    private fun updateTabTitles(vm: ChallengeTopicVm) {
        val tabNames = ArrayList<String>(2)
        tabNames.add(if (vm.passedCount > 0) vm.passTabName + vm.passedCount else vm.passTabName)
        tabNames.add(if (vm.joinCount > 0) vm.joinTabName + vm.joinCount else vm.joinTabName)
        if (!tabsInitialized) {
            tabsInitialized = true
            tabIndicatorAdapter.setTabNames(tabNames)
            tabIndicatorAdapter.notifyDataSetChanged()
            // 无人通过时，显示全部tab
            if (vm.passedCount == 0) {
                // With nobody passed, the empty pass tab is skipped and the all tab opens; the
                // helper's position is set here directly as well.
                viewPager.currentItem = 1
                // update current position
                scrollableViewHelper.currentPosition = 1
            }
        } else {
            tabIndicatorAdapter.updateTitles(tabNames)
        }
    }

    /**
     * 创建类型标签效果
     */
    private fun buildTypeTitle(typeName: String, title: String): SpannableString {
        // The label layout is rendered into a bitmap and spanned over the typeName characters.
        // With typeName "AB" and title "T", the text is "AB T" and the span covers 0..2, so the
        // image replaces "AB" and the space separates it from the title. If no bitmap can be made,
        // only the title is returned, without the label.
        val view = LayoutInflater.from(this).inflate(R.layout.challenge_topic_type_label, null) as TextView
        view.text = typeName
        val bitmap = ViewBitmapUtils.toBitmap(view)
        if (bitmap != null) {
            val ss = SpannableString("$typeName $title")
            ss.setSpan(LazyDrawableSpan(this, bitmap), 0, typeName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }
        return SpannableString(title)
    }

    override fun showPublishProgress(progress: Int) {
        // The safe call skips the update when the view lookup yields null.
        progressButton?.setProgress(progress)
    }

    /**
     * Only the all tab's sort is reset; the reset is posted so that list reloads in latest order.
     */
    override fun reloadList() {
        allSort = "latest"
        tvSort.text = "最新"
        SmartBus.get().post("sort_topic_all_list", allSort)
    }

    /**
     * Page index doubles as the tab type: 0 for the pass tab and 1 for the all tab.
     */
    override fun getTabType(): Int {
        return viewPager.currentItem
    }

    override fun selectTab(position: Int) {
        viewPager.currentItem = position
    }

    /**
     * Flips only the current tab's key and posts it on that tab's own channel. For example, on
     * page 1 with allSort "latest", it becomes "hottest", the label reads 最热, and "hottest" is
     * posted on "sort_topic_all_list".
     */
    internal fun toggleSort() {
        if (viewPager.currentItem == 0) {
            if (passSort == "latest") {
                passSort = "hottest"
                tvSort.text = "最热"
            } else {
                passSort = "latest"
                tvSort.text = "最新"
            }
            SmartBus.get().post("sort_topic_pass_list", passSort)
        } else {
            if (allSort == "latest") {
                allSort = "hottest"
                tvSort.text = "最热"
            } else {
                allSort = "latest"
                tvSort.text = "最新"
            }
            SmartBus.get().post("sort_topic_all_list", allSort)
        }
    }

    private fun bindRule(vm: ChallengeRuleVm) {
        // tvExpandBtn图标
        val iconResId = if (!TextUtils.isEmpty(vm.image)) {
            R.drawable.challenge_topic_rule_image
        } else if (vm.video != null) {
            R.drawable.challenge_topic_rule_video
        } else {
            0
        }
        tvExpandBtn.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        // 绑定数据
        if (iconResId == R.drawable.challenge_topic_rule_image) {
            GlideUtils.with(this)
                .asBitmap()
                .load(vm.image)
                .transform(RoundBitmapTransformation(ResourceHelper.dpToPx(4).toFloat()))
                .into(ivIntroImage)
            ivIntroImage.visibility = View.VISIBLE
            flIntroVideo.visibility = View.GONE
        } else if (iconResId == R.drawable.challenge_topic_rule_video) {
            // The intro video is bound at position 0, cropped to fill and played with sound.
            val videoModel = VideoModel().apply {
                val video = vm.video
                cover = video.cover
                url = video.url
            }
            ipIntroVideo.bind(videoModel, 0)
            ipIntroVideo.setCenterCrop(true)
            ipIntroVideo.setMute(false)
            ivIntroImage.visibility = View.GONE
            flIntroVideo.visibility = View.VISIBLE
        }
    }

    override fun unregisterEvent() {

    }

    /**
     * Page order matches the tab names from updateTabTitles: page 0 is the feed behind the pass
     * tab, page 1 the detail feed behind the all tab, both for this topicId.
     */
    inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return if (position == 1) {
                FeedListFragment.FACTORY.newChallengeDetailFeed(topicId)
            } else {
                FeedListFragment.FACTORY.newChallengeFeed(topicId)
            }
        }
    }

    /**
     * Reports zero tabs until setTabNames is called, so the indicator stays empty until the first
     * showChallengeTopic.
     */
    inner class TabIndicatorAdapter : CommonNavigatorAdapter() {

        /**
         * Null until the first topic arrives; getCount then reports its size.
         */
        private var tabNames: List<String>? = null
        /**
         * Holds every title view the navigator asked for, in creation order, so updateTitles can
         * rename them in place.
         */
        private val titleViews = ArrayList<TextView>(2)

        override fun getCount(): Int {
            return tabNames?.size ?: 0
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val titleView = ColorTitleView(context)
            titleView.setNormalColor(ResourceHelper.getColor(R.color.base_text_2_color))
            titleView.setSelectedColor(ResourceHelper.getColor(R.color.base_text_1_color))
            // The !! holds because the navigator only asks for titles while getCount is above
            // zero, which requires tabNames to be set.
            titleView.text = tabNames!![index]
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            // set padding
            titleView.setPadding(ResourceHelper.dpToPx(22), 0, ResourceHelper.dpToPx(22), 0)
            titleView.setOnClickListener(TabClickListener(this, index))
            titleViews.add(titleView)
            return titleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.yOffset = ResourceHelper.dpToPx(0).toFloat()
            indicator.lineWidth = ResourceHelper.dpToPx(14).toFloat()
            indicator.lineHeight = ResourceHelper.dpToPx(2).toFloat()
            indicator.setColors(ResourceHelper.getColor(R.color.base_color_accent))
            return indicator
        }

        fun setTabNames(tabNames: List<String>) {
            this.tabNames = tabNames
        }

        /**
         * tabNames needs at least as many entries as there are built title views, matched by
         * index.
         */
        fun updateTitles(tabNames: List<String>) {
            for ((index, titleView) in titleViews.withIndex()) {
                titleView.text = tabNames[index]
            }
        }

        internal fun selectTab(index: Int) {
            // Tapping the tab already shown posts a scroll-to-top with type 6 for index 0 and 7
            // for any other index. Tapping another tab switches the page instead.
            val type = if (index == 0) 6 else 7
            if (viewPager.currentItem == index) {
                SmartBus.get().post("smooth_scroll_to_list_top", type)
            } else {
                viewPager.currentItem = index
            }
        }
    }
}
