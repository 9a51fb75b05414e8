/*
 * Dialog that lists report reasons and hands its work to ReportDialogPresenter. newInstance stores
 * the report type and id in arguments. createPresenter reads them lazily and force-unwraps them,
 * so the fragment must be built with both keys or it throws. The presenter fills the list through
 * showReportList and calls close after a submission.
 */
package com.u17173.challenge.page.feeddetail.components.report

import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.Report
import com.u17173.challenge.page.feeddetail.components.report.viewbinder.ReportViewBinder
import kotlinx.android.synthetic.main.feed_detail_dialog_farament_report.*
import me.drakeet.multitype.MultiTypeAdapter

class ReportDialogFragment : SmartDialogFragment<ReportDialogContract.Presenter>(), ReportDialogContract.ReportView {

    /**
     * Missing arguments give null here. A missing key alone gives 0 for the type and null for the
     * id.
     */
    private val reportType by lazy { arguments?.getInt("reportType") }
    private val reportId by lazy { arguments?.getString("reportId") }
    private val adapter = MultiTypeAdapter()

    override fun initView() {
        // Each Report.Item is rendered by ReportViewBinder.
        adapter.register(Report.Item::class.java, ReportViewBinder())
        rvReportTitle.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvReportTitle.adapter = adapter
        rvReportTitle.addItemDecoration(
                CommonItemDecoration(
                        0,
                        5,
                        1
                )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    // 设置布局id
    override fun getLayoutId(): Int = R.layout.feed_detail_dialog_farament_report

    /**
     * Replaces every item and redraws the whole list.
     */
    override fun showReportList(reportList: List<Report.Item>) {
        adapter.items = reportList
        adapter.notifyDataSetChanged()
    }

    override fun close() {
        dismiss()
    }

    override fun registerEvent() {}


    override fun getTheme(): Int {
        return R.style.ReportDialog
    }

    // 创建时调用工厂方法
    companion object Factory {
        fun newInstance(
            newType: Int,
            reportId: String
        ): ReportDialogFragment {
            val fragment = ReportDialogFragment()
            val bundle = Bundle().apply {
                putInt("reportType", newType)
                putString("reportId", reportId)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * The presenter gets the user service from DataManager plus the two argument values.
     */
    override fun createPresenter(): ReportDialogContract.Presenter {
        val mDataService = DataManager.getInstance().userService
        return ReportDialogPresenter(
            this,
            mDataService,
            reportType!!,
            reportId!!
        )
    }

    override fun unregisterEvent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
