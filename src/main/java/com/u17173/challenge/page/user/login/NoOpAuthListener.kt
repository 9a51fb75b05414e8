package com.u17173.challenge.page.user.login

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 默认的空 UMAuthListener 实现
 */
internal class NoOpAuthListener :
        UMAuthListener {
    override fun onStart(p0: SHARE_MEDIA?) {}

    override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {}

    override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {}

    override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {}
}
