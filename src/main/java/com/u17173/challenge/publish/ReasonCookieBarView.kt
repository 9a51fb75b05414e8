/*
 * Fills a cookie bar with the given reason text. Its action button dismisses the bar and opens the
 * topic through the shared CookieBarDismissListener.
 */
package com.u17173.challenge.publish

import android.view.View
import android.widget.TextView

import com.u17173.challenge.R

import org.aviran.cookiebar2.CookieBar

internal class ReasonCookieBarView(val reason: String) : CookieBar.CustomViewInitializer {

  override fun initView(cookieBarView: View) {
    // Both views are required, and !! throws if either id is missing from the layout.
    val btnAction: View = cookieBarView.findViewById(R.id.btnAction)!!
    val tvReason: TextView = cookieBarView.findViewById(R.id.tvReason)!!
    tvReason.text = reason
    btnAction.setOnClickListener(CookieBarDismissListener)
  }
}
