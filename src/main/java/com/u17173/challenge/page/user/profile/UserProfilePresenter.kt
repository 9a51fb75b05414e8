/*
 * Saves the profile. saveUserProfile shows loading, then calls updateUserProfile either directly
 * or after sending the avatar path with getUserInfo. The server's user is stored with
 * UserSession.putUser on the io thread. Back on the main thread, success closes the page and
 * failure only hides the loading dialog. Gender events on the bus tag are forwarded to the view.
 */
package com.u17173.challenge.page.user.profile

import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserProfilePresenter(internal val mView: UserProfileContract.UserProfileView,
                           internal val mService: UserApi = DataManager.getInstance().userService) : UserProfileContract.Presenter {

    private var gender: String = ""

    override fun start() {

    }

    /**
     * Handles posts on this tag on the main thread, keeping the code and passing it to the view.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = [(Tag("user_profile_modify_user_gender"))])
    fun modifyUserGender(gender: String) {
        this.gender = gender
        mView.updateGender(gender)
    }

    override fun saveUserProfile(user: User) {
        mView.showLoading()
        // A non-empty avatar path selects the upload branch; "" goes straight to the profile
        // update.
        if (!TextUtils.isEmpty(mView.getAvatarPath())) {
            mService.getUserInfo(mView.getAvatarPath())
                    .subscribeOn(Schedulers.io()).flatMap {

                        // If there is no session user at this point, an error is emitted, which
                        // leads only to hideLoading, so the page stays open.
                        val currentUser = UserSession.getUser()
                        if (currentUser == null) {
                            Observable.error<User>(Throwable())
                        } else {
                            // user may be the session's own object: take its values before the upload's reply overwrites them
                            val nickname = if (user.nickname.isNotEmpty()) user.nickname else currentUser.nickname
                            // Each empty field falls back to the session value. For example, a
                            // user.gender of "" with a session gender of "1" keeps "1".
                            val gender = if (user.gender.isNotEmpty()) user.gender else currentUser.gender
                            val intro = if (user.intro.isNotEmpty()) user.intro else currentUser.intro
                            // The upload reply is merged first, then the three saved values are
                            // written back so the reply cannot override them.
                            currentUser.update(it)
                            currentUser.nickname = nickname
                            currentUser.gender = gender
                            currentUser.intro = intro

                            val updateSingle = mService.updateUserProfile(currentUser.nickname, currentUser.gender, currentUser.intro, true)
                            updateSingle
                        }

                    }
                    //更新本地的用户信息
                    .doOnNext {
                        // The server's user is stored before switching to the main thread, so the
                        // session is current when the page closes.
                        UserSession.putUser(it)
                    }.observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.disposeOnDestroy()).subscribe({
                        closeProfilePage()
                    }, {
                        (it as java.lang.Throwable).printStackTrace()
                        // Only the loading dialog is hidden, so the user stays on the page and can
                        // try again.
                        mView.hideLoading()
                    })
        } else {
            // This branch sends the user's fields exactly as given, without merging session
            // values.
            mService.updateUserProfile(user.nickname, user.gender, user.intro, true)
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        UserSession.putUser(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.disposeOnDestroy()).subscribe({
                        closeProfilePage()
                    }, {
                        (it as java.lang.Throwable).printStackTrace()
                        mView.hideLoading()
                    })
        }
    }

    /**
     * Order: hide the keyboard, close any LoginActivity, then finish the view's activity, which
     * for UserProfileActivity runs its guide or login-event logic.
     */
    internal fun closeProfilePage() {
        mView.hideKeyboard()
        finishLoginActivity()
        mView.getActivity().finish()
    }

    private fun finishLoginActivity() {
        // Looked up by name; when no such activity is found, nothing is finished.
        val activity = Smart.getApp().findActivityByName("LoginActivity")
        activity?.finish()
    }
}
