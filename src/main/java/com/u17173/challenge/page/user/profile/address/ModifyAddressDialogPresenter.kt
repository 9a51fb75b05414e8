/*
 * Loads the district list from the user service and hands it to the view. On failure it reports
 * the error and shows a toast.
 */
package com.u17173.challenge.page.user.profile.address

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.Districts
import io.reactivex.functions.Consumer

class ModifyAddressDialogPresenter(
    private val mView: ModifyAddressDialogContract.View,
    private val mUserService: UserApi
) : ModifyAddressDialogContract.Presenter {

  override fun loadDistricts() {
    // The stream goes through the shared scheduler transformer and the view's autoDispose before
    // subscribing. On success the whole list goes to showDistricts.
    mUserService.getDistricts()
        .compose<List<Districts>>(SmartTransformer.applySchedulers<List<Districts>>())
        .`as`(mView.autoDispose<List<Districts>>())
        .subscribe(
            Consumer { mView.showDistricts(it) },
            Consumer {
              ErrorReporter.getInstance().report(it)
              // A throwable with no message falls back to the no-network text.
              val msg = it?.message ?: ResourceHelper.getString(R.string.no_network_error)
              ToastHelper.show(msg)
            }
        )
  }

  /**
   * Nothing starts here. Loading begins only when the view calls loadDistricts.
   */
  override fun start() {
  }

}
