/*
 * An auth listener whose four callbacks all do nothing. It fits any place that must pass a
 * UMAuthListener but has no use for the result.
 */
package com.u17173.challenge.page.user.login

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 默认的空 UMAuthListener 实现
 */
internal class NoOpAuthListener :
        UMAuthListener {
    override fun onStart(media: SHARE_MEDIA?) {}

    override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {}

    override fun onError(media: SHARE_MEDIA?, action: Int, t: Throwable?) {}

    override fun onCancel(media: SHARE_MEDIA?, action: Int) {}
}
