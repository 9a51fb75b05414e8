package com.u17173.challenge.page.message

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.CircleApi
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.counter.MessageUnreadCounter
import com.u17173.challenge.log.ErrorLogger

/**
 * 官方通知：打开第一页即为已读，刷新未读数
 */
class OfficialMsgListPresenter(private val mView: OfficialMsgListContract.OfficialMsgListView, private val mMessageService: CircleApi = DataManager.getInstance().messageService) : SmartListPresenterImpl(), OfficialMsgListContract.Presenter {

    private val list: MutableList<Any> = ArrayList()

    override fun getView(): SmartListView = mView

    override fun loadData() {
        // CircleApi 的参数顺序与 NotificationApi 一致：先分页大小，后页码
        mMessageService.officialMessages(mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    if (mPageInfo.isFirstPage) {
                        list.clear()
                        MessageUnreadCounter.officialUnreadCount = 0
                        SmartBus.get().post("notify_get_unread_count_from_net", "")
                    }
                    list.addAll(it.listData)
                    onDataLoadSuccess(list, mPageInfo.isFinish(it.totalNum))
                }, {
                    onDataLoadFail()
                    ErrorLogger.log(it)
                })
    }
}
