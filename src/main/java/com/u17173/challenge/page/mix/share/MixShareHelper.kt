/*
 * Opens the share panel for a mix's top block. It first checks the network against the currently
 * resumed activity and returns silently if that check fails. A null top block does nothing, while
 * a null bitmap is passed on to the mapper.
 */
package com.u17173.challenge.page.mix.share

import android.graphics.Bitmap
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.data.mapper.MixMapper
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.page.user.share.commonshare.ShareUtils
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade

// 和混子分享有关的操作，用这个 helper
class MixShareHelper {
  companion object {
    fun shareTopBlock(topBlock: MixDetailVm.TopBlock?, bitmap: Bitmap?) {
      val app = Smart.getApp()
      if (!ShareUtils.checkNetwork(app.currentResumedActivity)) {
        return
      }
      topBlock?.let {
        CommonShareFacade.showMixShare(MixMapper.toMixShareVm(topBlock, bitmap))
      }
    }
  }
}
