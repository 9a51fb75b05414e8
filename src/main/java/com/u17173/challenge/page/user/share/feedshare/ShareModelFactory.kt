/*
 * Singleton factory that returns a new ShareHelper on every call.
 */
package com.u17173.challenge.page.user.share.feedshare

import com.u17173.challenge.page.user.share.ShareHelper

internal object ShareModelFactory: Function0<ShareHelper> {
    override fun invoke(): ShareHelper {
        return ShareHelper()
    }

}
