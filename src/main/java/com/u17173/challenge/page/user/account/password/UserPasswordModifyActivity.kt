/*
 * Hosts the password modify page over a transparent window background. It attaches a visibility
 * toggle to the password field and wires the confirm listener and the text watcher. After a short
 * delay it opens the keyboard, using an Rx timer that is tied to disposeOnDestroy so that it is
 * disposed along with the page.
 */
package com.u17173.challenge.page.user.account.password

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.user.BaseInputActivity
import com.u17173.passport.controller.widget.PasswordVisibilityToggle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.user_activity_password_modify.*
import java.util.concurrent.TimeUnit

@Route(path = "/page/user/password_modify")
class UserPasswordModifyActivity :
        BaseInputActivity<UserPasswordModifyContract.Presenter>(), UserPasswordModifyContract.View {

    override fun getLayoutId(): Int {
        return R.layout.user_activity_password_modify
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(ResourceHelper.getColor(R.color.transparent)))
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Pairs the password field with its eye icon and with the two drawables for the visible
        // and hidden states.
        PasswordVisibilityToggle(findViewById(R.id.etPassword),
                findViewById(R.id.ivViewPassword),
                R.drawable.user_password_visible,
                R.drawable.user_password_invisible)
    }

    override fun registerEvent() {
        // 修改密码
        btnConfirm.setOnClickListener(PasswordConfirmClickListener(this))

        etPassword.addTextChangedListener(PasswordTextWatcher(this))

        // Waits 500 ms and then shows the keyboard on the main thread; any error is dropped by
        // IgnoreErrorConsumer.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(disposeOnDestroy())
                .subscribe(ShowKeyboardConsumer(this), IgnoreErrorConsumer)
    }

    override fun unregisterEvent() {
    }

    override fun createPresenter(): UserPasswordModifyContract.Presenter {
        return UserPasswordModifyPresenter(this)
    }
}
