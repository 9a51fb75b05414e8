/*
 * Declares the empty view and presenter contracts that pair the feed detail "more" dialog with its
 * presenter.
 */
package com.u17173.challenge.page.feeddetail.components.toolbarmore;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.mvp.SmartView;

interface FeedDetailMoreDialogContract {
    interface FeedDetailMoreDialogView extends SmartView {

    }

    interface Presenter extends SmartPresenter {

    }
}
