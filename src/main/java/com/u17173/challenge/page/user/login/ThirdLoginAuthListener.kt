/*
 * Receives the result of third-party platform authorization and turns a completed authorization
 * into a backend login. onComplete reads the platform fields from the result map and runs a chain
 * on the io scheduler. The chain revokes the platform authorization, stores the token on the
 * presenter and as the cookie, fetches the user, and applies onLoginSuccess. The result is
 * delivered on the main thread to ThirdLoginSuccessConsumer or ThirdLoginErrorConsumer. Cancel and
 * error only dismiss the loading state, and error also shows a toast. appId is passed both to the
 * backend and to the error consumer.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.base.toast.ToastHelper
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThirdLoginAuthListener(
    val presenter: ThirdLoginChildPresenter,
    val appId: String
) : UMAuthListener {

    override fun onCancel(
        share_media: SHARE_MEDIA,
        action: Int
    ) {
        // Cancellation only clears the loading indicator.
        presenter.mView.dismissLoading()
    }

    override fun onComplete(
        share_media: SHARE_MEDIA,
        action: Int,
        map: Map<String, String>
    ) {
        // Any key missing from the map gives null. The nullable values are passed on as they are.
        val unionId = map["unionid"]
        val platformName = presenter.platformName(share_media)
        val nickname = map["name"]
        val gender = map["gender"]
        val portraitUrl = map["iconurl"]
        val platformId = map["uid"]
        val token = map["accessToken"]

        // The doOnNext order matters because ThirdLoginTokenConsumer must set presenter.token
        // before LoginWithTokenConsumer reads it. The `as` call ties the subscription to the
        // view's lifetime.
        presenter.mService
            .thirdLogin(platformName, appId, platformId, unionId, token, nickname, 0)
            .subscribeOn(Schedulers.io())
            .doOnNext(OauthDeleteConsumer(presenter, share_media))
            .doOnNext(ThirdLoginTokenConsumer(presenter))
            .doOnNext(TokenCookieConsumer)
            .flatMap(FetchUserFunction)
            .doOnNext(LoginWithTokenConsumer(presenter))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(presenter.mView.disposeOnDestroy())
            .subscribe(
                ThirdLoginSuccessConsumer(presenter),
                ThirdLoginErrorConsumer(this, platformName, platformId, unionId, token, nickname)
            )
    }

    override fun onStart(share_media: SHARE_MEDIA) {

    }

    override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
        // Falls back to toString() when the throwable has no message.
        ToastHelper.show(throwable.message ?: throwable.toString())
        presenter.mView.dismissLoading()
    }
}
