/*
 * A clickable text span that opens the privacy page through AppRouter and draws its text in the
 * accent color.
 */
package com.u17173.challenge.page.user.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.router.AppRouter

class ProtocolClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        AppRouter.PrivacyRouter.open()
    }

    /**
     * Only the color is set; super is not called, so ClickableSpan's default underline is not
     * applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ResourceHelper.getColor(R.color.base_color_accent)
    }
}
