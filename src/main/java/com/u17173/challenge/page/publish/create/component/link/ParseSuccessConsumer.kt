/*
 * Handles a successful parse by closing the dialog and posting the link to the editor event with
 * its image path, title and submitted URL.
 */
package com.u17173.challenge.page.publish.create.component.link

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.ParseLinkResult
import com.u17173.challenge.data.model.PublishContentLinkModel

import io.reactivex.functions.Consumer

internal class ParseSuccessConsumer(private val presenter: AddLinkDialogPresenter,
                              private val url: String) : Consumer<ParseLinkResult> {

    override fun accept(result: ParseLinkResult) {
        AddLinkDialogPresenter.viewOf(presenter).dismissDialog()

        // 解析成功，向编辑器插入
        // 插入时，需要 标题，封面图片地址，连接的地址
        val imagePath = result.linkImagePath ?: ""
        val title = result.linkTitle ?: ""
        val info = PublishContentLinkModel(imagePath, title, url)
        SmartBus.get().post("publish_insert_link_to_editor", info)
    }
}
