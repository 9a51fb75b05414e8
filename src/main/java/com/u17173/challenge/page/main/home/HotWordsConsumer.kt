/*
 * Receives the hot-word list and stores it on the presenter, with the display position reset to 0.
 */
package com.u17173.challenge.page.main.home

import com.u17173.challenge.data.model.HotWord
import io.reactivex.functions.Consumer

internal class HotWordsConsumer(private val presenter: HomePresenter) : Consumer<List<HotWord>> {
  override fun accept(hotWords: List<HotWord>) {
    presenter.hotWords = hotWords
    presenter.showHotWordPosition = 0
    // An empty list shows no word and starts no rotation loop, but the content view is still shown
    // below.
    if (hotWords.isNotEmpty()) {
      presenter.view.showHotWord(hotWords[0].content)
      presenter.loopShowHotWord()
    }
    presenter.view.showContent()
  }
}
