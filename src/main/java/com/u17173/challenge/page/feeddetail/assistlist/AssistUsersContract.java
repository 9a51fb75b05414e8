/*
 * Ties AssistUsersActivity and AssistUsersPresenter to the generic list view and list presenter
 * contracts, adding no methods of its own.
 */
package com.u17173.challenge.page.feeddetail.assistlist;

import com.evnolin.android.arch.base.mvp.SmartListPresenter;
import com.evnolin.android.arch.base.mvp.SmartListView;

interface AssistUsersContract {
    interface View extends SmartListView {
    }

    interface Presenter extends SmartListPresenter {
    }
}
