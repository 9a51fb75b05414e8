/*
 * Receives the outcome of a UMeng third-party authorization and turns a completed one into a bind
 * request for the account. On completion it reads the uid, access token and unionid from the
 * returned map. It then calls PassportService.bindThird on the schedulers from SmartTransformer
 * and ties the subscription to the view through autoDispose. Success goes to PlatformBindConsumer
 * and errors go to ErrorLogConsumer. Start and cancel are ignored, and authorization errors appear
 * as a toast.
 */
package com.u17173.challenge.page.user.account

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.toast.ToastHelper
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ThirdPartyAuthListener internal constructor(
        internal val presenter: UserAccountManagerPresenter,
        private val platform: String
) : UMAuthListener {

    override fun onStart(share_media: SHARE_MEDIA) {

    }

    override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
        map["name"]
        map["gender"]
        map["iconurl"]
        val openId = map["uid"]
        val accessToken = map["accessToken"]
        val unionId = map["unionid"]
        // This local platform is derived from share_media by the presenter and shadows the
        // constructor field. Both values are passed to bindThird, local first, and only the local
        // one is what PlatformBindConsumer records on the user.
        val platform = presenter.toPlatformName(share_media)

        presenter.passportService.bindThird(platform, this.platform, accessToken, openId, unionId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(presenter.contractView.autoDispose())
                .subscribe(PlatformBindConsumer<Any?>(this, platform), ErrorLogConsumer)
    }

    override fun onCancel(share_media: SHARE_MEDIA, i: Int) {

    }

    override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
        // Falls back to toString when the throwable carries no message, so the toast is never
        // blank for that reason.
        ToastHelper.show(throwable.message ?: throwable.toString())
    }


}
