/*
 * Reacts to a loaded page of reply and comment items by passing it to the presenter's
 * listService.updatePage, with the presenter's loadSuccess as the callback.
 */
package com.u17173.challenge.page.user.special

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import io.reactivex.functions.Consumer

/**
 * 加载成功回调
 */
class DataLoadConsumer(private val presenter: InteractiveListPresenter) : Consumer<CursorPage<ReplyAndCommentVm>> {
    override fun accept(page: CursorPage<ReplyAndCommentVm>) {
        presenter.listService.updatePage(page, presenter::loadSuccess)
    }

}
