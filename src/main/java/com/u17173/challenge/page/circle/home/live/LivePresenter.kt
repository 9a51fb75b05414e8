/*
 * Loads a circle's live rooms page by page using a cursor and hands them to the list view as
 * DouyuRoom items. Paging state lives in a CursorPageHelper that shares mPageInfo and the mData
 * instance with this class. After each response the helper updates mData, and the items in mData
 * are then mapped and passed on with the last-page flag. The presenter also handles three bus
 * tags: scroll to top, refresh after a filter change, and click tracking for live rooms.
 */
package com.u17173.challenge.page.circle.home.live

import android.annotation.SuppressLint
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.android.component.tracker.Tracker
import com.u17173.android.component.tracker.data.model.TrackerEvent
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.mapper.CircleLiveMapper
import com.u17173.challenge.data.model.CircleLive
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.page.circle.home.live.LiveListContract.LiveListView
import com.u17173.challenge.page.circle.home.live.LiveListContract.Presenter
import com.u17173.challenge.util.CursorPageHelper

/**
 * 直播
 */
class LivePresenter(private val mView: LiveListView, private val mCircleDataService: CircleService = DataManager.getInstance().circleService) : SmartListPresenterImpl(), Presenter {

  /**
   * Created lazily on first use, when mData is already set even though it is declared below; the
   * helper keeps this mData instance, so mData must not be reassigned.
   */
  private val mCursorPageHelper by lazy { CursorPageHelper(mPageInfo, mData) }
  /**
   * Read once on first use; it throws if the view has no arguments, and it is null if the bundle
   * lacks the key.
   */
  private val mParamCircleId by lazy { mView.getArguments()!!.getString("circleId") }

  private var mData = CursorPage<CircleLive>()

  override fun getView(): SmartListView {
    return mView
  }

  @SuppressLint("CheckResult")
  override fun loadData() {
    // Requests the page after the helper's current end cursor, sized by mPageInfo.pageSize.
    mCircleDataService.getCircleLives(mParamCircleId, mPageInfo.pageSize, mCursorPageHelper.endCursor)
      .compose(SmartTransformer.applySchedulers()) // 线程调度
      .subscribe({ page ->
        mCursorPageHelper.updatePage(page, null)
        // Read only after updatePage, so it reflects the page that has just arrived.
        val datas = mData.datas
        val list = datas.map { CircleLiveMapper.toDouyuRoom(it) }
        onDataLoadSuccess(list, mCursorPageHelper.isLastPage)
      }, { e ->
        onDataLoadFail()
        ErrorLogger.log(e)
      })
  }

  @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_home_move_to_top")])
  fun moveToTop(position: String) {
    // Only the position string "3" scrolls this list; toInt throws NumberFormatException on any
    // non-numeric string.
    if (position.toInt() == 3) {
      mView.scrollToTop()
    }
  }

  @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("refresh_circle_filter_condition_feed_list")])
  fun startRefresh(obj: Any) {
    // Hidden tabs ignore the event. In a visible tab, the loader is shown, the list jumps to the
    // top and then reloads from the first page.
    if (mView.isUserVisible) {
      mView.showLoading()
      mView.scrollToTop()
      onRefresh()
    }
  }

  @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("tracker_live_room_event")])
  fun trackLiveRoomEnvent(params: CircleLiveInfo) {
    val event = TrackerEvent.createClickEvent("圈子首页-直播Tab-点击直播间")
    event.extraParamsMap = HashMap()
    event.extraParamsMap["circleId"] = mParamCircleId
    event.extraParamsMap["roomId"] = params.roomId
    event.extraParamsMap["roomName"] = params.title
    event.extraParamsMap["hotValue"] = params.coverUrl
    event.extraParamsMap["nickname"] = params.streamUrl
    event.extraParamsMap["isInstallDouyuApp"] = if (params.living) "true" else "false"
    Tracker.getInstance().sendContextEvent(mView.activity, event)
  }
}
