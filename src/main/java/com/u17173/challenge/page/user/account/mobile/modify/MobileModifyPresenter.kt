/*
 * Runs a mobile change as one Rx chain: it unbinds the old mobile with its earlier captcha, binds
 * the new one, then reports success or failure through the consumers. The user and the old captcha
 * are read lazily from the activity's intent.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.evnolin.android.component.passport.data.PassportManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 修改手机号
 */
class MobileModifyPresenter(
    internal val view: MobileModifyContract.MobileModifyView,
    internal val service: PassportService = PassportManager.getInstance().service
) : MobileModifyContract.Presenter {
    /**
     * Resolved from the intent on first access and cached for the presenter's lifetime.
     */
    private val userLazy by lazy(UserProvider(this))
    override val user: User
        get() = userLazy

    /**
     * 旧手机号的验证码
     */
    private val oldCaptchaLazy by lazy(OldCaptchaProvider(this))

    override fun start() {

    }

    override fun changeMobile(newMobile: String, newCaptcha: String) {
        view.showLoading()

        // Unbind is subscribed on the io scheduler, and results are observed on the main thread so
        // the consumers can touch the view.
        service.unbindMobile(
            userLazy.uid,
            userLazy.domain,
            userLazy.mobile,
            oldCaptchaLazy,
            newMobile
        )
            .subscribeOn(Schedulers.io())
            .flatMap(BindAfterUnbindFunction(this, newMobile, newCaptcha))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ModifySuccessConsumer(this, newMobile),
                ModifyErrorConsumer(this)
            )
    }
}
