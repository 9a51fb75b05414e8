/*
 * Submits a new password through PassportService, combining it with the user and captcha that the
 * launching intent carries. A successful result goes to PasswordModifyResultConsumer, which closes
 * the pages, while errors are only logged.
 */
package com.u17173.challenge.page.user.account.password

import com.evnolin.android.arch.base.page.SmartTransformer
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.User

/**
 * 修改密码
 */
class UserPasswordModifyPresenter(internal val mView: UserPasswordModifyContract.View,
                                  private val mPassportService: PassportService = PassportDataManager.getInstance().passportService) :
        UserPasswordModifyContract.Presenter {

    /**
     * Both extras are read lazily on the first modifyPassword call, so the intent must carry the
     * user and the captcha by then.
     */
    private val mUser by lazy {
        mView.activity.intent.getParcelableExtra<User>("user")
    }

    private val mCaptcha by lazy {
        mView.activity.intent.getStringExtra("captcha")
    }

    override fun start() {
    }

    override fun modifyPassword(password: String) {
        mPassportService.modifyPassword(mUser.uid, mUser.domain, password, mCaptcha, mUser.mobile)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(PasswordModifyResultConsumer(this), ErrorLogConsumer)
    }
}
