/*
 * Groups the presenter and view interfaces of the test feed list; neither adds anything to its
 * SmartList base.
 */
package com.u17173.challenge.page.feed.test

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface FeedListTestContract {

    interface Presenter : SmartListPresenter

    interface FeedListView : SmartListView
}
