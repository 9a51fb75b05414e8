/*
 * Handles a failed parse: it closes the dialog, reports the error, and still posts the link to the
 * editor with an empty image path and title.
 */
package com.u17173.challenge.page.publish.create.component.link

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.model.PublishContentLinkModel

import io.reactivex.functions.Consumer

internal class ParseErrorConsumer(private val presenter: AddLinkDialogPresenter,
                                     private val url: String) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        AddLinkDialogPresenter.viewOf(presenter).dismissDialog()
        // 解析失败，处理错误
        ErrorReporter.getInstance().report(error)

        // 解析失败，也应向编辑器插入地址，但不能不带参数，现插入一空的参数体
        val info = PublishContentLinkModel("", "", url)
        // Uses the same event key as ParseSuccessConsumer, so subscribers handle both outcomes
        // alike.
        SmartBus.get().post("publish_insert_link_to_editor", info)
    }
}
