/*
 * Reads the "is_fill_profile" boolean extra from the activity's current intent, which is false
 * when the extra is absent; invoke returns that same value.
 */
package com.u17173.challenge.page.user.profile

class ProfileFillFlagProvider(private val activity: UserProfileActivity) : () -> Boolean {

    fun isFillProfile(): Boolean {
        return activity.intent.getBooleanExtra("is_fill_profile", false)
    }

    override fun invoke(): Boolean {
        return isFillProfile()
    }
}
