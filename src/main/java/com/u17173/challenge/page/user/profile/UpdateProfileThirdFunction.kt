/*
 * Ignores the User it receives and sends a profile update through the presenter's service.
 * Nickname, intro, platform and room are fixed when the object is built, but gender, provinceId
 * and cityId are read from the presenter only when apply runs.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

class UpdateProfileThirdFunction(
        private val presenter: UserModifyProfilePresenter,
        private val nickname: String,
        private val intro: String,
        private val platform: String?,
        private val roomNumber: String?
) : Function<User, Observable<User>> {

    override fun apply(it: User): Observable<User> {
        return presenter.service.updateUserProfile(nickname, presenter.gender, intro, false, presenter.provinceId, presenter.cityId, platform, roomNumber)
    }

}
