package com.u17173.challenge.page.main

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserService
import com.u17173.challenge.data.counter.MessageUnreadCounter
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.util.AchieveDialogPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val mView: MainContract.MainView,
    val userService: UserService = DataManager.getInstance().userService
) : MainContract.Presenter {

    val achieveDialogHelper = AchieveDialogPresenter(mView)

    override fun start() {
        if (!UserSession.isLogin()) {
            return
        }
        // 刷新用户信息，之后恢复草稿
        Observable.timer(0, TimeUnit.MILLISECONDS, Schedulers.io())
            .flatMap(UserFetchFunction(this))
            .doOnNext(UserSaveConsumer)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe(ReportConsumer, MainSyncErrorConsumer)
        // 页面可见后签到
        Observable.timer(1, TimeUnit.SECONDS, Schedulers.io())
            .flatMap(CheckInFetchFunction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe(CheckInInfoConsumer, MainErrorLogConsumer)
        loadUnreadCount()
        // 页面可见后弹出未读成就
        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.disposeOnDestroy())
            .subscribe(MainRefreshConsumer(this), MainErrorLogConsumer)
    }

    @Subscribe(tags = [Tag("notify_get_unread_achieve_messages")], thread = EventThread.MAIN_THREAD)
    fun onUnreadAchieveMessages(obj: Any) {
        achieveDialogHelper.loadAchieves()
    }

    @Subscribe(tags = [Tag("notify_get_unread_count_from_net")], thread = EventThread.MAIN_THREAD)
    fun onUnreadCountChanged(obj: Any) {
        loadUnreadCount()
    }

    override fun loadUnreadCount() {
        if (!UserSession.isLogin()) {
            return
        }
        DataManager.getInstance().messageService.unreadCount()
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe({
                MessageUnreadCounter.officialUnreadCount = it.officialUnreadCount
                mView.showUnreadCount(it.totalUnreadCount.toInt())
            }, MainErrorLogConsumer)
    }
}
