/*
 * Drives the circle subscription guide. start shows loading and fetches unsubscribed circles page
 * by page through CircleSubscribeConsumer. RxBus events tagged for subscribe and unsubscribe add
 * or remove ids in selectedIds and toggle the save button style. onSaveClick sends the selected
 * ids to the data service. completeGuide records completion for the current user, opens the main
 * page if needed and finishes the guide.
 */
package com.u17173.challenge.page.circle.guide

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.model.ListPageInfo
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.GuideCircleVm
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.ActivityUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CircleSubscribeGuidePresenter(
        internal val mView: CircleSubscribeGuideContract.CircleSubscribeGuideView,
        private val mDataService: DataService = DataManager.getInstance().dataService
) : CircleSubscribeGuideContract.Presenter {

    //订阅的圈子id
    internal val selectedIds = arrayListOf<Number>()
    /**
     * Shared with CircleSubscribeConsumer, which advances pageNo. It is not reset here, so
     * retryLoad requests the current page number again.
     */
    internal val mPageInfo: ListPageInfo by lazy {
        ListPageInfo()
    }
    /**
     * Set by CircleSubscribeConsumer when the first page arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mCirclePage: Page<GuideCircleVm>

    override fun onSaveClick() {
        if (selectedIds.isEmpty()) {
            ToastHelper.show(ResourceHelper.getString(R.string.circle_manager_warning))
            return
        }
        // 数据埋点
        val tracker = SmartTracker.getInstance()
        // Requires a currently resumed activity; its simple class name is sent as the tracked
        // page.
        val eventNode = Smart.getApp().currentResumedActivity!!.javaClass.simpleName
        tracker.trackClick("订阅圈子按钮", mutableMapOf("page" to eventNode))
        // Runs on the io scheduler, delivers on the main thread and is disposed with the view.
        // Results go to SubscribeResultHandler and errors go to ErrorLogHandler.
        mDataService.saveSubscribedCircles(selectedIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe(SubscribeResultHandler(this), ErrorLogHandler)
    }

    @Subscribe(tags = [Tag("guide_subscribe_circle")], thread = EventThread.MAIN_THREAD)
    fun onSubscribeCircle(id: String){
        if (selectedIds.isEmpty()) {
            mView.updateSaveButton(true)
        }
        // Ids arrive as strings and are stored as Long, so a non-numeric id throws
        // NumberFormatException. The button is restyled only on the step from an empty selection.
        selectedIds.add(id.toLong())
    }

    @Subscribe(tags = [Tag("guide_unsubscribe_circle")], thread = EventThread.MAIN_THREAD)
    fun onUnsubscribeCircle(id: String){
        // The size check runs before the removal, so taking the last id (size 1 to 0) restyles the
        // button as disabled.
        if (selectedIds.size == 1) {
            mView.updateSaveButton(false)
        }
        selectedIds.remove(id.toLong())
    }

    override fun retryLoad() {
        start()
    }

    override fun start() {
        mView.showLoading()
        loadCircles()
    }

    /**
     * Mapping to view models happens on the io thread, before observeOn switches to the main
     * thread for the consumer.
     */
    internal fun loadCircles(){
        mDataService.getUnSubscribedCircles(mPageInfo.pageSize, mPageInfo.pageNo)
                .subscribeOn(Schedulers.io())
                .map(CircleToViewModelFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe(CircleSubscribeConsumer(this), CircleSubscribeErrorHandler(this))
    }

    // 完成订阅
    internal fun completeGuide(){
        // The completion flag is stored in the current user's config, so it is kept per user.
        Smart.getApp().config.getUserConfig(UserSession.currentUserId()).saveBoolean("is_complete_guide_circle",true)
        // Opens the main page only when ActivityUtil finds no MainActivity, then finishes the
        // guide either way.
        if (!ActivityUtil.containsActivity(mView.getActivity(), MainActivity::class.java)) {
            AppRouter.MainRouter.start(mView.getActivity())
        }
        mView.getActivity().finish()
    }
}
