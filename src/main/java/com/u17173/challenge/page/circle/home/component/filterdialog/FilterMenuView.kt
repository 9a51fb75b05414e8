/*
 * Hosts the drop-down filter menu of the circle home page, inflating its content and wiring the
 * tap listeners and the dismiss animation at construction. Selections work only after show, which
 * unregisters the previous presenter, then creates and registers a new one. expand and dismiss
 * animate the menu in and out and post bus events that lock or free the app bar scroll and hide or
 * show the publish button. The view becomes GONE only when the dismiss animation ends.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder.CircleFilterConditionAdapter

/**
 * 圈子过滤条件菜单
 */
class FilterMenuView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), FilterMenuContract.FilterMenuViewCallback {

    /**
     * First accessed by addView in init, so the layout is inflated during construction.
     */
    private val contentView by lazy(ContentViewFactory(context))
    private val circleFilterConditionAdapter by lazy(ConditionAdapterFactory(context))
    /**
     * Forced in init when its listener is attached, so the hide at the end of the animation is in
     * place before the first dismiss.
     */
    private val dismissAnim by lazy { DropDownOutAnimation(context).invoke() }
    private val showAnim by lazy { DropDownInAnimation(context).invoke() }
    /**
     * Replaced on every show; while it is null, selectFirstItems has no effect.
     */
    private var presenter: FilterConditionPresenter? = null
    private var filterConditionVm: CircleFilterConditionVm? = null

    /**
     * The content view must be added before its children are looked up. The background, the
     * condition group and the clear button each get their own listener.
     */
    init {
        addView(contentView)
        initRecyclerView()
        setOnClickListener(BackgroundClickListener(this))
        contentView.findViewById<RelativeLayout>(R.id.rlFilterConditionViewGroup).setOnClickListener(FilterGroupClickListener(this))
        contentView.findViewById<TextView>(R.id.tvClearFilterCondition).setOnClickListener(ClearClickListener(this))
        dismissAnim.setAnimationListener(DismissAnimationListener(this))
    }

    private fun initRecyclerView() {
        contentView.findViewById<RecyclerView>(R.id.rvChild).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.rvChild).adapter = circleFilterConditionAdapter
        contentView.findViewById<RecyclerView>(R.id.rvChild).addItemDecoration(CommonItemDecoration(0, 20, 1))
    }

    /**
     * 展示弹窗
     */
    fun show(circleFilterConditionVm: CircleFilterConditionVm, selectChallengeVm: CircleSelectedCondition, conditionType: Int) {
        // Without this, earlier presenters would stay subscribed and keep updating their own
        // selections on each bus event.
        unregisterFromBus()
        FilterConditionPresenter(circleFilterConditionVm, selectChallengeVm, conditionType, this)
            .also {
                presenter = it
                SmartBus.get().register(it)
            }
        filterConditionVm = circleFilterConditionVm

        val selectedParentPosition = if (conditionType == 0) selectChallengeVm.dynamicsParentItem?.pos ?: -1 else -1
        val selectedChildPosition = if (conditionType == 0) selectChallengeVm.dynamicsChildItem?.pos ?: -1 else -1

        // The initial visibility depends on pos and applies only to type 0. Example: conditionType
        // 1 gives -1, so the button starts GONE whatever the selection.
        contentView.findViewById<TextView>(R.id.tvClearFilterCondition).visibility = if (selectedChildPosition == -1) View.GONE else View.VISIBLE

        circleFilterConditionAdapter.setFilterCondition(circleFilterConditionVm)
    }

    /**
     * 清除菜单上的动画
     */
    fun clearMenuAnimation() {
        // Does nothing when no llFilterMenuGroup view is found.
        findViewById<FrameLayout>(R.id.llFilterMenuGroup)?.clearAnimation()
    }

    /**
     * Sends taps through the presenter: the first hot special tag becomes the selected child,
     * which also closes the menu, and the first group becomes the selected parent. Each step is
     * skipped when its list is null or empty, and the presenter may still ignore both taps while
     * the page is hidden.
     */
    fun selectFirstItems() {
        filterConditionVm?.hotSpecialTags?.run {
            if (isEmpty()) return@run
            presenter?.clickedFilterConditionChildItem(this[0])
        }

        filterConditionVm?.groups?.run {
            if (isEmpty()) return@run
            presenter?.clickedFilterConditionParentItem(this[0])
        }
    }

    fun isHidden(): Boolean {
        return visibility == View.GONE
    }

    /**
     * Visibility stays VISIBLE until DismissAnimationListener runs, so a dismiss made during the
     * animation passes this check and starts the animation again.
     */
    override fun dismiss() {
        if (visibility == View.GONE) {
            return
        }
        findViewById<FrameLayout>(R.id.llFilterMenuGroup).startAnimation(dismissAnim)
        // The payloads are sent as the strings true and false, not as Boolean values.
        SmartBus.get().post("circle_home_appbar_layout_scroll_enable", true.toString()) //恢复
        SmartBus.get().post("circle_home_hide_publish_create_button", false.toString())
    }

    fun expand() {
        if (visibility == View.VISIBLE) {
            return
        }
        // The menu is made visible before the enter animation starts so that it is drawn while
        // animating.
        visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.llFilterMenuGroup).startAnimation(showAnim)
        SmartBus.get().post("circle_home_expand", "")
        SmartBus.get().post("circle_home_appbar_layout_scroll_enable", false.toString()) //禁止向上滑动
        SmartBus.get().post("circle_home_hide_publish_create_button", true.toString())
    }

    fun unregisterFromBus() {
        presenter?.let { SmartBus.get().unregister(it) }
    }

    /**
     * Called by the presenter for both the tapped item and its hot copy; each is redrawn through
     * the adapter.
     */
    override fun onChildItemSelected(currentChildItem: CircleFilterConditionVm.ChildItem) {
        if (currentChildItem.id == "ALL") return //全部则不进行任何动作

        circleFilterConditionAdapter.notifyChildItemChanged(currentChildItem)
    }

    override fun setClearButtonVisible(visible: Boolean) {
        contentView.findViewById<TextView>(R.id.tvClearFilterCondition).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
