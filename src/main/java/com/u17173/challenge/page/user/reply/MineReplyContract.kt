/*
 * Pairs the reply page's view and presenter types, with no methods beyond those of the base
 * interfaces.
 */
package com.u17173.challenge.page.user.reply

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MineReplyContract {
    interface MineReplyView : SmartView
    interface Presenter : SmartPresenter
}
