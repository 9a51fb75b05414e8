/*
 * Shows a small loading dialog centered on screen, built on SmartDialogFragment with the layout
 * and theme returned here and a presenter that does nothing. Window sizing is applied in
 * onActivityCreated, once the base class has created the dialog. The event, view and dialog hooks
 * only keep the base behaviour or are empty.
 */
package com.u17173.challenge.page.feed.share.loading

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.page.feed.share.loading.ShareBillLoadingDialogContract.Presenter
import com.u17173.challenge.page.feed.share.loading.ShareBillLoadingDialogContract.ShareBillLoadingView

class ShareBillLoadingDialogFragment
    : SmartDialogFragment<Presenter>(), ShareBillLoadingView {

    companion object {
        fun newInstance(): ShareBillLoadingDialogFragment {
            return ShareBillLoadingDialogFragment()
        }
    }

    // Reads the window attributes, sets center gravity and a 270 by 60 dp size converted to
    // pixels, then writes them back. Each access is null-safe, so nothing changes if there is no
    // dialog or window yet.
    private fun adjustDialogWindow() {
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.CENTER
        // The size is given in dp and converted, so the pixel size grows with screen density; at
        // 2x density, for example, this is 540 by 120 px.
        params?.width = ResourceHelper.dpToPx(270)
        params?.height = ResourceHelper.dpToPx(60)
        dialog?.window?.attributes = params
    }

    override fun registerEvent() {
    }

    override fun unregisterEvent() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called after super so that the dialog and its window already exist when the attributes
        // are changed.
        adjustDialogWindow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initView() {
    }

    override fun createPresenter(): Presenter {
        // The presenter gets this fragment as its view.
        return ShareBillLoadingDialogPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.feed_share_bill_loading_dialog
    }

    override fun getTheme(): Int {
        return R.style.DialogFromBottomAnim
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
