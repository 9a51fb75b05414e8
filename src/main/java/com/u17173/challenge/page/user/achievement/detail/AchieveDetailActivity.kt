/*
 * Shows a detail page for a list of achievements: a horizontal strip of badge icons that snaps
 * into place, page dots, and the name, obtain time, rule and progress of the selected achievement.
 * The presenter calls showAchieves, which copies the list, picks the flagged index, rebuilds the
 * icons, renders that achievement and scrolls to it. While the strip scrolls, the listener
 * rescales the visible icons by their distance from the left anchor and moves the selection when
 * the first visible icon passes the left edge. currentPosition indexes both achieves and icons,
 * which refreshIcons keeps in the same order. initView must run before showAchieves, because
 * mAdapter is only assigned there.
 */
package com.u17173.challenge.page.user.achievement.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.AchieveIconVm
import com.u17173.challenge.data.viewmodel.AchieveVm
import com.u17173.challenge.page.user.achievement.detail.decoration.AchieveIconDecoration
import com.u17173.challenge.page.user.achievement.detail.viewbinder.AchieveIconViewBinder
import com.u17173.challenge.page.user.achievement.span.AchieveSpans

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.android.synthetic.main.achieve_detail_activity.*

import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/achieveDetail")
class AchieveDetailActivity : SmartStateActivity<AchieveDetailContract.Presenter>(), AchieveDetailContract.AchieveView {
    companion object {
        const val VISIBLE_ICON_COUNT = 3
    }

    /**
     * 左右两边留白
     */
    private val mIconsEndsDividerWidth: Int by lazy(AchieveIconEndsDividerWidthProvider)
    /**
     * Pixel sizes read once, on first use in updateIconScale, from dimension resources and
     * truncated to Int.
     */
    private val mIconMaxWidth: Int by lazy(IconMaxWidthProvider)
    private val mIconMaxHeight: Int by lazy(IconMaxHeightProvider)
    private val mIconMinWidth: Int by lazy(AchieveIconMinWidthProvider)
    private val mIconMinHeight: Int by lazy(IconMinHeightProvider)
    private val mIconMarginLeftRight: Int by lazy(IconMarginProvider)

    /**
     * Assigned in setupRecyclerView; any use before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MultiTypeAdapter

    /**
     * 徽章列表
     */
    private val icons = mutableListOf<AchieveIconVm>()

    /**
     * Same size and order as icons, so one index selects both an icon and its details.
     */
    private val achieves = mutableListOf<AchieveVm>()

    /**
     * 当前选中的大徽章的索引
     */
    private var currentPosition = 0

    /**
     * 滚动时跟随滚动更新Icon缩放大小
     */
    private fun updateIconScale() {
        // getChildAt uses child indices, and only attached children exist, so the loop stops at
        // the first missing child even though it runs to the adapter count.
        val iconCount = mAdapter.itemCount
        for (i in 0 until iconCount) {
            val iconParentView = rvAchieveIcons.getChildAt(i) ?: break
            val iconView = iconParentView.findViewById<ImageView>(R.id.ivAchieve) ?: break
            val loc = IntArray(2)
            iconView.getLocationOnScreen(loc)
            // X轴坐标
            val x1 = loc[0]
            val iconParam = iconView.layoutParams
            val oldWidth = iconParam.width
            val oldHeight = iconParam.height
            // Screen x at which an icon is drawn at full size.
            val limitX = mIconsEndsDividerWidth + mIconMarginLeftRight
            // 缩放比例，最大值为1.0，最小值为0.0
            var scaleWidthValue: Double = (abs(x1 - limitX).toFloat() / (mIconMaxWidth + mIconMarginLeftRight * 2)).toDouble()
            scaleWidthValue = 1.0 - scaleWidthValue
            if (scaleWidthValue < 0) {
                scaleWidthValue = 0.0
            }

            // Linear interpolation between the min and max sizes. With min 60, max 100 and scale
            // 0.5, the width is 60 + 40 × 0.5 = 80.
            val newWidth = (mIconMinWidth + (mIconMaxWidth - mIconMinWidth) * scaleWidthValue).toInt()
            val newHeight = (mIconMinHeight + (mIconMaxHeight - mIconMinHeight) * scaleWidthValue).toInt()

            // 宽度相差3个像素及以上时才更新缩放
            if (abs(oldWidth - newWidth) >= 3) {
                iconView.scaleX = newWidth.toFloat() / oldWidth
                iconView.scaleY = newHeight.toFloat() / oldHeight
            }
        }
    }


    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        // With PagerSnapHelper below, each fling settles on a single item instead of stopping
        // between icons.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rvAchieveIcons.layoutManager = layoutManager
        rvAchieveIcons.addItemDecoration(AchieveIconDecoration())

        mAdapter = MultiTypeAdapter(icons)
        mAdapter.register(AchieveIconVm::class.java, AchieveIconViewBinder())
        rvAchieveIcons.adapter = mAdapter
        // 居中对齐
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(rvAchieveIcons)


    }

    /**
     * 刷新徽章数据
     */
    private fun refreshIcons() {
        // The list is rebuilt from achieves in the same order, so the indices stay parallel. A
        // full notifyDataSetChanged redraws every icon.
        icons.clear()
        achieves.forEach {
            icons.add(AchieveIconVm(it.icon))
        }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * 选择指示器跟新
     * 当徽章数量不超过1的时候隐藏徽章指示器
     */
    private fun updateCircleIndicator() {
        val totalCount = achieves.size

        // 不超过1个，隐藏徽章指示器
        if (totalCount <= 1) {
            vgCircleIndicator.visibility = View.INVISIBLE
            return
        }
        vgCircleIndicator.visibility = View.VISIBLE
        // Dots are rebuilt on each call, so they never pile up. There is one dot per achievement,
        // and the one at currentPosition is lit.
        vgCircleIndicator.removeAllViews()
        for (i in 0 until totalCount) {
            // Inflated with no parent, so the size and margin come from the LayoutParams built
            // below.
            val dotView: View = LayoutInflater.from(this).inflate(R.layout.achieve_detail_circle_indicator_view, null)
            if (i == currentPosition) {
                dotView.setBackgroundResource(R.drawable.achieve_detail_circle_indicator_light_bg)
            } else {
                dotView.setBackgroundResource(R.drawable.achieve_detail_circle_indicator_gray_bg)
            }
            val layoutParams = LinearLayout.LayoutParams(
                ResourceHelper.getDimension(R.dimen.achieve_detail_circle_indicator_size).toInt(),
                ResourceHelper.getDimension(R.dimen.achieve_detail_circle_indicator_size).toInt()
            )
            layoutParams.setMargins(ResourceHelper.getDimension(R.dimen.achieve_detail_circle_indicator_margin_left).toInt(), 0, 0, 0)
            vgCircleIndicator.addView(dotView, layoutParams)
        }
    }

    /**
     * 找到当前点亮徽章的索引
     */
    private fun findCurrentIndex(list: List<AchieveVm>): Int {
        // The first achievement flagged isCurrent wins. If none is flagged, the result is 0.
        list.forEachIndexed { index, it ->
            if (it.isCurrent) {
                return index
            }
        }
        return 0
    }

    /**
     * 需要展示“去完成”按钮的情况：只有一个徽章，徽章名称和完善资料徽章名称字符串相等，且该徽章未获取
     */
    private fun updateCompleteButton(list: List<AchieveVm>) {
        // 没有徽章或多于一个徽章，直接隐藏
        if ((list.isNotEmpty() && list.size > 1) || list.isEmpty()) {
            btnGotoComplete.visibility = View.GONE
            return
        }
        // Reached only when the list has exactly one element.
        val achieveFirstVm = list[0]
        btnGotoComplete.visibility = if (achieveFirstVm.name == ResourceHelper.getString(R.string.complete_user_profile_achieve_name) && !achieveFirstVm.isObtained) View.VISIBLE else View.GONE
    }

    private fun setupScrollListener() {
        rvAchieveIcons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast relies on the LinearLayoutManager set in setupRecyclerView.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val index = layoutManager.findFirstVisibleItemPosition()
                val firstChildView = layoutManager.findViewByPosition(index)
                if (firstChildView != null) {
                    // 更新徽章缩放大小
                    updateIconScale()

                    // If the first visible icon is partly off the left edge, the next one counts
                    // as selected. For example, index 2 with left −5 becomes 3.
                    var newIndex = index
                    val x = firstChildView.left

                    // 超过边界则递增下个元素索引
                    if (x < 0) {
                        newIndex += 1
                    }
                    // 没有移动到新索引
                    if (newIndex == currentPosition) {
                        return
                    }
                    currentPosition = newIndex
                    // Only the detail views and dots are redrawn; the icon list is left untouched.
                    showAchieve(achieves[currentPosition])
                }
            }
        })
    }

    /**
     * fromX receives an index, which showAchieves passes as currentPosition. For an index other
     * than the first or last, a 50 ms timer passes that index to ScrollIconsConsumer, subscribed
     * through autoDispose().
     */
    private fun scrollToCurrentPosition(fromX: Int) {
        rvAchieveIcons.scrollToPosition(currentPosition)
        // 在最左边/最后1个徽章不需要滑动校正
        if (fromX == 0 || fromX == (mAdapter.itemCount - 1)) {
            return
        }
        Observable.timer(50, TimeUnit.MILLISECONDS).compose(SmartTransformer.applySchedulers<Long>()).`as`(autoDispose()).subscribe(ScrollIconsConsumer(this,fromX))

    }

    /**
     * This must run before showAchieves, since it creates mAdapter.
     */
    override fun initView() {
        setupRecyclerView()
    }

    override fun registerEvent() {
        ivClose.setOnClickListener(BackClickListener(this))
        btnGotoComplete.setOnClickListener(RouteAndFinishClickListener(this))
        setupScrollListener()
    }

    override fun unregisterEvent() {

    }

    @SuppressLint("SetTextI18n")
    private fun showObtainTime(achieveVm: AchieveVm) {
        if (achieveVm.isObtained) {
            tvObtainTimeDesc.visibility = View.VISIBLE
            // The obtain time and rank text is shown with the parts between its marker characters
            // colored by AchieveSpans.
            tvObtainTimeDesc.text = AchieveSpans.format(achieveVm.obtainTimeAndRank)
        } else {
            tvObtainTimeDesc.visibility = View.GONE
        }
    }


    private fun showProgress(it: AchieveVm) {
        // 有待完成描述、类型为2、不是其它人的徽章且未完成时才展示进度
        val isContinuesGained = TextUtils.isEmpty(it.toFinishCountDesc) || it.type != 2 || it.isOther || it.totalCompleteProgress >= 1.0f
        if (isContinuesGained) {
            vgToFinishCountDesc.visibility = View.GONE
            vgAchieveProgressContainer.visibility = View.GONE
        } else {
            vgToFinishCountDesc.visibility = View.VISIBLE
            vgAchieveProgressContainer.visibility = View.VISIBLE
            tvToFinishCountDesc.text = it.toFinishCountDesc
            // 没有今日进度描述时不显示每日进度
            if (!TextUtils.isEmpty(it.todayCompleteProgressDesc)) {
                tvTodayCompleteProgressDesc.visibility = View.VISIBLE
                tvTodayCompleteProgressDesc.text = it.todayCompleteProgressDesc
            } else {
                tvTodayCompleteProgressDesc.visibility = View.GONE
            }
            // 总宽度 * 完成度  = 宽度
            val progressWidth: Float = ResourceHelper.getDimension(R.dimen.achieve_detail_progress_total_width) * it.totalCompleteProgress
            vAchieveProgress.layoutParams.width = progressWidth.toInt()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.achieve_detail_activity
    }

    private fun showAchieve(it: AchieveVm) {
        // The dots read currentPosition, so callers must update it before calling this.
        updateCircleIndicator()
        tvAchieveName.text = it.name

        showObtainTime(it)

        tvRule.text = it.rule

        showProgress(it)

    }

    override fun showAchieves(achieveVmList: List<AchieveVm>) {
        // The button depends only on the size and first element of the incoming list.
        updateCompleteButton(achieveVmList)
        this.achieves.clear()
        this.achieves.addAll(achieveVmList)

        currentPosition = findCurrentIndex(this.achieves)
        refreshIcons()

        showAchieve(this.achieves[currentPosition])

        // The selected index is passed as fromX, so the edge check in scrollToCurrentPosition uses
        // the selection.
        scrollToCurrentPosition(currentPosition)
    }

    override fun createPresenter(): AchieveDetailContract.Presenter {
        return AchieveDetailPresenter(this)
    }
}
