/*
 * A clickable span that draws in the link colour and, on click, either hands its stored URL to a
 * supplied listener or resolves the URL itself through open. open formats the URL and rejects it
 * with a toast if the result is empty. It then sends the URL either to the web route or, when it
 * matches the current environment's base URL followed by a post, topic or collection path and a
 * numeric ID, to the matching native page with that ID.
 */
package com.u17173.challenge.link

import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.page.feeddetail.span.HighlightClickableSpan
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.UrlUtils

/**
 * Span 类，用于处理文本中的链接，点击后跳转到对应页面。
 */
class LinkSpan @JvmOverloads constructor(private val listener: OnLinkClickListener? = null) :
    HighlightClickableSpan() {

    /**
     * Set through setUrl after construction; onClick reads whatever value is current at click
     * time.
     */
    private var url = ""

    companion object {
        fun open(url: String) {
            val formatUrl = UrlUtils.instance.format(url)
            if (TextUtils.isEmpty(formatUrl)) {
                ToastHelper.show("链接不合法")
                return
            }

            val fullUrl = if (url.startsWith("http://") || url.startsWith("https://")) formatUrl
            else "http://$url"

            // The ID group only accepts positive integers without a leading zero. containsMatchIn
            // lets the match sit anywhere in the string.
            val regex = Regex(
                DataManager.getInstance().getEnvironment()
                    .getBaseUrl() + "(/mobile/challenge-posts/|/mobile/challenge-topics/|/collections/)([1-9][0-9]*)([/?].*|.*)"
            )

            if (fullUrl != null) {
                if (!regex.containsMatchIn(fullUrl)) {
                    // 非站内链接
                    AppRouter.LinkRoute.openWeb(fullUrl)
                } else {
                    // 站内链接
                    val path = when {
                        fullUrl.contains("/mobile/challenge-posts/") -> "/mobile/challenge-posts/"
                        fullUrl.contains("/mobile/challenge-topics/") -> "/mobile/challenge-topics/"
                        else -> "/collections/"
                    }

                    // Example: for a URL ending in "/mobile/challenge-posts/123?from=share", start
                    // is the index just after the path's trailing slash and end is at '?', giving
                    // ids "123". With no '/' or '?' after the ID, the substring runs to the end.
                    val start = fullUrl.indexOf(path) + path.length
                    val end = fullUrl.indexOfAny(listOf("/", "?"), start)

                    val ids = fullUrl.substring(
                        start,
                        if (end != -1) end else fullUrl.length
                    )

                    // Repeats the branch order used to choose path, so the extracted ID goes to
                    // the route of the same kind.
                    when {
                        fullUrl.contains("/mobile/challenge-posts/") -> { // 帖子
                            AppRouter.FeedRouter.openFeed(ids)
                        }
                        fullUrl.contains("/mobile/challenge-topics/") -> { // 挑战话题
                            AppRouter.ChallengeRoutes.openTopic(ids)
                        }
                        else -> { // 合集
                            AppRouter.ChallengeRouter.openMix(ids)
                        }
                    }
                }
            }
        }
    }

    fun setUrl(url: String) {
        this.url = url
    }

    override fun onClick(widget: View) {
        // A supplied listener replaces the default navigation entirely.
        if (listener == null) {
            open(url)
        } else {
            listener.onLinkClick(url)
        }
    }

    interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super so the link colour overrides whatever colour the parent span applied.
        ds.color = ResourceHelper.getColor(R.color.base_link_text_color)
    }
}
