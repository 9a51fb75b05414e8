/*
 * Factory function returning a fresh, default-constructed ListPageInfo on every invoke.
 */
package com.u17173.challenge.page.circle.guide

import com.evnolin.android.arch.base.model.ListPageInfo

object ListPageInfoFactory : () -> ListPageInfo {

    override fun invoke(): ListPageInfo {
        return ListPageInfo()
    }

}
