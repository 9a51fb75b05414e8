/*
 * Switches the login screen into mobile mode. It shows the mobile form, hides the account form,
 * swaps which mode icon is visible, sets the title and shows the hint.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

class MobileSwitchClickListener(
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.findViewById<LinearLayout>(R.id.llMobile).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.llAccount).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.ivMobile).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.ivAccount).visibility = View.VISIBLE
        // LoginClickListener checks isMobileMode to decide which fields to validate, so this flag
        // must change together with the visible form.
        activity.isMobileMode = true
        activity.findViewById<TextView>(R.id.tvTitle).text = "手机号登录"
        activity.findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
    }
}
