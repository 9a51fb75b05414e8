/*
 * Shows a user's profile page: a collapsible header with avatar, counts, follow state, live info
 * and medals, above a pager of feed lists with a tab indicator. The presenter made in
 * createPresenter loads the data and calls back into showUserInfo, onFollowSuccess,
 * onUnfollowSuccess and onLoadComplete. showUserInfo caches the user, fills the header views and
 * rebuilds the tab titles with their counts. The user id travels in the arguments bundle written
 * by newInstance and is read by getUserId for the presenter, each feed page and the router. Tab
 * taps go through TabNavigatorAdapter, which either switches page or, on the tab already shown,
 * posts a scroll-to-top event.
 */
package com.u17173.challenge.page.user.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartSwipeFragment
import com.google.android.material.appbar.AppBarLayout
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.player.ItemPlayViewPagerListener
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.glide.CoverBlurTransformation
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import com.u17173.challenge.component.tab.LinePagerIndicatorHelper
import com.u17173.challenge.component.tab.SpannablePagerTitleView
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.page.circle.home.live.RoomNavigator
import com.u17173.challenge.page.feed.list.FeedListFragment
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.TabTextSpans
import com.u17173.challenge.util.loadAvatar
import com.u17173.challenge.util.setGenderBigIcon
import com.u17173.challenge.util.setGenderSmallIcon
import kotlinx.android.synthetic.main.user_fragment_home.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.abs
import kotlin.math.max

/**
 * Profile page fragment; it acts as the view side of UserHomeContract and owns the header, tab
 * indicator and feed pager.
 */
class UserHomeFragment : SmartSwipeFragment<UserHomeContract.Presenter>(), UserHomeContract.UserHomeView {

    companion object {

        /**
         * Bundle key for the profile's user id; getUserId reads the same key back.
         */
        const val USER_ID = "user_id"

        /**
         * Creating the fragment through this factory is what makes getUserId work, since getUserId
         * force-unwraps the argument and throws if it is missing.
         */
        fun newInstance(userId: String): UserHomeFragment {

            val fragment = UserHomeFragment()
            val args = Bundle()
            args.putString(USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }

    // 用户信息
    internal var user: User? = null

    // 头部是否已折叠
    internal var appBarCollapsed = false
    // 头部折叠进度
    private var appBarOffset = 0f

    // 状态栏是否处于深色模式
    private var isDarkStatusBar: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_home
    }

    /**
     * 更新状态栏风格和文字颜色
     */
    private fun updateImmersionBar() {
        val host = activity
        if (host is ImmersionBarHost) {
            if (isDarkStatusBar) {
                host.onSuccess()
            } else {
                host.onFailure()
            }
        }
    }

    /**
     * Builds the tab indicator and pager once the layout exists; the tab titles stay empty until
     * showUserInfo hands names to the indicator adapter.
     */
    override fun initView() {
        // Tab 指示器
        val tabIndicatorNavigator = CommonNavigator(context).apply {
            // Adjust mode spreads the tab titles across the navigator width.
            isAdjustMode = true
            leftPadding = ResourceHelper.dpToPx(15)
            adapter = mTabIndicatorAdapter
        }
        // The adapter here is the lazily built mTabIndicatorAdapter, so this line also triggers
        // its creation.
        tabIndicator.navigator = tabIndicatorNavigator

        // Tab 绑定
        ViewPagerHelper.bind(tabIndicator, viewpager)

        // Tab 切换
        viewpager.adapter = TabAdapter(childFragmentManager)
        // A limit of 3 keeps three pages on each side of the current one, so with four tabs every
        // created feed page stays alive while switching.
        viewpager.offscreenPageLimit = 3

        // 状态栏
        updateImmersionBar()

        // The more button is hidden on the signed-in user's own profile; showUserInfo repeats this
        // check later against the loaded user's id.
        if (UserSession.currentUserId() == getUserId()) {
            ivToolbarMore.visibility = View.GONE
        } else {
            ivToolbarMore.visibility = View.VISIBLE
        }
    }

    /**
     * When the fragment is shown again after being hidden, the status bar style is reapplied for
     * this page.
     */
    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)

        // 界面显示时，更新状态栏
        if (!hidden) {
            updateImmersionBar()
        }
    }

    /**
     * 头部 Tab 导航适配器
     */
    inner class TabNavigatorAdapter : CommonNavigatorAdapter() {

        // 各个 tab 名称
        private var tabNames: List<SpannableString>? = null

        /**
         * 保存各个 tab 名称，便于容器类代码更新 tab
         *
         * @param tabNames 各个 tab 名称
         */
        fun setTabNames(tabNames: List<SpannableString>) {
            // Only stores the list; the caller must then call notifyDataSetChanged for the
            // navigator to rebuild its titles and indicator.
            this.tabNames = tabNames
        }

        override fun getCount(): Int {
            // Zero tabs until setTabNames has been called, so the navigator draws nothing before
            // data arrives.
            return tabNames?.size ?: 0
        }

        /**
         * Called by the navigator for each index below getCount, so tabNames is non-null here;
         * each title is colored by selection state and routes taps to scrollToTab.
         */
        override fun getTitleView(context: Context?, i: Int): IPagerTitleView {
            val spannableString = tabNames!![i]
            return SpannablePagerTitleView(context, spannableString).apply {
                normalColor = ResourceHelper.getColor(R.color.base_text_2_color)
                selectedColor = ResourceHelper.getColor(R.color.base_text_1_color)
                text = tabNames!![i]
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setPadding(ResourceHelper.dpToPx(15), 0, ResourceHelper.dpToPx(15), 0)
                setOnClickListener {
                    scrollToTab(i)
                }
            }
        }

        /**
         * Tapping the tab that is already selected posts a scroll-to-top event carrying the
         * presenter's page type; setting the same item again then changes nothing. Throws if the
         * presenter is null.
         */
        internal fun scrollToTab(i: Int) {
            if (viewpager.currentItem == i) {
                SmartBus.get().post("smooth_scroll_to_list_top", presenter!!.getPageType())
            }
            viewpager.currentItem = i
        }

        /**
         * Returns no indicator before titles exist; otherwise it gives the helper one width value
         * per title.
         */
        override fun getIndicator(context: Context?): IPagerIndicator? {
            if (tabNames == null) {
                return null
            }
            // Each value is the title length minus 3, never below zero: a title of 5 characters
            // gives 2, one of 2 characters gives 0. The capacity argument only presizes the list.
            val indicator = LinePagerIndicatorHelper(context, tabNames!!.mapTo(ArrayList<Int>(mTabNames.size)) {
                // 字数计算宽度为字数减 3 个字，字数至少也是 0
                return@mapTo max(it.length.minus(3), 0)
            }).apply {
                // Mode value, offsets and line size are passed straight to
                // LinePagerIndicatorHelper; offsets and sizes are converted from dp to pixels.
                mode = 2
                yOffset = ResourceHelper.dpToPx(10).toFloat()
                xOffset = ResourceHelper.dpToPx(22)

                lineWidth = ResourceHelper.dpToPx(14).toFloat()
                lineHeight = ResourceHelper.dpToPx(2).toFloat()

                setColors(ResourceHelper.getColor(R.color.base_color_accent))
            }
            return indicator
        }
    }

    /**
     * Tab 切换
     */
    inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Page count follows the tab title list, while getItem below builds pages only for indices
         * 0 to 3.
         */
        override fun getCount(): Int {
            return mTabNames.size
        }

        /**
         * Each index gets a user feed for this profile with a fixed second argument: 1 gives 4, 2
         * gives 9, 3 gives 5, and index 0 or any other index falls to the else branch with 3.
         */
        override fun getItem(i: Int): Fragment {
            return when (i) {
                1 -> {
                    FeedListFragment.FACTORY.newUserFeed(getUserId(), 4)
                }
                2 -> {
                    FeedListFragment.FACTORY.newUserFeed(getUserId(), 9)
                }
                3 -> {
                    FeedListFragment.FACTORY.newUserFeed(getUserId(), 5)
                }
                else -> {
                    FeedListFragment.FACTORY.newUserFeed(getUserId(), 3)
                }
            }
        }

    }

    /**
     * Wires the header controls; listeners are attached here and nothing is detached in
     * unregisterEvent.
     */
    override fun registerEvent() {
        ivToolbarBack.setOnClickListener(CloseClickListener())
        viewpager.addOnPageChangeListener(ItemPlayViewPagerListener())
        // The fully qualified name selects the package-level AppBarOffsetListener class, which is
        // given this fragment, not the private inner class of the same name.
        appBarLayout.addOnOffsetChangedListener(com.u17173.challenge.page.user.home.AppBarOffsetListener(this))
        llLive.setOnClickListener(LiveClickListener())
        tvLiving.setOnClickListener(LivingClickListener())
    }

    override fun unregisterEvent() {
    }

    /**
     * Throws if the fragment was created without the user id argument; see newInstance.
     */
    override fun getUserId(): String {
        return arguments?.getString(USER_ID)!!
    }

    /**
     * Reports the index of the tab currently shown in the pager.
     */
    override fun getUserRole(): Int {
        return viewpager.currentItem
    }

    override fun createPresenter(): UserHomeContract.Presenter {
        return UserHomePresenter(this)
    }

    /**
     * After loading, the header is expanded so the profile info is visible again.
     */
    override fun onLoadComplete() {
        appBarLayout.setExpanded(true)
    }

    /* ------------------------------------- 事件监听 ------------------------------------- */

    private inner class CloseClickListener : View.OnClickListener {

        /**
         * Closes the whole host activity, not only this fragment.
         */
        override fun onClick(view: View) {
            activity?.finish()
        }

    }

    /**
     * 头部变化监听
     */
    private inner class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {

        /**
         * Collapsed means the header has scrolled its full range: with a totalScrollRange of 300,
         * an offset of -300 gives true and -120 gives false. The field is written only when the
         * state changes.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // 是否已折叠到 Toolbar
            val collapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
            if (collapsed != appBarCollapsed) {
                appBarCollapsed = collapsed
            }
        }
    }

    private inner class LiveClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            openLiveRoom()
        }

    }

    private inner class LivingClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            openLiveRoom()
        }

    }

    /**
     * Built on first access by passing this fragment to the provider, so the fragment's views are
     * only touched when it is first used.
     */
    internal val popupWindowHelper by lazy(FeedDetailControllerProvider(this))

    internal val popupWindowModel by lazy(MoreMenuProvider(this))


    /**
     * Uses the user held by the presenter, not the cached field. Nothing happens when the user has
     * no live info, and only the two listed live types open a room; other types are ignored.
     */
    internal fun openLiveRoom() {
        presenter?.getUser()?.live?.also {
            when (it.liveType) {
                "douyu" -> RoomNavigator.openDouyuRoomById(it.liveCode)
                "huya" -> RoomNavigator.openHuyaRoom(it.liveCode)
            }
        }
    }

    /**
     * Opens the achievement page for this profile's user id.
     */
    fun openUserPage() {
        AppRouter.AchieveHomeRouter.open(getUserId())
    }

    /* ------------------------------------- 反馈界面 ------------------------------------- */

    override fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
        // Does nothing if no user has been shown yet; otherwise patches the cached user's follower
        // count and follow status and re-renders the whole header.
        val user = this.user ?: return
        user.followerCount = userFollowStatus.followerCount
        user.followStatus = userFollowStatus.followStatus

        showUserInfo(user)
    }

    /**
     * Same update as onFollowSuccess, applied after an unfollow.
     */
    override fun onUnfollowSuccess(userFollowStatus: UserFollowStatus) {
        val user = this.user ?: return
        user.followerCount = userFollowStatus.followerCount
        user.followStatus = userFollowStatus.followStatus

        showUserInfo(user)
    }

    /* ------------------------------------- 加载界面 ------------------------------------- */

    private val mTabNames: List<String> by lazy(TabTitlesProvider(this))

    /**
     * Built on first access through its provider; initView and showUserInfo both use this same
     * instance.
     */
    private val mTabIndicatorAdapter: TabNavigatorAdapter by lazy(TabAdapterProvider(this))

    @SuppressLint("CheckResult")
    override fun showUserInfo(user: User) {
        // The cached user is what the follow callbacks later patch and pass back in here.
        this.user = user

        // On one's own profile the follow buttons and the more button hide and the edit button
        // shows; other profiles get the opposite.
        if (this.user!!.id == UserSession.currentUserId()) {
            btnToolbarSubcribe.visibility = View.GONE
            btnSubcribe.visibility = View.GONE
            ivToolbarMore.visibility = View.GONE
            ivToolbarEdit.visibility = View.VISIBLE
        } else {
            btnToolbarSubcribe.visibility = View.VISIBLE
            btnSubcribe.visibility = View.VISIBLE
            ivToolbarMore.visibility = View.VISIBLE
            ivToolbarEdit.visibility = View.GONE

            // Both follow buttons always get the same state: "each" gives the mutual label,
            // "following" the followed label, and any other value the plain follow label with
            // selection cleared.
            if (user.followStatus == "each") {
                btnToolbarSubcribe.isSelected = true
                btnToolbarSubcribe.text = "互关注"
                btnSubcribe.isSelected = true
                btnSubcribe.text = "互关注"
            } else {
                if (user.followStatus == "following") {
                    btnToolbarSubcribe.isSelected = true
                    btnToolbarSubcribe.text = "已关注"
                    btnSubcribe.isSelected = true
                    btnSubcribe.text = "已关注"
                } else {
                    btnToolbarSubcribe.isSelected = false
                    btnToolbarSubcribe.text = "关注"
                    btnSubcribe.isSelected = false
                    btnSubcribe.text = "关注"
                }
            }
        }
        // Without live info, the live row and the living badges are hidden; otherwise the row
        // shows the live code and a platform icon for the two known types, and any other type
        // keeps the previous icon.
        if (user.live == null) {
            llLive.visibility = View.GONE
            ivAvatarGoldren.visibility = View.INVISIBLE;
            tvLiving.visibility = View.INVISIBLE;
        } else {
            llLive.visibility = View.VISIBLE
            tvLive.text = user.live?.liveCode.toString()
            if (user.live?.liveType == "douyu") {
                ivLive.setImageResource(R.drawable.feed_live_douyu_platform)
            } else if (user.live?.liveType == "huya") {
                ivLive.setImageResource(R.drawable.feed_live_huya_platform)
            }
            user.live?.also {
                // The badges show only while the streamer is live, so a re-render after going
                // offline hides them again.
                if (it.isLiving) {
                    ivAvatarGoldren.visibility = View.VISIBLE;
                    tvLiving.visibility = View.VISIBLE;
                } else {
                    ivAvatarGoldren.visibility = View.INVISIBLE;
                    tvLiving.visibility = View.INVISIBLE;
                }
            }
        }
        tvToolbarTitle.text = user.nickname
        tvNickname.text = user.nickname
        ivAvatar.loadAvatar(user.avatar)
        ivGender.setGenderBigIcon(user.gender)
        ivToolbarGender.setGenderSmallIcon(user.gender)
        tvToolbarTitle.text = user.nickname
        ivToolbarAvatar.loadAvatar(user.avatar)
        // Counts go through NumberFormatter before being shown as text.
        tvFansCount.text = NumberFormatter.format(user.followerCount.toLong()).toString()
        tvSubcribeCount.text = NumberFormatter.format(user.followingCount.toLong()).toString()
        tvReceivedLikeCount.text = NumberFormatter.format(user.receivedPostLikeCount.toLong()).toString()
        val showReceivedLikeCount = user.receivedPostLikeCount
        // The received-like row stays hidden no matter what count was written above.
        rlReceivedLikeCount.visibility = View.GONE;
        // An empty or null intro falls back to the default intro string.
        if (!TextUtils.isEmpty(user.intro)) {
            tvIntro.text = user.intro
        } else {
            tvIntro.text = ResourceHelper.getString(R.string.user_profile_default_intro)
        }
        // Empty verification text hides the toolbar V mark and the auth row and uses the
        // unverified avatar ring; otherwise the verification text is shown.
        if (TextUtils.isEmpty(user.verified)) {
            ivToolbarAvatarGoldren.setImageResource(R.drawable.user_avatar_unauth_bg)
            ivToolbarV.visibility = View.INVISIBLE
            llAuth.visibility = View.GONE
        } else {
            ivToolbarAvatarGoldren.setImageResource(R.drawable.user_avatar_auth_bg)
            ivToolbarV.visibility = View.VISIBLE
            tvAuth.text = user.verified
            llAuth.visibility = View.VISIBLE
        }
        // The shared auth and live block shows if either the verification text or the live info is
        // present.
        if (!TextUtils.isEmpty(user.verified) || user.live != null) {
            llAuthLiving.visibility = View.VISIBLE
        } else {
            llAuthLiving.visibility = View.GONE
        }
        // An empty label, a missing address, or the hidden-location label all show the fixed
        // placeholder text instead.
        if (!TextUtils.isEmpty(user.address?.label) && (user.address?.label != "保密")) {
            tvLocation.text = user.address?.label
        } else {
            tvLocation.text = "神秘区域"
        }

        // Tab titles combine the names at indices 0 to 3 with four counts, in the order posts,
        // passed posts, collections, liked posts; mTabNames must hold at least four entries.
        val names = ArrayList<SpannableString>(4)
        names.add(TabTextSpans.normalTabText(mTabNames[0], user.postCount.toLong()))
        names.add(TabTextSpans.normalTabText(mTabNames[1], user.passPostCount.toLong()))
        names.add(TabTextSpans.normalTabText(mTabNames[2], user.collectCount.toLong()))
        names.add(TabTextSpans.normalTabText(mTabNames[3], user.likePostCount.toLong()))
        mTabIndicatorAdapter.setTabNames(names)
        // Rebuilds the title views and the indicator from the new names.
        mTabIndicatorAdapter.notifyDataSetChanged()

        // 头部背景
        GlideUtils.with(activity!!).load(user.cover)
                .placeholder(R.drawable.user_person_center_banner_bg_blur)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), CoverBlurTransformation(30))
                .into(ivBgBar)
        // The cover is loaded twice: blurred with strength 30 into the bar background and
        // unblurred into the top background. Both throw if the fragment is detached from its
        // activity.
        GlideUtils.with(activity!!).load(user.cover).placeholder(R.drawable.user_person_center_banner_bg).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop()).into(ivBgTop)

        // 勋章
        ivMedal1.visibility = View.INVISIBLE
        // Medals and the count are reset first so a re-render with fewer achievements does not
        // leave old icons visible.
        ivMedal2.visibility = View.INVISIBLE
        ivMedal3.visibility = View.INVISIBLE
        tvMedalCount.text = "0"
        // Shows up to three medal slots: with 5 achievements the count reads 5 and all three slots
        // show; with 2, only the first two show.
        if ((user.achievements?.size ?: 0) > 0) {
            tvMedalCount.text = (user.achievements?.size ?: 0).toString()
            if ((user.achievements?.size ?: 0) > 2) {
                ivMedal1.visibility = View.VISIBLE
                ivMedal2.visibility = View.VISIBLE
                ivMedal3.visibility = View.VISIBLE
            } else if ((user.achievements?.size ?: 0) > 1) {
                ivMedal1.visibility = View.VISIBLE
                ivMedal2.visibility = View.VISIBLE
            } else {
                ivMedal1.visibility = View.VISIBLE;
            }
            // Caps the loop at three, matching the number of slots.
            val medalSize = if ((user.achievements?.size ?: 0) >= 3) 3 else (user.achievements?.size ?: 0)
            for ((index, value) in user.achievements.subList(0, medalSize).withIndex()) {
                var ivMedal: ImageView?
                when (index) {
                    1 -> {
                        ivMedal = ivMedal2
                    }
                    2 -> {
                        ivMedal = ivMedal3
                    }
                    else -> ivMedal = ivMedal1
                }
                GlideUtils.with(activity!!)
                        .load(value.icon)
                        .placeholder(R.drawable.default_medal_1)
                        .into(ivMedal)
            }
        }
        // The toolbar avatar ring always ends hidden, whichever image was set on it above.
        ivToolbarAvatarGoldren.visibility = View.INVISIBLE
    }

}
