/*
 * Exercises the post detail screen through the UI: opening a post from its home card, video
 * autoplay on Wi-Fi and the full-screen gallery, replying through the reply box, commenting on a
 * reply and opening that reply's detail, reporting a post, deleting one's own post and deleting a
 * comment. The helpers find views by their visible text. findCard scrolls the home list until a
 * card matches; texts, findView and findText walk view trees; rowWith and listTexts read list
 * rows; menuItem lays out popup menus that were never measured so their items can be found. Each
 * test signs in first and moves screen to screen with AppDriver.followNext, so every step depends
 * on the one before.
 */
package com.u17173.challenge.page.feeddetail

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.VideoView
import com.evnolin.android.component.gallery.GalleryActivity
import com.evnolin.android.player.view.ItemPlayer
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.feeddetail.components.replydialog.ReplyInputDialogFragment
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class FeedDetailTest {

    /** Opens the home tab and taps the card of the post whose text is [content]. */
    private fun openPostFromHome(content: String): Activity {
        // A fresh main screen is launched on each call.
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The !! fails the test here if no matching card appeared during findCard's wait.
        findCard(main, content)!!.performClick()
        val detail = AppDriver.followNext(main)!!
        assertTrue(detail.javaClass.name, detail is FeedDetailActivity)
        return detail
    }

    /** Scrolls the home list until the card of the post whose text is [content] shows. */
    private fun findCard(main: Activity, content: String): View? {
        lateinit var list: RecyclerView
        // Only rows laid out now are searched; the check that the screen shows some text keeps a
        // match from being taken before anything has rendered.
        fun card(): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { child -> AppDriver.visibleTexts(main).isNotEmpty() && texts(child).any { it.contains(content) } }
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitUntil(30) {
            list = main.findViewById(android.R.id.list) ?: return@waitUntil false
            // When no card matches, the list scrolls down 300 px and the lambda still returns
            // false, so each round of the wait lays out more rows until the card appears or the
            // wait ends.
            card() != null || false.also { list.scrollBy(0, 300) }
        })
        // The card is searched for again after the wait, so a card that has since left the
        // laid-out rows gives null.
        return card()
    }

    private fun scrollToEnd(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        // Jumping to the last adapter position lays out the bottom rows, where the reply checks
        // look.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
    }

    private fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            // Only the view's own visibility is checked, not its parents', so text inside a hidden
            // container is still collected; the texts are gathered depth first in child order.
            if (x is android.widget.TextView && x.visibility == View.VISIBLE) out.add(x.text.toString())
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    @Test
    fun aPostCardOpensItsDetailWithContentAndReplies() {
        // post 101 by 阿橙 has the replies 301 and 302 (seed.json)
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("昨晚连胜八把")
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(detail).containsAll(listOf("阿橙", "五排上分阵容", "坦克+法师+双射手+打野，昨晚连胜八把！"))
        })
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil {
            scrollToEnd(detail)
            AppDriver.visibleTexts(detail).containsAll(listOf("求打野英雄推荐！", "八连胜太强了"))
        })
        AppDriver.savePng(detail, "feed-detail")
    }

    @Test
    fun onWifiAPostsVideoPlaysByItselfOnceTheDetailShowsAndATapShowsItFullScreen() {
        // post 104 has a video (seed.json); the player plays by itself only on Wi-Fi
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network is made a connected Wi-Fi one before the screen opens, because
        // autoplay is expected only on Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("跑图跑了一下午")
        lateinit var player: ItemPlayer
        assertTrue(AppDriver.waitUntil(30) {
            // The wait needs an ItemPlayer that has a videoModel and then its superPlayerView,
            // which is present once playback has been set up.
            val found = findView(detail.window.decorView) { it is ItemPlayer && it.videoModel != null } ?: return@waitUntil false
            player = found as ItemPlayer
            player.superPlayerView != null
        })
        val url = player.superPlayerView!!.videoModel.url
        // The assertion message is the actual url, so a failure shows which video was loaded.
        assertTrue(url, url.endsWith("/video/post-104.mp4"))

        // a tap shows it full screen in the gallery
        player.findViewById<View>(R.id.clickView).performClick()
        val gallery = AppDriver.followNext(detail)!!
        assertTrue(gallery.javaClass.name, gallery is GalleryActivity)
        assertTrue(AppDriver.waitUntil {
            // The gallery must play the same url in a VideoView, read through the Robolectric
            // shadow's video path.
            val video = findView(gallery.window.decorView) { it is VideoView } as VideoView?
            video != null && shadowOf(video).videoPath == url
        })
    }

    private fun findView(v: View, test: (View) -> Boolean): View? {
        // The search is depth first and returns the first view in pre-order that passes, the root
        // itself included.
        if (test(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Types [text] into the reply box the bottom bar opens and sends it. */
    private fun replyThroughTheBox(detail: Activity, text: String) {
        // replyBtn opens the reply box, which the test then finds as a dialog fragment.
        detail.findViewById<View>(R.id.replyBtn).performClick()
        val fm = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager
        lateinit var box: ReplyInputDialogFragment
        assertTrue(AppDriver.waitUntil {
            // The fragment can be present before its dialog has inflated, so the wait also
            // requires the edit text to exist.
            box = fm.fragments.filterIsInstance<ReplyInputDialogFragment>().firstOrNull() ?: return@waitUntil false
            box.dialog?.findViewById<View>(R.id.replyEditText) != null
        })
        box.dialog!!.findViewById<android.widget.EditText>(R.id.replyEditText).setText(text)
        box.dialog!!.findViewById<View>(R.id.send).performClick()
    }

    @Test
    fun aReplySentFromTheReplyBoxIsListed() {
        // 小鹿 replies on her own post 105 (seed.json)
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("用红石做了个自动门")
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(detail).contains("用红石做了个自动门，第一次成功！") })
        replyThroughTheBox(detail, "下次做个自动农场")
        // The list is scrolled to the end on each round because the test expects the new reply
        // near the bottom.
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(20) {
            scrollToEnd(detail)
            AppDriver.visibleTexts(detail).contains("下次做个自动农场")
        })
    }

    /** The list row of the post detail that shows [text]. */
    private fun rowWith(activity: Activity, text: String): View? {
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        // Only rows laid out now are searched, and a row matches only if one of its texts equals
        // the given text exactly.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    /** Taps the [reply] in the post [detail] to answer it with [comment] through the reply box, then opens the reply's detail through the comments under it. */
    private fun commentOnReplyAndOpenItsDetail(detail: Activity, reply: String, comment: String): Activity {
        // The list is scrolled to the end before each look so the reply's row gets laid out;
        // tapping its contentTv aims the reply box at that reply.
        assertTrue(AppDriver.waitUntil(30) { scrollToEnd(detail); rowWith(detail, reply) != null })
        rowWith(detail, reply)!!.findViewById<View>(R.id.contentTv).performClick()
        replyThroughTheBox(detail, comment)
        assertTrue(AppDriver.visibleTexts(detail).toString(), AppDriver.waitUntil(20) {
            // The wait passes once the comment shows inside the reply's own row; a substring match
            // is used because the comment may carry a prefix.
            rowWith(detail, reply)?.let { row -> texts(row).any { it.contains(comment) } } == true
        })
        // The row's comments area is what opens the reply detail.
        rowWith(detail, reply)!!.findViewById<View>(R.id.comments).performClick()
        return AppDriver.followNext(detail)!!
    }

    @Test
    fun aCommentOnAReplyOpensTheReplyDetailWhereOneCommentsAgain() {
        // 阿橙 replied 好美的海！ on 小鹿's post 102 (seed.json)
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("周末去海边")
        // tapping 小鹿's reply answers it through the reply box; the comments under it open the reply's detail
        val replyDetail = commentOnReplyAndOpenItsDetail(detail, "好美的海！", "谢谢夸奖")
        assertTrue(replyDetail.javaClass.name, replyDetail is com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity)
        assertTrue(AppDriver.visibleTexts(replyDetail).toString(), AppDriver.waitUntil(30) {
            AppDriver.visibleTexts(replyDetail).containsAll(listOf("好美的海！", "谢谢夸奖", "查看原帖"))
        })
        // The same reply box helper works on the reply detail screen, which has its own replyBtn.
        replyThroughTheBox(replyDetail, "谢谢，今晚就练")
        assertTrue(AppDriver.visibleTexts(replyDetail).toString(), AppDriver.waitUntil(20) {
            AppDriver.visibleTexts(replyDetail).contains("谢谢，今晚就练")
        })
    }

    @Test
    fun reportingAPostFromTheMoreMenuSendsTheChosenReason() {
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("昨晚连胜八把")
        assertTrue(AppDriver.waitUntil(30) { AppDriver.visibleTexts(detail).contains("五排上分阵容") })
        // toolbarMore opens a popup menu, which Robolectric then exposes as the application's
        // latest popup window.
        detail.findViewById<View>(R.id.toolbarMore).performClick()
        val menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertTrue(texts(menu.contentView).toString(), AppDriver.waitUntil { texts(menu.contentView).contains("举报") })
        // menuItem lays the popup out first when it has not been measured, then finds the item by
        // its exact text.
        menuItem(menu.contentView, "举报")!!.performClick()
        val fm = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager
        lateinit var reasons: RecyclerView
        assertTrue(AppDriver.waitUntil(20) {
            // The report dialog fragment may exist before its dialog or reason list does, so every
            // lookup returns false until the list has at least one row.
            val dialog = fm.fragments.filterIsInstance<com.u17173.challenge.page.feeddetail.components.report.ReportDialogFragment>()
                .firstOrNull()?.dialog ?: return@waitUntil false
            reasons = dialog.findViewById(R.id.rvReportTitle) ?: return@waitUntil false
            reasons.childCount > 0
        })
        assertTrue(texts(reasons).toString(), texts(reasons).contains("广告营销"))
        (0 until reasons.childCount).map { reasons.getChildAt(it) }.first { texts(it).contains("广告营销") }.performClick()
        // Success is judged only by the toast text.
        assertTrue(AppDriver.waitUntil(20) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "举报成功" })
    }

    private fun menuItem(root: View, text: String): View? {
        // A content view with no parent or zero width was never laid out, so it is measured and
        // laid out by hand.
        if (root.parent == null || root.width == 0) {
            // a popup window off screen is not laid out by the host: lay its menu out to read it
            val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
            // The fixed 600 by 800 px exact size is enough for the menu's items to be measured and
            // found.
            root.measure(spec(600), spec(800))
            root.layout(0, 0, 600, 800)
        }
        return findText(root, text)
    }

    private fun findText(root: View, text: String): View? {
        // The match is on the whole text, so the label must be exactly the given text.
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun deletingOnesOwnPostFromItsCardTakesItOffTheList() {
        // post 107 is 阿橙's own (seed.json)
        AppDriver.signIn("13800000002")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The card's ivMore button opens the card's own menu.
        findCard(main, "辅助位求推荐")!!.findViewById<View>(R.id.ivMore).performClick()
        val menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertTrue(AppDriver.waitUntil { menuItem(menu.contentView, "删除") != null })
        menuItem(menu.contentView, "删除")!!.performClick()
        val fm = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager
        lateinit var confirm: android.app.AlertDialog
        assertTrue(AppDriver.waitUntil {
            // The wait passes only once ConfirmDialog holds an AlertDialog that is showing; the
            // as? gives null for any other dialog type, and the wait goes on.
            confirm = fm.fragments.filterIsInstance<com.u17173.challenge.component.dialog.ConfirmDialog>().firstOrNull()
                ?.dialog as? android.app.AlertDialog ?: return@waitUntil false
            confirm.isShowing
        })
        // The positive button confirms the deletion.
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val list = main.findViewById<RecyclerView>(android.R.id.list)
        // listTexts scrolls through every position, so the check also covers rows off screen;
        // another post must still be listed, which shows that only the one card went.
        assertTrue(AppDriver.waitUntil(20) { listTexts(list).none { it.contains("辅助位求推荐") } })
        assertTrue(listTexts(list).toString(), listTexts(list).any { it.contains("抽卡又歪了") })
    }

    /** The texts of every row of [list], scrolling through it. */
    private fun listTexts(list: RecyclerView): List<String> {
        val out = mutableListOf<String>()
        // Each position is scrolled to and given one wait round for its view holder; a position
        // whose holder never appears adds no texts.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppDriver.waitUntil(1) { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)?.let { out.addAll(texts(it.itemView)) }
        }
        // The list is put back at the top so the checks that follow start from the first row.
        list.scrollToPosition(0)
        return out
    }

    @Test
    fun deletingTheOnlyCommentInAReplysDetailLeavesTheNoReplyRow() {
        // 小鹿's own reply 求打野英雄推荐！ on 阿橙's post 101 has no comments (seed.json)
        AppDriver.signIn("13800000001")
        val detail = openPostFromHome("昨晚连胜八把")
        val replyDetail = commentOnReplyAndOpenItsDetail(detail, "求打野英雄推荐！", "打野玩赵云")
        assertTrue(AppDriver.visibleTexts(replyDetail).toString(), AppDriver.waitUntil(30) { rowWith(replyDetail, "打野玩赵云") != null })

        // the comment's menu deletes it, which also puts the server back as it was
        rowWith(replyDetail, "打野玩赵云")!!.performLongClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The wait needs both the popup and its delete item, since either may be missing at first.
        assertTrue(AppDriver.waitUntil { app.latestPopupWindow?.let { menuItem(it.contentView, "删除") } != null })
        menuItem(app.latestPopupWindow!!.contentView, "删除")!!.performClick()
        assertTrue(AppDriver.waitUntil(20) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "删除回复成功" })
        val list = replyDetail.findViewById<RecyclerView>(android.R.id.list)
        // The list is measured and laid out at 720 by 1280 px, so its rows reflect the state after
        // the removal before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        val rows = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        // Once the only comment is gone, the list must show the empty placeholder row and no trace
        // of the comment.
        assertTrue(rows.toString(), rows.contains("暂无回复") && rows.none { it.contains("打野玩赵云") })
    }
}
