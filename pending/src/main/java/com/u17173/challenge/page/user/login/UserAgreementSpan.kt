package com.u17173.challenge.page.user.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.u17173.challenge.R
import com.u17173.challenge.base.util.ViewUtils
import com.u17173.challenge.router.Router

class UserAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        Router.userAgreement.open()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ViewUtils.getColor(R.color.base_color_accent)
    }
}
