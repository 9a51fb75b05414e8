/*
 * Builds tab titles with an optional count shown as a small, superscripted, colored suffix, and
 * switches the name part between bold and normal weight. buildTabText creates the suffix spans,
 * and boldTabText and normalTabText add a weight span over the name. boldContent and normalContent
 * restyle an existing SpannableString in place after removing its earlier StyleSpans.
 */
package com.u17173.challenge.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import com.u17173.challenge.R
import com.u17173.challenge.util.NumberFormatter
import com.u17173.challenge.base.ui.ResourceHelper

class TabTextSpans {
    companion object {

        /**
         * 构建tab title, 添加数字
         *
         * @param tabName tab's name
         * @return SpannableString
         */
        private fun buildTabText(tabName: String, num: Long): SpannableString {
            // A zero count yields the bare name with no spans, so the weight span added by the
            // callers is the only one.
            if (num == 0L) {
                return SpannableString(tabName)
            }
            val strNum = NumberFormatter.format(num)
            // For the name "Hot" and count text "12", the string is "Hot 12"; the spans start at
            // index 3, so they cover the space as well as the number.
            val string = "$tabName $strNum"
            val spannableString = SpannableString(string)
            // Set number span
            spannableString
                .setSpan(
                    AbsoluteSizeSpan(10, true)
                    , tabName.length
                    , spannableString.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            // Set superscript span
            spannableString
                .setSpan(
                    SuperscriptSpan()
                    , tabName.length
                    , spannableString.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            // Set color span
            spannableString
                .setSpan(
                    ForegroundColorSpan(
                        ResourceHelper
                            .getColor(R.color.base_text_3_color)
                    ), tabName.length
                    , spannableString.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            return spannableString
        }

        /**
         * 加粗tab title
         *
         * @return spannable string
         */
        fun boldTabText(tabName: String, num: Long): SpannableString {
            val result = buildTabText(tabName, num)
            // The weight span covers only [0, tabName.length), leaving the count suffix with its
            // own styling.
            result
                .setSpan(
                    StyleSpan(Typeface.BOLD)
                    , 0
                    , tabName.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            return result
        }

        fun normalTabText(tabName: String, num: Long): SpannableString {
            val result = buildTabText(tabName, num)
            result
                .setSpan(
                    StyleSpan(Typeface.NORMAL)
                    , 0
                    , tabName.length
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            return result
        }

        fun boldContent(contentSpan: SpannableString, contentLen: Int): SpannableString {
            // Earlier StyleSpans overlapping the range are removed first, so bold and normal spans
            // do not stack when the weight is switched repeatedly.
            clearStyleSpans(contentSpan, contentLen)
            contentSpan
                .setSpan(
                    StyleSpan(Typeface.BOLD)
                    , 0
                    , contentLen
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            // Returns the same instance it was given, now modified.
            return contentSpan
        }

        fun normalContent(contentSpan: SpannableString, contentLen: Int): SpannableString {
            clearStyleSpans(contentSpan, contentLen)
            contentSpan
                .setSpan(
                    StyleSpan(Typeface.NORMAL)
                    , 0
                    , contentLen
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            return contentSpan
        }

        private fun clearStyleSpans(contentSpan: SpannableString, length: Int) {
            // getSpans returns every StyleSpan that overlaps [0, length), including spans that
            // extend past it.
            contentSpan.getSpans(0, length, StyleSpan::class.java)?.forEach {
                contentSpan.removeSpan(it)
            }
        }
    }

}
