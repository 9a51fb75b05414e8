package com.u17173.challenge.page.user.mine

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.evnolin.android.component.passport.data.PassportDataManager
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserMineHomeTest {

    private fun openMineTab(): Activity {
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        main.findViewById<ViewGroup>(R.id.llTabs).getChildAt(5).performClick()
        return main
    }

    @Test
    fun mineTabShowsTheSignedInUsersNicknameAndCounts() {
        // 小鹿 follows 阿橙 and 木子, and both follow her back (seed.json)
        AppDriver.signIn("13800000001")
        val main = openMineTab()
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil {
            AppDriver.visibleTexts(main).containsAll(listOf("小鹿", "2/2", "120 巨能"))
        })
        AppDriver.savePng(main, "user-mine-home")
    }

    @Test
    fun mineTabOffersLoginAndHidesCountsWhenLoggedOut() {
        AppDriver.signIn("13800000001")
        PassportDataManager.getInstance().token = null
        val main = openMineTab()
        val texts = AppDriver.visibleTexts(main)
        assertTrue(texts.toString(), texts.contains("立即登录") && !texts.contains("小鹿") && !texts.contains("2/2"))
    }
}
