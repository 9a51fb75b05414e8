/*
 * Double-click handler that looks up the activity's scrollView on each call and scrolls it to
 * position (0, 0).
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import android.widget.ScrollView
import com.u17173.challenge.R
import com.u17173.challenge.component.textview.DoubleCheckTextView

class ScrollToTopListener(private val activity: PublishCreateActivity) :
    DoubleCheckTextView.OnDoubleClickListener {
    override fun onDoubleClick(view: View?) {
        activity.findViewById<ScrollView>(R.id.scrollView).scrollTo(0, 0)
    }
}
