/*
 * Receives a share result, stamps it with the mix id given at construction, then hands it to the
 * presenter.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.data.model.ShareMixSuccess
import io.reactivex.functions.Consumer

 internal class ShareMixConsumer(private val presenter: MixDetailPresenter, private val mixId: String) : Consumer<ShareMixSuccess?> {
  override fun accept(shareMixSuccess: ShareMixSuccess?) {
    // A null result skips the stamping and still reaches the presenter as null.
    shareMixSuccess?.mixId = mixId
    presenter.applyShareMixSuccess(shareMixSuccess)
  }
}
