/*
 * Fetches the logged-in user's achievements and shows one dialog per achievement over whichever
 * activity is resumed when the results arrive. loadAchieves is the entry point. It filters by
 * login state and by the current screen, then runs the request through SmartTransformer's
 * schedulers. It binds the request to the view's lifecycle through disposeOnDestroy, sends results
 * to showAchieveDialogs and sends errors to CrashReportConsumer. Apart from the lazily created
 * service, the presenter keeps no state.
 */
package com.u17173.challenge.util

import androidx.fragment.app.FragmentActivity
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.AchieveService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.AchieveDialogVm
import com.u17173.challenge.page.circle.guide.CircleSubscribeGuideActivity
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.achievement.dialog.AchieveDialogFragment
import io.reactivex.functions.Consumer

/**
 * Show achievement dialog presenter.
 *
 */

class AchieveDialogPresenter(private val mView: SmartView) {

    /**
     * Resolved from DataManager on first use, so constructing the presenter makes no service
     * lookup.
     */
    private val mAchieveService: AchieveService by lazy { DataManager.getInstance().achieveService }

    private fun showAchieveDialogs(achieveDialogVms: List<AchieveDialogVm>) {
        val app = Smart.getApp()
        val currentActivity = app.currentResumedActivity
        // Dialogs need a support FragmentManager; when no activity is resumed, or it is not a
        // FragmentActivity, the whole list is dropped and nothing is shown.
        val activity: FragmentActivity? = when {
            currentActivity is FragmentActivity -> currentActivity
            else -> null
        }
        if (activity != null) {
            achieveDialogVms.forEach {
                val dialog = AchieveDialogFragment.newInstance(it)
                val fragmentManager = activity.supportFragmentManager
                dialog.show(fragmentManager)

                // announce that the complete-profile achievement was earned
                if (it.name == ResourceHelper.getString(R.string.complete_user_profile_achieve_name)) {
                    SmartBus.get().post("on_get_complete_user_profile_achieve", "")
                }
            }

        }
    }

    fun loadAchieves() {
        if (!UserSession.isLogin()) {
            return
        }

        val app = Smart.getApp()
        val currentActivity = app.currentResumedActivity

        // No request is made on the profile screen, which is matched by its simple class name, or
        // on the circle subscribe guide.
        if (currentActivity?.javaClass?.simpleName != "UserProfileActivity" &&
                currentActivity !is CircleSubscribeGuideActivity) {

            mAchieveService.getAchieves()
                    .compose(SmartTransformer.applySchedulers())
                    .`as`(mView.disposeOnDestroy())
                    .subscribe(
                            Consumer { showAchieveDialogs(it) },
                            CrashReportConsumer)
        }

    }
}
