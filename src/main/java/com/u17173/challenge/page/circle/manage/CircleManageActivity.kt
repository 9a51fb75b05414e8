/*
 * Runs the circle management screen: subscribed circles sit in a four-column grid with an
 * ItemTouchHelper attached, and the other circles sit in a second grid below. The presenter fills
 * both lists through showSubscribedCircles and showUnsubscribedCircles and moves single circles
 * between them through markSubscribed and markUnsubscribed. Each list is changed in place because
 * the adapters, and for subscribed circles the touch helper callback, hold those same list
 * objects. An edit flag in the app runtime config switches the toolbar between normal and edit
 * mode, and both adapters are refreshed after each change. savedSubscribedCircles holds the last
 * loaded or saved order; any difference from it triggers a save or a confirm dialog.
 */
package com.u17173.challenge.page.circle.manage

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.dialog.AskSaveModifyDialog
import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.circle.manage.helper.CircleManagerTouchHelperCallback
import com.u17173.challenge.page.circle.manage.viewbinder.SubscribedCircleViewBinder
import com.u17173.challenge.page.circle.manage.viewbinder.UnSubscribedCircleViewBinder

import kotlinx.android.synthetic.main.circle_manage_activity.*

import me.drakeet.multitype.MultiTypeAdapter

/**
 * 管理圈子页面。
 */
@Route(path = "/page/circle/manage")
class CircleManageActivity : SmartStateActivity<CircleManageContract.Presenter>(),
    CircleManageContract.CircleManageView {

    /** 已订阅的圈子列表 */
    internal val subscribedCircles = mutableListOf<Circle>()

    /** 未订阅的圈子列表：就是另外的圈子列表 */
    private val unSubscribedCircles = mutableListOf<Circle>()

    /** 保存了的已经订阅的圈子列表，用于判断订阅圈子是否是由改变的。 */
    private val savedSubscribedCircles = mutableListOf<Circle>()

    /** 未订阅的圈子列表 adapter */
    private lateinit var mUnSubscribedAdapter: MultiTypeAdapter

    /** 已订阅的圈子列表 adapter */
    private lateinit var mSubscribedAdapter: MultiTypeAdapter

    private val unSubscribedCircleViewBinder = UnSubscribedCircleViewBinder()

    private val subscribedCircleViewBinder = SubscribedCircleViewBinder()

    /**
     * Created on first access from AskSaveModifyDialogFactory; registerEvent is the first to touch
     * it, when it attaches SaveDialogListener.
     */
    private val askSaveModifyDialog: AskSaveModifyDialog by lazy(AskSaveModifyDialogFactory)

    override fun getLayoutId(): Int {
        return R.layout.circle_manage_activity
    }

    override fun createPresenter(): CircleManageContract.Presenter {
        return CircleManagePresenter(this, DataManager.getInstance().dataService)
    }


    override fun initView() {
        initSubscribedList()
        initUnSubscribedList()

        // The flag lives in app-wide runtime config rather than in this activity, so it is cleared
        // on every initView to open in normal mode.
        resetEditStateFlag()
    }

    /**
     * 重置 runtime 的编辑状态标志。
     */
    private fun resetEditStateFlag() {
        Smart.getApp().config.runtimeConfig.putBoolean(KEY_IS_EDIT_STATE, false)
    }

    /**
     * 初始化已订阅的圈子列表
     */
    private fun initSubscribedList() {

        val layoutManager = GridLayoutManager(getActivity(), SPAN_COUNT)

        rvSubscribedCircles.layoutManager = layoutManager

        // The adapter wraps subscribedCircles itself, so later clear, add and remove calls on that
        // list appear after the matching notify call.
        mSubscribedAdapter = MultiTypeAdapter(subscribedCircles).apply {
            register(Circle::class.java, subscribedCircleViewBinder)
        }

        rvSubscribedCircles.adapter = mSubscribedAdapter

        rvSubscribedCircles.isNestedScrollingEnabled = false

        // The callback gets the same subscribedCircles list and RecyclerView the adapter uses.
        val callback = CircleManagerTouchHelperCallback(this, subscribedCircles, rvSubscribedCircles)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(rvSubscribedCircles)
    }

    /**
     * 初始化未订阅的圈子列表
     */
    private fun initUnSubscribedList() {

        val layoutManager = GridLayoutManager(getActivity(), SPAN_COUNT)

        rvUnSubscribedCircles.layoutManager = layoutManager

        mUnSubscribedAdapter = MultiTypeAdapter(unSubscribedCircles).apply {
            register(Circle::class.java, unSubscribedCircleViewBinder)
        }

        rvUnSubscribedCircles.adapter = mUnSubscribedAdapter

        rvUnSubscribedCircles.isNestedScrollingEnabled = false
    }

    /**
     * 是否已订阅的圈子改变：通过和保存的集合进行判断该集合是否有改变来确定
     */
    private fun hasSubscriptionChanged(): Boolean {
        // Only size and the id at each position are compared. For example, saved [a, b] against
        // current [b, a] differs at index 0 and returns true, while the same ids in the same order
        // return false.
        if (savedSubscribedCircles.size != subscribedCircles.size) {
            return true
        }
        for (it in savedSubscribedCircles.indices) {
            val savedCircle = savedSubscribedCircles[it]
            val recentCircle = subscribedCircles[it]

            if (savedCircle.id != recentCircle.id) {
                return true
            }
        }

        return false
    }

    /**
     * The first tap enters edit mode. A second tap asks the presenter to save if the list differs
     * from the snapshot, or otherwise returns straight to normal mode. After a save, normal mode
     * comes back only through onSaveSuccess.
     */
    internal fun switchEditMode() {
        if (Smart.getApp().config.runtimeConfig.getBoolean(KEY_IS_EDIT_STATE)) {
            if (hasSubscriptionChanged()) {
                presenter?.saveSubscribedCircles(subscribedCircles)
            } else {
                resetToNormalMode()
            }
        } else {
            Smart.getApp().config.runtimeConfig.putBoolean(KEY_IS_EDIT_STATE, true)
            // Both grids are redrawn so every row rebinds after the flag changes.
            mSubscribedAdapter.notifyDataSetChanged()
            mUnSubscribedAdapter.notifyDataSetChanged()

            toolbarTitle.text = ResourceHelper.getString(R.string.circle_manage_toolbar_title_edit)
            toolbarEditOrSave.text = ResourceHelper.getString(R.string.circle_manage_toolbar_save)
            toolbarEditOrSave.setTextColor(ResourceHelper.getColor(R.color.base_color_accent))
            tvLongClickDragTip.visibility = View.VISIBLE
        }
    }

    /**
     * 更新空状态圈子列表提示
     */
    private fun updateEmptyTip() {
        if (subscribedCircles.isEmpty()) {
            llNoSubscribeCircle.visibility = View.VISIBLE
        } else {
            llNoSubscribeCircle.visibility = View.GONE
        }
    }

    override fun onSaveSuccess() {
        ToastHelper.show("保存成功")
        // Leaves edit mode, then refreshCircles snapshots the saved list, so
        // hasSubscriptionChanged is false until the next change.
        resetToNormalMode()
        refreshCircles()
    }

    /**
     * 恢复普通模式。
     */
    private fun resetToNormalMode() {
        Smart.getApp().config.runtimeConfig.putBoolean(KEY_IS_EDIT_STATE, false)
        mSubscribedAdapter.notifyDataSetChanged()
        mUnSubscribedAdapter.notifyDataSetChanged()

        toolbarTitle.text = ResourceHelper.getString(R.string.circle_manage_toolbar_title_all)
        toolbarEditOrSave.text = ResourceHelper.getString(R.string.circle_manage_toolbar_edit)
        toolbarEditOrSave.setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
        tvLongClickDragTip.visibility = View.GONE
    }

    override fun refreshCircles() {
        // The snapshot is a separate list holding the same Circle objects, so later moves between
        // lists do not change it.
        savedSubscribedCircles.clear()
        savedSubscribedCircles.addAll(subscribedCircles)
    }

    override fun showSubscribedCircles(subscribedCircles: List<Circle>) {
        this.subscribedCircles.clear()
        this.subscribedCircles.addAll(subscribedCircles)
        mSubscribedAdapter.notifyDataSetChanged()

        updateEmptyTip()

        // Snapshotting last makes a fresh load count as unchanged.
        refreshCircles()
    }

    override fun showUnsubscribedCircles(unSubscribedCircles: List<Circle>) {
        this.unSubscribedCircles.clear()
        this.unSubscribedCircles.addAll(unSubscribedCircles)
        mUnSubscribedAdapter.notifyDataSetChanged()
        // 刷新时，判断是否需要隐藏 divider
        if (this.unSubscribedCircles.isEmpty()) {
            // A non-empty list leaves these views as they are; markUnsubscribed shows them again
            // when the list grows from empty to one.
            divider.visibility = View.GONE
            tvOtherCircleTitle.visibility = View.GONE
        }
    }

    /**
     * 将已订阅的圈子移动到未订阅列表。
     * @param circleId 需要移动到未订阅列表的圈子 ID。
     */
    override fun markUnsubscribed(circleId: String) {
        // An id not found in the list does nothing. For example, removing index 1 of 4 sends
        // notifyItemRemoved(1), then a range change of 4-1-1 = 2 rows from index 1, so the rows
        // below rebind at their new positions.
        subscribedCircles.find {
            it.id == circleId
        }?.let { removedCircle ->
            // 从已订阅集合里面移除
            val position = subscribedCircles.indexOf(removedCircle)
            subscribedCircles.remove(removedCircle)
            mSubscribedAdapter.notifyItemRemoved(position)
            mSubscribedAdapter.notifyItemRangeChanged(position, subscribedCircles.size - position)
            updateEmptyTip()

            // 加入未订阅集合
            unSubscribedCircles.add(0, removedCircle)
            mUnSubscribedAdapter.notifyItemInserted(0)
            rvUnSubscribedCircles.scrollToPosition(0)
            if (unSubscribedCircles.size == 1) {
                tvOtherCircleTitle.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 将未订阅的圈子订阅了，移动到已订阅列表。
     * @param circleId 需要移动到已订阅列表的圈子 ID。
     */
    override fun markSubscribed(circleId: String) {
        // Mirrors markUnsubscribed in the other direction, but the circle is appended, so it lands
        // at index size-1.
        unSubscribedCircles.find {
            it.id == circleId
        }?.let { removedCircle ->
            // 移除这个圈子
            val position = unSubscribedCircles.indexOf(removedCircle)
            unSubscribedCircles.remove(removedCircle)
            mUnSubscribedAdapter.notifyItemRemoved(position)
            mUnSubscribedAdapter.notifyItemRangeChanged(position, unSubscribedCircles.size - position)
            if (unSubscribedCircles.isEmpty()) {
                tvOtherCircleTitle.visibility = View.GONE
                divider.visibility = View.GONE
            }

            // 添加到最后
            subscribedCircles.add(removedCircle)
            mSubscribedAdapter.notifyItemInserted(subscribedCircles.size - 1)
            updateEmptyTip()
        }
    }

    override fun onBackPressed() {
        // With unsaved changes, back is held and the dialog is shown; SaveDialogListener decides
        // what follows.
        if (hasSubscriptionChanged()) {
            DialogShowHelper.showDialogSafely(askSaveModifyDialog)
        } else {
            super.onBackPressed()
        }
    }

    override fun registerEvent() {
        toolbarLeftIcon.setOnClickListener(BackClickListener(this))
        toolbarEditOrSave.setOnClickListener { switchEditMode() }
        askSaveModifyDialog.setClickListener(SaveDialogListener(this))
    }


    override fun unregisterEvent() {
        // do nothing
    }

    companion object {
        private const val KEY_IS_EDIT_STATE = "key_is_edit_state"
        /**
         * Number of columns in each grid row.
         */
        private const val SPAN_COUNT = 4
    }
}
