/*
 * On a successful save, hides loading and shows a toast with fixed success text followed by the
 * saved path.
 */
package com.u17173.challenge.page.feed.share

import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

internal class SaveSuccessConsumer (private val presenter: FeedShareBillPresenter): Consumer<String> {
    override fun accept(s: String) {
        presenter.view.dismissLoading()
        ToastHelper.show("保存成功：" + s)
    }
}
