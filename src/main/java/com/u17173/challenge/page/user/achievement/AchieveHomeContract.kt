package com.u17173.challenge.page.user.achievement

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView

/**
 * Pairs the achievement page's presenter, which supplies the viewed user id and whether it is
 * another user, with the view that receives the list.
 */
internal interface AchieveHomeContract {

  interface Presenter : SmartStatePresenter {

    fun getUserId(): String
    fun isOther(): Boolean
  }

  interface View : SmartStateView {

    fun deliverData(listData: MutableList<Any>)
  }
}
