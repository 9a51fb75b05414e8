/*
 * Listens on the bus for the "scroll_to_specific_headline" event and dismisses the menu view in
 * response.
 */
package com.u17173.challenge.page.mix.childview.directorymenu

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread

class MixDirectoryMenuPresenter(val mView: MixDirectoryMenuContract.View) : MixDirectoryMenuContract.Presenter {

  /**
   * Events arrive only while the view has this presenter registered on SmartBus.
   */
  @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("scroll_to_specific_headline")])
  fun scrollToSpecificHeadline(headlineIndex: String) {
    // The headline index is ignored, so any such event closes the menu.
    mView.dismiss()
  }
}
