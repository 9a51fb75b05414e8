/*
 * Once the backend returns a Token, it revokes the third-party platform authorization. The
 * revocation result is ignored through NoOpAuthListener.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.functions.Consumer

/**
 * 获取到 Token 后删除第三方平台的授权。
 */
class OauthDeleteConsumer(private val presenter: ThirdLoginChildPresenter, private val media: SHARE_MEDIA) : Consumer<Token> {
    /**
     * The token value is not used. The emission only marks the point in the chain where revocation
     * should happen.
     */
    override fun accept(t: Token?) {
        UMShareAPI.get(presenter.mView.activity)
                .deleteOauth(presenter.mView.activity, media, NoOpAuthListener())
    }

}
