/*
 * Returns the user_id string extra of the activity's launch intent, or null if that extra is
 * absent.
 */
package com.u17173.challenge.page.user.home

internal class UserIdProvider(
    private val activity: UserHomeContainerActivity
) : () -> String? {

    override fun invoke(): String? {
        return activity.intent.getStringExtra("user_id")
    }
}
