/*
 * Sends a URL to the data service for parsing and routes the outcome to the success or error
 * consumer, each of which closes the view and posts the link to the editor.
 */
package com.u17173.challenge.page.publish.create.component.link

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService

class AddLinkDialogPresenter(private val mView: AddLinkDialogContract.AddLinkView,
                             private val mDataService: DataService = DataManager.getInstance().dataService
) : AddLinkDialogContract.Presenter {

    companion object {
        // 供解析回调获取视图
        internal fun viewOf(presenter: AddLinkDialogPresenter) = presenter.mView
    }

    override fun start() {

    }

    /**
     * Both consumers receive the submitted URL, so the posted link keeps it whatever the service
     * returns.
     */
    override fun parseLink(url: String) {
        mDataService.parseLink(url)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(ParseSuccessConsumer(this, url), ParseErrorConsumer(this, url))
    }
}
