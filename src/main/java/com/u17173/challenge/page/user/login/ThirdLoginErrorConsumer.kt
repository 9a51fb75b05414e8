/*
 * Error handler for the third-party login chain. It always dismisses loading. For a
 * PassportNetworkException it posts the third-party success event and opens the bind screen with a
 * ThirdInfo built from the platform data. Any other error clears the session and is logged.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.passport.data.exception.PassportNetworkException
import com.evnolin.android.component.passport.data.model.ThirdInfo
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.router.AppRouter

import io.reactivex.functions.Consumer

/**
 * The `presenter` parameter is the ThirdLoginAuthListener. Its own presenter holds the view, and
 * its appId becomes the ThirdInfo clientId.
 */
class ThirdLoginErrorConsumer(
        private val presenter: ThirdLoginAuthListener,
        private val platform: String,
        private val uid: String?,
        private val unionId: String?,
        private val accessToken: String?,
        private val nickname: String?
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.presenter.mView.dismissLoading()
        when (t) {
            is PassportNetworkException -> {
                // Posting this event makes LoginDialogPresenter dismiss the login dialog before
                // the bind screen opens.
                SmartBus.get().post("user_third_login_success", "")
                val thirdInfo = ThirdInfo()
                thirdInfo.platform = platform
                thirdInfo.clientId = presenter.appId
                thirdInfo.uid = uid
                thirdInfo.unionId = unionId
                thirdInfo.accessToken = accessToken
                thirdInfo.nickname = nickname
                AppRouter.BindRoutes.openBindThird(null, null, thirdInfo, false, false)
            }
            else -> {
                // Matches LoginErrorConsumer's handling: the session is cleared, then the error is
                // logged.
                DataManager.getInstance().clearSession()
                ErrorLogger.log(t)
            }

        }
    }

}
