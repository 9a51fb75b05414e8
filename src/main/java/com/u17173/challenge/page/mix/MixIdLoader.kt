/*
 * Reads the "mix_id" extra from the intent of the presenter's activity on each call, giving null
 * when it is absent.
 */
package com.u17173.challenge.page.mix

internal class MixIdLoader(private val presenter: MixDetailPresenter) : () -> String? {
  override fun invoke(): String? {
    return presenter.mView.activity.intent.getStringExtra("mix_id")
  }
}
