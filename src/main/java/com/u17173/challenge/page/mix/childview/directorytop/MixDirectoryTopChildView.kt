/*
 * Shows the directory entrance bar with the current headline title, and opens the directory menu
 * when the bar is tapped. setData stores the directory block and makes its first headline current.
 * setCurrentHeadline writes the title and calls refreshSelection, which sets isSelected on every
 * headline by comparing its index with the current one. The presenter calls refreshSelection again
 * after bus events, so the flags follow currentHeadline.
 */
package com.u17173.challenge.page.mix.childview.directorytop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.child.SmartChildView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.page.mix.childview.directorymenu.MixDirectoryMenuView

class MixDirectoryTopChildView(parentView: SmartView) :
    SmartChildView<MixDirectoryTopContract.Presenter>(parentView),
    MixDirectoryTopContract.MixDirectoryTopView {

    /**
     * Resolved from the activity at construction, so these ids must already exist in the
     * activity's layout.
     */
    private val container: ViewGroup = activity.findViewById(R.id.llDirectoryEntrance)
    private val titleView: TextView = activity.findViewById(R.id.tvCurrentHeadline)
    private val menuView: MixDirectoryMenuView = activity.findViewById(R.id.directoryMenuView)

    /**
     * Kept so later taps and selection refreshes use the last block given to setData; it is null
     * until then.
     */
    private var directoryBlock: MixDetailVm.DirectoryBlock? = null
    private var currentHeadline: MixDetailVm.HeadlineBlock? = null

    override fun registerEvent() {
        container.setOnClickListener {
            ClickTracker.trackView(it)
            // Until setData has run, a tap is only tracked and no menu opens.
            directoryBlock?.let {
                menuView.show()
                menuView.setData(it)
            }
        }
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    fun isVisible(): Boolean {
        return container.visibility == View.VISIBLE
    }

    fun show() {
        if (container.visibility == View.VISIBLE) return
        container.visibility = View.VISIBLE
    }

    fun dismiss() {
        if (View.GONE == container.visibility) return

        container.visibility = View.GONE
    }

    fun setData(directoryBlock: MixDetailVm.DirectoryBlock) {
        this.directoryBlock = directoryBlock
        this.directoryBlock?.let { data ->
            data.headlineList?.let { headList ->
                // 初始状态下的默认选择
                for (headline in headList) {
                    // Marks the headline whose index matches the previous current headline.
                    // refreshSelection below overwrites these flags once headList[0] becomes
                    // current.
                    if (headline.index == currentHeadline?.index) {
                        headline.isSelected = true
                        break
                    }
                }

                // An empty list leaves the title and currentHeadline unchanged.
                if (headList.isNotEmpty()) {
                    setCurrentHeadline(headList[0])
                }
            }
        }
    }

    fun setCurrentHeadline(currentHeadline: MixDetailVm.HeadlineBlock) {
        this.currentHeadline = currentHeadline

        titleView.text = this.currentHeadline?.text ?: ""

        refreshSelection()
    }

    override fun refreshSelection() {
        directoryBlock?.let { data ->
            data.headlineList?.let { headList ->
                headList.forEach {
                    // Example: with current index 2 and headlines indexed 1, 2, 3, the flags
                    // become false, true, false; with no current headline, every index is compared
                    // against null.
                    it.isSelected = it.index == currentHeadline?.index
                }
            }
        }
    }

    override fun initView(view: View?) {
    }

    override fun unregisterEvent() {
    }

    override fun createPresenter(): MixDirectoryTopContract.Presenter? {
        return MixDirectoryTopPresenter(this)
    }
}
