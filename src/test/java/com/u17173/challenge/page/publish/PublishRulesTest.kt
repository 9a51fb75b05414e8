package com.u17173.challenge.page.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.publish.create.a.TagView
import com.u17173.challenge.page.publish.create.component.link.AddLinkDialogFragment
import com.u17173.challenge.router.AppRouter
import com.yuruiyin.richeditor.RichEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PublishRulesTest {

    private lateinit var main: Activity

    @Before
    fun signIn() {
        AppDriver.signIn("13800000001")
        main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    private fun editor(create: Activity) = create.findViewById<RichEditText>(R.id.richEditor)

    /** The create screen the app opens for a circle (a circle page's publish button), once its form is loaded. */
    private fun openCircle(circleId: String, circleTitle: String): PublishCreateActivity {
        AppRouter.PublishRouter.openPublish(circleId)
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("发布至-$circleTitle") })
        return create
    }

    @Test
    fun aChallengeThatRequiresAnImageRefusesATextOnlyPostWithTheRule() {
        // 挑战 203 「一张照片说说你的周末」: 必须有图，限参加一次 (seed.json)
        AppRouter.PublishRouter.openChallenge("203")
        val create = AppDriver.followNext(main)!! as PublishCreateActivity
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("必须有图、限参加一次") })
        editor(create).setText("周末去爬山了")
        create.findViewById<View>(R.id.tvPublish).performClick()
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
    }

    @Test
    fun anUnpublishedPostIsKeptAsADraftAndRestoredWhenThePublishScreenOpensAgain() {
        AppRouter.PublishRouter.openPublish("5")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val first = Robolectric.buildActivity(PublishCreateActivity::class.java, intent).setup()
        assertTrue(AppDriver.waitUntil { texts(first.get()).contains("发布至-美食") })
        first.get().findViewById<EditText>(R.id.etTitle).setText("红烧肉")
        editor(first.get()).setText("先焯水再炒糖色")
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PublishCreateActivity::class.java, intent).setup().get()
        assertTrue(AppDriver.waitUntil {
            again.findViewById<EditText>(R.id.etTitle).text.toString() == "红烧肉" &&
                editor(again).content.any { it.text == "先焯水再炒糖色" }
        })
    }

    @Test
    fun aTitleKeepsAtMostThirtyCharacters() {
        val create = openCircle("1", "王者荣耀")
        val title = create.findViewById<EditText>(R.id.etTitle)
        title.setText("一".repeat(40))
        assertEquals(30, title.text.length)
        assertEquals("标题最多30个字", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLinkThatFailsToParseIsStillAddedWithItsAddress() {
        val create = openCircle("1", "王者荣耀")
        create.findViewById<View>(R.id.ivAddLink).performClick()
        assertTrue(AppDriver.waitUntil { (create as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is AddLinkDialogFragment } })
        val dialog = (create as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is AddLinkDialogFragment } as AddLinkDialogFragment
        val root = dialog.dialog!!.window!!.decorView
        root.findViewById<EditText>(R.id.etLink).setText("http://nosuchsite.invalid")
        root.findViewById<TextView>(R.id.tvAdd).performClick()
        assertTrue(AppDriver.waitUntil { editor(create).content.any { it.blockType == "link" } })
        val link = editor(create).content.first { it.blockType == "link" }.blockImageSpanObtainObject as PublishContentLinkModel
        assertEquals("http://nosuchsite.invalid", link.url)
        assertEquals("", link.title)
    }

    @Test
    fun theMoodButtonOffersTheMoodsAndClosesOnceOneIsPicked() {
        val create = openCircle("1", "王者荣耀")
        create.findViewById<View>(R.id.ibtnMood).performClick()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        val moods = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.waitUntil { moods.findViewHolderForAdapterPosition(0) != null })
        val first = moods.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("开心", first.findViewById<TextView>(R.id.tvMoodName).text.toString())
        first.performClick()
        assertTrue(AppDriver.waitUntil { !dialog.isShowing })
    }

    @Test
    fun tappingARecommendedThemeTakesItWithItsRulesAndTappingItAgainDropsIt() {
        val create = openCircle("4", "摄影")
        val themes = create.findViewById<ViewGroup>(R.id.flTheme)
        val tag = (0 until themes.childCount).map { themes.getChildAt(it) }
            .first { it is TagView && it.title == "一张照片说说你的周末" }
        tag.performClick()
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("必须有图、限参加一次") && tag.isSelected })
        tag.performClick()
        assertTrue(texts(create).toString(), AppDriver.waitUntil { texts(create).contains("发布至相应的主题可获得积分") && !tag.isSelected })
    }

    @Test
    fun leavingWithTextAsksWhetherToSaveAndNotSavingCloses() {
        val create = openCircle("1", "王者荣耀")
        editor(create).setText("写了一半")
        create.onBackPressed()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(create).toString(), dialog.findViewById<TextView>(R.id.tvOk).text == "保存")
        dialog.findViewById<TextView>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(create.isFinishing)
    }
}
