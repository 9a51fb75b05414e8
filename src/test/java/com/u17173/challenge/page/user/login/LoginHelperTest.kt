/*
 * Unit-tests LoginHelper's decision about sending a user to the circle-subscribe guide, and the
 * navigation that follows login.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.circle.guide.CircleSubscribeGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginHelperTest {

    /**
     * Builds a user whose profile is filled, so that only the circle count and the saved guide
     * flag vary between the cases.
     */
    private fun user(id: String, circles: Int) = User().apply {
        this.id = id
        nickname = "用户$id"
        userProfileHasFilled = true
        subscribedCircleCount = circles
    }

    @Test
    fun theCircleGuideIsForUsersWithoutCirclesWhoHaveNotFinishedIt() {
        assertTrue(LoginHelper.isGuideRequired(user("2001", 0)))
        assertFalse(LoginHelper.isGuideRequired(user("2002", 2)))
        // Saving is_complete_guide_circle in user 2003's own config marks the guide as done, which
        // suppresses it even with 0 circles.
        Smart.getApp().config.getUserConfig("2003").saveBoolean("is_complete_guide_circle", true)
        assertFalse(LoginHelper.isGuideRequired(user("2003", 0)))
    }

    @Test
    fun aUserWithoutCirclesGoesOnToTheCircleGuideAfterLogin() {
        LoginHelper.handleLoginResult(user("2004", 0))
        // handleLoginResult starts the next screen through the application, and the shadow records
        // it as the next started activity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CircleSubscribeGuideActivity::class.java.name, next.component!!.className)
    }
}
