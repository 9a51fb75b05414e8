package com.u17173.challenge.page.feed.share

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.base.toast.ToastHelper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener internal constructor() : UMShareListener{
    override fun onResult(media: SHARE_MEDIA?) {
        // No need to do anything.
    }

    override fun onStart(media: SHARE_MEDIA?) {
        // No need to do anything.
    }

    /**
     * Only errors get user feedback; result, start and cancel are ignored. t may be null and is
     * passed to the reporter as is.
     */
    override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
        ToastHelper.show("海报分享失败")
        ErrorReporter.getCrashReporter().report(t)
    }

    override fun onCancel(media: SHARE_MEDIA?) {
        // No need to do anything.
    }
}
