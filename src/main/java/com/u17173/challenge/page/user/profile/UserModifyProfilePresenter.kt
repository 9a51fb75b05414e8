/*
 * Reads the signed-in user once at construction and, in start, either shows it or finishes the
 * screen. Address and gender picks arrive as bus events and set provinceId, cityId and gender,
 * which updateProfile sends along with the form fields. A save stores the returned user in
 * UserSession, then closes the screen and posts an event. If the save fails, it shows an error
 * toast instead.
 */
package com.u17173.challenge.page.user.profile

import android.text.TextUtils

import com.evnolin.android.arch.base.bus.SmartBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.UserSession

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserModifyProfilePresenter(mView: UserModifyProfileContract.View, mService: UserApi = DataManager.getInstance().userService)
    : UserModifyProfileContract.Presenter {

    internal var provinceId = 0
    internal var cityId = 0

    internal val view = mView
    internal val service = mService

    /**
     * Read once here, so start does not see a session change made after construction.
     */
    private var user: User? = UserSession.getUser()


    override fun start() {
        if (user == null) {
            view.getActivity().finish()
            return
        }

        view.showUser(user!!)

        // A missing address leaves both ids at 0.
        provinceId = user?.address?.provinceId?.toInt() ?: 0
        cityId = user?.address?.cityId?.toInt() ?: 0

        gender = user?.gender ?: ""
    }


    /**
     * Delivered on the main thread, only for posts carrying exactly this tag, and only while the
     * presenter is registered with the bus.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = [Tag("user_profile_mdify_user_address")]
    )
    fun modifyUserAddress(address: User.Address) {
        provinceId = address.provinceId?.toInt() ?: 0
        cityId = address.cityId?.toInt() ?: 0
        view.showAddress(address)
    }

    internal var gender = ""

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = [Tag("user_profile_modify_user_gender")]
    )
    fun modifyUserGender(gender: String) {
        this.gender = gender
        view.showGender(gender)
    }


    /**
     * Finishes before posting, and the posted event carries an empty string.
     */
    internal fun closeAndPostUpdate() {
        view.getActivity().finish()
        SmartBus.get().post("user_modify_profile", "")
    }

    override fun updateProfile(avatarPath: String?, coverPath: String?, nickname: String, intro: String?, live: String?, liveCode: String?) {
        view.showLoading()
        val flow: Observable<User>
        // Each optional call runs only for a non-empty path, and flatMap discards its result, so
        // only the User from updateUserProfile reaches the subscriber. With both paths, the avatar
        // call runs before the cover call.
        if (!TextUtils.isEmpty(avatarPath) && !TextUtils.isEmpty(coverPath)) {
            flow = service.getUserInfo(avatarPath!!).subscribeOn(Schedulers.io())
                    .flatMap { service.getUserDetail(coverPath!!) }
                    .flatMap {
                        service.updateUserProfile(nickname, gender,
                                intro, false, provinceId, cityId, live, liveCode)
                    }
        } else if (!TextUtils.isEmpty(avatarPath)) {
            flow = service.getUserInfo(avatarPath!!).subscribeOn(Schedulers.io()).flatMap {
                service.updateUserProfile(nickname, gender,
                        intro, false, provinceId, cityId, live, liveCode)
            }
        } else if (!TextUtils.isEmpty(coverPath)) {
            flow = service.getUserDetail(coverPath!!).subscribeOn(Schedulers.io()).flatMap {
                service.updateUserProfile(nickname, gender,
                        intro, false, provinceId, cityId, live, liveCode)
            }
        } else {
            flow = service.updateUserProfile(nickname, gender,
                    intro, false, provinceId, cityId, live, liveCode)
                    .subscribeOn(Schedulers.io())
        }

        // doOnNext runs before observeOn, so the session is updated on the io thread before the UI
        // reacts.
        flow.doOnNext { UserSession.setUser(it) }.observeOn(AndroidSchedulers.mainThread())
                .`as`(view.disposeOnDestroy()).subscribe(Consumer {

            view.dismissProgress()
            ToastHelper.show("保存成功")
            closeAndPostUpdate()

        }, Consumer { t: Throwable ->

            view.dismissProgress()
            // Falls back to a fixed message when the error has none.
            if (TextUtils.isEmpty(t.message)) {
                ToastHelper.show("保存失败")
            } else {
                ToastHelper.show(t.message!!)
            }

        })
    }

}
