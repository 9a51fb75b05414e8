/*
 * Pairs the add-link dialog with its presenter: the view hands a URL to parseLink, and parse
 * results close it through dismissDialog.
 */
package com.u17173.challenge.page.publish.create.component.link

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

/**
 * 添加链接弹窗
 *
 */
interface AddLinkDialogContract {

    interface Presenter : SmartPresenter {
        fun parseLink(url: String)
    }

    interface AddLinkView : SmartView {
        fun dismissDialog()
    }
}
