/*
 * Ties this page's view and presenter to the shared smart-list MVP interfaces without adding
 * members.
 */
package com.u17173.challenge.page.message.likelist

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface LikeListContract {
    interface LikeListView : SmartListView
    interface Presenter : SmartListPresenter
}
