@file:JvmName("TextLinkifier")

package com.u17173.challenge.ext

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView

import com.u17173.challenge.link.LinkSpan

/**
 * 将文本中 http/https 的 URLSpan 替换为 LinkSpan
 */
fun TextView.linkify(listener: LinkSpan.OnLinkClickListener? = null) {
    val text = this.text
    // Only a Spannable can carry URLSpans, so plain text is left untouched.
    if (text !is Spannable) {
        return
    }
    val spans = text.getSpans(0, text.length, URLSpan::class.java)
    if (spans.isEmpty()) {
        return
    }
    // Spans are read from the original text and edited on a copy, whose positions match it.
    val builder = SpannableStringBuilder(text)
    for (oldSpan in spans) {
        val url = oldSpan.url
        var isHttp = false
        // indexOf(...) == 0 means the URL starts with that scheme.
        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) isHttp = true
        if (isHttp) {
            val span = LinkSpan(listener)
            span.setUrl(url)
            builder.setSpan(span, text.getSpanStart(oldSpan), text.getSpanEnd(oldSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.removeSpan(oldSpan)
        }
    }
    this.text = builder
}
