/*
 * Sets up a custom cookie bar by giving its action button a listener that holds this view, so the
 * reason can be read later for navigation.
 */
package com.u17173.challenge.publish

import android.view.View

import com.u17173.challenge.R

import org.aviran.cookiebar2.CookieBar

internal class NavigateCookieBarView(val reason: String) : CookieBar.CustomViewInitializer {

  override fun initView(cookieBarView: View) {
    // The !! throws if the layout has no btnAction.
    val btnAction: View = cookieBarView.findViewById(R.id.btnAction)!!
    btnAction.setOnClickListener(CookieBarActionClickListener(this))
  }
}
