/*
 * Supplies a new CursorPageLoader on each call, built from the presenter's current pageInfo and
 * cursorPage.
 */
package com.u17173.challenge.page.user.special

import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import com.u17173.challenge.util.CursorPageLoader

class PageInfoProvider(private val presenter: InteractiveListPresenter) : () -> CursorPageLoader<ReplyAndCommentVm> {
    override fun invoke() = CursorPageLoader(presenter.pageInfo, presenter.cursorPage)
}
