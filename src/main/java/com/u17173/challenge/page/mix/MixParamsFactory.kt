/*
 * Builds a new MixReplyPresenter on each call from the detail presenter's current view, blocks and
 * mix id.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.page.mix.reply.MixReplyPresenter

internal class MixParamsFactory(private val presenter: MixDetailPresenter) : () -> MixReplyPresenter {

  override fun invoke(): MixReplyPresenter {
    return MixReplyPresenter(presenter, presenter.mView, presenter.blocks, presenter.mixId)
  }
}
