/*
 * Declares the contract in which the presenter loads the district list and the view receives it
 * for display.
 */
package com.u17173.challenge.page.user.profile.address

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.model.Districts

interface ModifyAddressDialogContract {
  interface Presenter: SmartPresenter {
    fun loadDistricts()
  }

  interface View: SmartView {
    fun showDistricts(districts: List<Districts>)
  }
}
