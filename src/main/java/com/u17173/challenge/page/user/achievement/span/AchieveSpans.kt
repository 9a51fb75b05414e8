/*
 * Builds a SpannableString that colors, in the accent color, the text between two pairs of marker
 * characters.
 */
package com.u17173.challenge.page.user.achievement.span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

class AchieveSpans {
    companion object {
        /**
         * 已获得徽章文字颜色动态设置
         */
        fun format(str: String): SpannableString {
            val spannableString = SpannableString(str)
            
            val accentSpan = ForegroundColorSpan(ResourceHelper.getColor(R.color.base_color_accent))
            // Only the first occurrence of each marker counts, and both markers are left
            // uncolored. For "第12枚", start is 0 and end is 3, so indices 1 to 3, "12", are
            // colored.
            val discountStart = str.indexOf("第")
            val discountEnd = str.indexOf("枚")
            if (discountStart != -1 && discountEnd != -1) {
                spannableString.setSpan(accentSpan, discountStart + 1, discountEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // A separate span object is needed here, because setting the same span again would
            // move it instead of adding a second one.
            val passSpan = ForegroundColorSpan(ResourceHelper.getColor(R.color.base_color_accent))
            val passStart = str.indexOf("过")
            val passEnd = str.indexOf("用")
            if (passStart != -1 && passEnd != -1) {
                spannableString.setSpan(passSpan, passStart + 1, passEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }
    }
}
