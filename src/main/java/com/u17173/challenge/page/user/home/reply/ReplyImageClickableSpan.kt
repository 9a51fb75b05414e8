/*
 * Provides the span for the image link inside a reply. Tapping it opens the gallery with the
 * holder's current item images, starting at index 0. The span also draws the link text in the
 * comment-image color.
 */
package com.u17173.challenge.page.user.home.reply

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.evnolin.android.component.gallery.GalleryActivity
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

/**
 * 图片点击 clickable span
 */
class ReplyImageClickableSpan(private val factory: ReplyImageSpanFactory) : ClickableSpan() {
    override fun onClick(widget: View?) {
        factory.holder.run {
            // The holder's context is cast to Activity, so the row must have been inflated with an
            // Activity context.
            GalleryActivity.start(context as Activity, itemData.images, 0)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the color is set, because super is not called; the default ClickableSpan underline
        // is therefore not applied.
        ds.color = ResourceHelper.getColor(R.color.comment_show_image_text_color)
    }
}
