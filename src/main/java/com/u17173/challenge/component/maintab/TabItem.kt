/*
 * Builds a bottom tab in code as a vertical, centered LinearLayout with a square icon above a 10sp
 * title whose color follows the main_tab_text_color state list, and attaches a badge to the icon
 * the first time enableBadge becomes true.
 */
package com.u17173.challenge.component.maintab

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.u17173.challenge.R
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 首页底部的一个 Tab：图标、标题，可带角标
 */
class TabItem(context: Context, val tab: String, iconRes: Int, title: String) : LinearLayout(context) {

    val ivIcon = ImageView(context)
    val tvTitle = TextView(context)

    var badgeView: Badge? = null

    var enableBadge = false
        set(value) {
            field = value
            // Creates and binds the badge at most once; setting false later only records the flag
            // and leaves badgeView as it is.
            if (value && badgeView == null) {
                badgeView = QBadgeView(context).bindTarget(ivIcon)
            }
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        ivIcon.setImageResource(iconRes)
        tvTitle.text = title
        tvTitle.textSize = 10f
        tvTitle.setTextColor(ContextCompat.getColorStateList(context, R.color.main_tab_text_color))
        // One dimension is used for both width and height, so the icon is always square.
        val size = resources.getDimensionPixelSize(R.dimen.main_tab_icon_size)
        // The icon is added before the title, so it sits on top in the vertical layout.
        addView(ivIcon, LayoutParams(size, size))
        addView(tvTitle)
    }
}
