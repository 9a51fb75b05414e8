package com.u17173.challenge.page.message

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.CircleApi
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.InteractiveMsgEmptyVm
import com.u17173.challenge.log.ErrorLogger

/**
 * 消息列表：第一页顶部是官方通知入口，其后是互动消息，没有互动消息时显示空白项
 */
class MessageListPresenter(private val mView: MessageListContract.MessageListView, private val mMessageService: CircleApi = DataManager.getInstance().messageService) : SmartListPresenterImpl(), MessageListContract.Presenter {

    private val list: MutableList<Any> = ArrayList()

    override fun getView(): SmartListView = mView

    override fun loadData() {
        // CircleApi 的参数顺序与 NotificationApi 一致：先分页大小，后页码
        mMessageService.interactiveWithOfficial(mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    val messages = it.interactiveMsgList.listData
                    if (mPageInfo.isFirstPage) {
                        list.clear()
                        list.add(it.officialEntrance)
                        // 第一页打开即已读：刷新消息 Tab 的未读数
                        SmartBus.get().post("notify_get_unread_count_from_net", "")
                        if (messages.isEmpty()) list.add(InteractiveMsgEmptyVm())
                    }
                    list.addAll(messages)
                    onDataLoadSuccess(list, mPageInfo.isFinish(it.interactiveMsgList.totalNum))
                }, {
                    onDataLoadFail()
                    ErrorLogger.log(it)
                })
    }
}
