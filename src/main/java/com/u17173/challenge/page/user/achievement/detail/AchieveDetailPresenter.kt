/*
 * Feeds the detail page from data passed in rather than fetched. The user id and achievement list
 * are read lazily through extra providers given this presenter. Both start and retryLoad send the
 * list to the view and then switch it to content.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.data.AchieveService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.AchieveVm

class AchieveDetailPresenter(
        internal val mView: AchieveDetailContract.AchieveView,
        private val mAchieveService: AchieveService = DataManager.getInstance().achieveService
) : AchieveDetailContract.Presenter {

    private val mUserId: String by lazy(UserIdExtraProvider(this))

    private val mAchieveList: ArrayList<AchieveVm> by lazy(AchieveDetailsExtraProvider(this))

    private fun showAchieveList() {
        // The view receives a copy, so its clear and addAll never touch mAchieveList.
        mView.showAchieves(mAchieveList.toMutableList())
        mView.showContent()
    }

    override fun getUserId(): String {
        return mUserId
    }

    override fun retryLoad() {
        showAchieveList()
    }

    override fun start() {
        showAchieveList()
    }
}
