/*
 * Drives the app from sign-in through the home feed to the full-screen image viewer and its save
 * button under Robolectric. The wait loop searches the feed's attached cards for the one whose
 * text matches the seeded post. When the last attached child has been checked without a hit, it
 * scrolls half a screen, then keeps that card's image grid. Clicking the grid's second child must
 * open GalleryActivity on page 2 of 3. Saving must end in a toast and a non-empty .jpg in the
 * public pictures folder.
 */
package com.u17173.challenge.page.gallery

import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.component.gallery.GalleryActivity
import com.evnolin.android.component.ninegridimageview.NineGridImageView
import com.u17173.challenge.AppDriver
import com.u17173.challenge.R
import com.u17173.challenge.page.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    @Test
    fun aPostsSecondImageOpensFullScreenWithItsPageNumber() {
        // 木子's post 103 has three images (seed.json)
        AppDriver.signIn("13800000001")
        val main = AppDriver.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Depth-first search that returns the first view for which match holds, the root included,
        // or null. Children are searched in index order, so a match in an earlier child wins.
        fun find(v: View, match: (View) -> Boolean): View? {
            if (match(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
            return null
        }
        // Assigned inside the wait lambda so that the click further down can reach the grid found
        // on the matching card.
        var grid: NineGridImageView? = null
        // Each poll rescans only the cards currently attached, so the scroll on a missed pass is
        // what brings lower cards into reach.
        assertTrue(AppDriver.waitUntil(30) {
            val list = main.findViewById<RecyclerView>(android.R.id.list) ?: return@waitUntil false
            for (i in 0 until list.childCount) {
                val card = list.getChildAt(i)
                if (find(card) { it is TextView && it.text.toString() == "炖了两个小时，汤汁拌饭绝了。" } != null) {
                    // The grid must hold three children, one per image. A card whose grid is not
                    // yet filled makes this poll return false without scrolling.
                    grid = find(card) { it is NineGridImageView } as NineGridImageView?
                    return@waitUntil grid != null && grid!!.childCount == 3
                }
                // Scrolls only after the last attached card has been checked, so a poll that finds
                // the card returns before the list moves.
                if (i == list.childCount - 1) list.scrollBy(0, list.height / 2)
            }
            false
        })
        // Index 1 is the second image, so the viewer is expected to open at page 2 of 3.
        grid!!.getChildAt(1).performClick()
        val gallery = AppDriver.followNext(main)!!
        assertTrue(gallery.javaClass.name, gallery is GalleryActivity)
        assertTrue(AppDriver.waitUntil { gallery.findViewById<TextView>(R.id.tvPageNumber)?.text?.toString() == "2/3" })
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.btnSave).visibility)
        AppDriver.savePng(gallery, "gallery-post-103")
        // 保存 downloads the image and copies it into the device's pictures
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ExampleGallery")
        gallery.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(AppDriver.waitUntil(20) { ShadowToast.getTextOfLatestToast() == "已保存至图库" })
        assertTrue(saved.listFiles()!!.any { it.name.endsWith(".jpg") && it.length() > 0 })
    }
}
