package com.u17173.challenge.page

import android.app.Activity
import android.widget.EditText
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.publish.circle.ChooseCircleActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screens that only their route opens (nothing in the app navigates to them): each opens through its ARouter path. */
@RunWith(RobolectricTestRunner::class)
class RoutedScreensTest {

    /** Navigates to [path] as the app's routers do, and launches the screen it starts. */
    private fun open(path: String, extras: Postcard.() -> Unit = {}): Activity {
        ARouter.getInstance().build(path).apply(extras).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return AppDriver.launch(intent!!)
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    @Test
    fun chooseCircleListsTheCirclesToPublishToAndSearchesThem() {
        val page = open("/page/publish/create/chooseCircle")
        assertTrue(page.javaClass.name, page is ChooseCircleActivity)
        assertTrue(texts(page).toString(), AppDriver.waitUntil { texts(page).containsAll(listOf("发布到", "王者荣耀", "原神", "读书")) })
        page.findViewById<EditText>(R.id.etSearch).setText("原")
        assertTrue(texts(page).toString(), AppDriver.waitUntil { !texts(page).contains("王者荣耀") })
        assertTrue(texts(page).toString(), texts(page).contains("原神"))
        assertFalse(texts(page).contains("读书"))
    }
}
