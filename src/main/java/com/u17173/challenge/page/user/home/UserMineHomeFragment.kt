/*
 * Shows the signed-in user's own tab. registerEvent attaches a click listener to each entry, and
 * the presenter's loadUser is called again whenever the fragment resumes while visible or is
 * unhidden. The presenter answers with either showUserInfo or showUnLogin. showUserInfo stores the
 * view model and passes it to a set of updater objects. showUnLogin hides every counter, badge and
 * permission icon and shows the login prompt. The time between onStart and onStop is reported to
 * SmartTracker, and the status bar is styled through the host activity when it is an
 * ImmersionBarHost.
 */
package com.u17173.challenge.page.user.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartSwipeFragment
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import com.u17173.challenge.data.viewmodel.CurrentUserVm
import com.u17173.challenge.util.UpgradeChecker
import com.u17173.challenge.util.loadAvatar
import kotlinx.android.synthetic.main.user_fragment_mine_home.*
import java.util.Date

class UserMineHomeFragment : SmartSwipeFragment<UserMineHomeContract.Presenter>(), UserMineHomeContract.UserMineHomeView {

    /**
     * Set by showUserInfo and cleared to null by showUnLogin.
     */
    private var currentUser: CurrentUserVm? = null
    var startTime = Date().time
    var stopTime = Date().time

    companion object {
        fun newInstance(): UserMineHomeFragment {
            // Attaches an empty arguments bundle, so the fragment takes no parameters.
            return UserMineHomeFragment().apply { arguments = Bundle() }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_mine_home
    }

    override fun registerEvent() {
        ivSpecialPermission.setOnClickListener(SpecialPermissionClickListener)
        vgSetting.setOnClickListener(SettingClickListener)
        avatarContainer.setOnClickListener(MineAvatarClickListener)
        vgUnLogin.setOnClickListener(LoginClickListener)
        // AchievementHallClickListener and MineFollowerFansClickListener are built with this
        // fragment; most other listeners are passed as single shared objects without construction.
        rlAchievementHall.setOnClickListener(AchievementHallClickListener(this))
        rlPointStore.setOnClickListener(StoreEntryClickListener)
        tvUserHome.setOnClickListener(UserHomeClickListener)
        rlMineDynamics.setOnClickListener(MineDynamicsClickListener)
        rlMinePass.setOnClickListener(MinePassClickListener)
        rlMineComment.setOnClickListener(MineCommentClickListener)
        rlMinePraise.setOnClickListener(MinePraiseClickListener)
        rlMineFollowerFans.setOnClickListener(MineFollowerFansClickListener(this))
        rlTask.setOnClickListener(TaskClickListener)
        vgMineCollect.setOnClickListener(MineCollectClickListener)
        // The scroll listener also receives this fragment, so scrolling can act on its views.
        nsvUserMine.setOnScrollChangeListener(NestedScrollListener(this))
    }

    override fun unregisterEvent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        // Sets the status bar once the view exists; onHiddenChanged reapplies it each time the
        // fragment is shown again.
        applyImmersionBar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Work runs only when the fragment becomes shown, which covers the case where onResume
        // skipped the load because the fragment was hidden.
        if (!hidden) {
            presenter?.loadUser()
            applyImmersionBar()
            refreshSettingRedDot()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSettingRedDot()
        // The isVisible guard keeps a hidden fragment from loading on resume; the settings red dot
        // is refreshed either way.
        if (isVisible) {
            presenter?.loadUser()
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        stopTime = Date().time
        // The refer value is the resumed activity's class name, or an empty string when there is
        // none.
        SmartTracker.getInstance().trackPage("打开我的tab页",startTime,stopTime,
            mapOf(Pair("refer",Smart.getApp().currentResumedActivity?.javaClass?.name ?: "")))
    }

    override fun showUserInfo(user: CurrentUserVm) {
        currentUser = user
        // LoginStateUpdater takes only the fragment, while the other updaters also receive the
        // view model.
        UserInfoUpdater(this, user).updateUserInfo()
        LoginStateUpdater(this).updateLoginState()
        PraiseCountUpdater(this, user).updatePraiseViews()
        TaskBadgeUpdater(this, user).updateTaskViews()
        CountsUpdater(this, user).updateCountViews()
        // The special permission icon is shown only for operation managers and removed from layout
        // otherwise.
        ivSpecialPermission.visibility = if (user.isOperationManager) View.VISIBLE else View.GONE
    }


    override fun showUnLogin() {
        currentUser = null
        ivSpecialPermission.visibility = View.GONE
        vgUnLogin.visibility = View.VISIBLE
        tvPointCount.visibility = View.GONE
        tvAchievementWaitReceive.visibility = View.GONE
        tvAchievementCount.visibility = View.GONE
        tvReceivePraiseAmount.visibility = View.GONE
        tvNewReceivePraiseCount.visibility = View.GONE
        tvNewFollowingCount.visibility = View.GONE
        ivAuthFlag.visibility = View.GONE
        ivAvatar.loadAvatar("")
        tvNickname.text = "立即登录"
        tvTaskTag.visibility = View.GONE
        tvTaskRedDot.visibility = View.GONE
        tvTaskPointWaitReceive.visibility = View.GONE
        tvDynamicsCount.visibility = View.GONE
        tvPassCount.visibility = View.GONE
        tvCollectionCount.visibility = View.GONE
        tvCommentCount.visibility = View.GONE
        tvPraiseCount.visibility = View.GONE
        tvFollowerFansCount.visibility = View.GONE
        // The not-logged-in state uses the wider 21dp top margin for the nickname.
        layoutNickname(isWearDecoration = true)
    }

    override fun createPresenter(): UserMineHomeContract.Presenter {
        return UserMineHomePresenter(this)
    }

    /**
     * Calls the host's onFailure; with UserHomeContainerActivity as host, that switches the status
     * bar font to light. Nothing happens when the host is not an ImmersionBarHost.
     */
    private fun applyImmersionBar() {
        if (activity is ImmersionBarHost) {
            (activity as ImmersionBarHost).onFailure()
        }
    }

    /**
     * Gives the nickname a 13dp start margin and a 21dp top margin with decoration, or 12dp
     * without; the right and bottom margins become zero. Nothing changes if the layout params are
     * not MarginLayoutParams.
     */
    internal fun layoutNickname(isWearDecoration: Boolean) {
        (tvNickname.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val topMargin = if (isWearDecoration) 21 else 12
            setMargins(ResourceHelper.dpToPx(13), ResourceHelper.dpToPx(topMargin), 0, 0)
        }
    }

    private fun refreshSettingRedDot() {
        // The red dot mirrors UpgradeChecker at each check, so it disappears once no upgrade is
        // reported.
        if (UpgradeChecker.isUpgradeAvailable()) {
            setSettingRedDotVisible(true)
        } else {
            setSettingRedDotVisible(false)
        }
    }

    private fun setSettingRedDotVisible(visible: Boolean) {
        tvSettingRedDot.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
