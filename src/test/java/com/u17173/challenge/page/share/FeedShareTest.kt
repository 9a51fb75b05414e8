package com.u17173.challenge.page.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.feeddetail.FeedDetailActivity
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.share.feedshare.FeedShareDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedShareTest {

    /** The platform's app is on the device, as the Umeng stand-in asks the package manager. */
    private fun installApp(pkg: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    /** Signed in, with WeChat on the device, opens the post whose card shows [content] from the home tab. */
    private fun openPostFromHome(content: String): Activity {
        installApp("com.tencent.mm")
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        lateinit var list: RecyclerView
        fun card(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(content) } }
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil(30) {
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            card() != null || false.also { list.scrollBy(0, 300) }
        })
        card()!!.performClick()
        val detail = AppDriver.followNext(main)!!
        assertTrue(detail.javaClass.name, detail is FeedDetailActivity)
        assertTrue(AppDriver.waitUntil(30) { shareCount(detail) != null })
        return detail
    }

    /** Taps the bottom bar's share and returns the share dialog. */
    private fun openShareDialog(detail: Activity): FeedShareDialogFragment {
        detail.findViewById<View>(R.id.shareCountBtn).performClick()
        var dialog: FeedShareDialogFragment? = null
        assertTrue("no share dialog", AppDriver.waitUntil {
            dialog = (detail as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FeedShareDialogFragment>().firstOrNull()
            dialog?.view != null
        })
        return dialog!!
    }

    private fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            if (x is TextView && x.visibility == View.VISIBLE) out.add(x.text.toString())
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /** The share count of the detail's bottom block ("分享" while none), scrolled into view. */
    private fun shareCount(detail: Activity): Int? {
        val list = detail.findViewById<RecyclerView>(android.R.id.list)
        val items = (list.adapter as? me.drakeet.multitype.MultiTypeAdapter)?.items ?: return null
        val at = items.indexOfFirst { it is com.u17173.challenge.data.viewmodel.FeedDetailVm.DetailBottomVm }
        if (at < 0) return null
        list.scrollToPosition(at)
        val text = list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<TextView>(R.id.tvShare)?.text?.toString() ?: return null
        return text.toIntOrNull() ?: 0
    }

    private fun platformNames(platforms: RecyclerView): List<String> {
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        platforms.layout(0, 0, 1080, platforms.measuredHeight)
        return (0 until platforms.childCount).map { platforms.getChildAt(it).findViewById<TextView>(R.id.tvSharePlatformName).text.toString() }
    }

    @Test
    fun sharingAPostsLinkToWeChatCountsTheShare() {
        val detail = openPostFromHome("昨晚连胜八把")
        val before = shareCount(detail)!!

        // the bottom bar's share: the dialog offers the post's link (chosen) or its poster, then a platform
        val view = openShareDialog(detail).requireView()
        assertTrue(view.findViewById<android.widget.RadioButton>(R.id.rbSelectShareLink).isChecked)
        assertEquals("五排上分阵容", view.findViewById<TextView>(R.id.tvFeedShareTitle).text.toString())
        val platforms = view.findViewById<RecyclerView>(R.id.rv_social_share)
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "微博", "分享海报", "复制链接"), platformNames(platforms))
        AppDriver.savePng(detail, "feed-share-dialog")

        // WeChat: the link goes out through the share SDK and the stand-in server counts the share
        platforms.getChildAt(0).performClick()
        // screens of earlier tests stay open in this JVM and their presenters, on the shared bus, count the share too: at least once
        assertTrue("share not counted", AppDriver.waitUntil(20) { (shareCount(detail) ?: 0) > before })
    }

    @Test
    fun aPostsPosterIsRenderedWithItsQrCodeSavedAndShared() {
        val detail = openPostFromHome("昨晚连胜八把")
        val before = shareCount(detail)!!
        val platforms = openShareDialog(detail).requireView().findViewById<RecyclerView>(R.id.rv_social_share)
        assertEquals("分享海报", platformNames(platforms)[5])
        platforms.getChildAt(5).performClick()

        // the poster page: the post's author, title and text above the QR code of its link
        val bill = AppDriver.followNext(detail)!!
        assertTrue(bill.javaClass.name, bill is com.u17173.challenge.page.feed.share.FeedShareBillActivity)
        val container = bill.findViewById<android.widget.LinearLayout>(R.id.llFeedShareBillContainer)
        assertTrue(AppDriver.visibleTexts(bill).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(bill).containsAll(listOf("分享海报", "阿橙", "五排上分阵容", "坦克+法师+双射手+打野，昨晚连胜八把！"))
        })
        assertTrue("no QR code", AppDriver.waitUntil(10) { container.findViewById<android.widget.ImageView>(R.id.ivQrCode)?.drawable != null })
        // a poster has no follow button: its top holds just what its binder fills
        assertEquals(null, container.findViewById<View>(R.id.btnFollow))
        AppDriver.savePng(bill, "feed-share-bill")
        val row = bill.findViewById<android.widget.LinearLayout>(R.id.llFeedShareBillPlatform)
        val names = (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.tvPlatformView).text.toString() }
        assertEquals(listOf("保存图片", "微信", "朋友圈", "QQ", "QQ空间", "微博"), names)

        // 保存图片: the poster is drawn from the page and saved as a picture on the (mounted) storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        row.getChildAt(0).performClick()
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString(), AppDriver.waitUntil(20) {
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()?.startsWith("保存成功") == true
        })
        val path = org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString().removePrefix("保存成功：")
        assertTrue(path, java.io.File(path).length() > 0)

        // WeChat: the poster goes out through the share SDK and the share is counted
        row.getChildAt(1).performClick()
        bill.finish()
        assertTrue("share not counted", AppDriver.waitUntil(20) { (shareCount(detail) ?: 0) > before })
    }

    @Test
    fun theShareDialogsPosterHoldsThePostsTextAndCopiesThePostsWebLink() {
        val detail = openPostFromHome("昨晚连胜八把")
        val dialog = openShareDialog(detail)

        // the dialog draws the poster off screen, then shows it as its preview
        val preview = dialog.requireView().findViewById<android.widget.ImageView>(R.id.ivShareBill)
        assertTrue("no poster", AppDriver.waitUntil(30) { preview.drawable != null })
        val maker = FeedShareDialogFragment::class.java.getDeclaredField("shareBillView").apply { isAccessible = true }.get(dialog)!!
        val poster = maker.javaClass.getDeclaredField("shareBillView").apply { isAccessible = true }.get(maker) as View
        val content = poster.findViewById<TextView>(R.id.tvContent)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals("坦克+法师+双射手+打野，昨晚连胜八把！", content.text.toString())

        // choosing the poster, then 复制链接, copies the post's web page, as the link share does
        dialog.requireView().findViewById<View>(R.id.rlShareBillContainer).performClick()
        val platforms = dialog.requireView().findViewById<RecyclerView>(R.id.rv_social_share)
        platforms.getChildAt(platformNames(platforms).indexOf("复制链接")).performClick()
        val feedId = (detail as FeedDetailActivity).presenter!!.feedId
        val web = com.u17173.challenge.data.DataManager.getInstance().environment.webBaseUrl
        assertEquals("$web/mobile/challenge-posts/$feedId", com.u17173.challenge.util.ClipboardHelper.getInstance().text)
    }
}
