/*
 * Shows a full-screen dialog with the user's count of consecutive check-in days, read from the
 * arguments that newInstance sets. The layout, theme, view setup, click wiring and presenter
 * creation are overrides of SmartDialogFragment. Tapping the receive button opens the user
 * missions web page and closes the dialog, while tapping the outer container only closes it.
 */
package com.u17173.challenge.page.user.checkin

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.router.AppRouter
import kotlinx.android.synthetic.main.user_check_in_dialog_fragment.*

class CheckInDialogFragment : SmartDialogFragment<CheckInDialogContract.Presenter>(), CheckInDialogContract.CheckInDialogView {

    // Lazy, so the arguments are read on first use, after newInstance has attached them; if the
    // arguments or the key are missing, the value falls back to "1".
    private val checkInDays by lazy { arguments?.getString(CHECK_IN_DAYS_KEY) ?: "1" }

    companion object FACTORY {

        const val CHECK_IN_DAYS_KEY = "check_in_days"

        /**
         * The day count goes into the arguments bundle rather than a field, so Android keeps it
         * when it recreates the fragment.
         */
        fun newInstance(days: String): CheckInDialogFragment {
            val dialog = CheckInDialogFragment()
            val bundle = Bundle()
            bundle.putString(CHECK_IN_DAYS_KEY, days)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_check_in_dialog_fragment
    }

    override fun getTheme(): Int {
        return R.style.BottomDialog
    }

    override fun initView() {
        // checkInDays is a String, so the resource pattern needs a string placeholder; for
        // example, "5" puts 5 into the text.
        tvCheckInContinueDays.text = String.format(ResourceHelper.getString(R.string.user_check_in_continue_days), checkInDays)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateDialog has run by this point, so the dialog and its window exist for
        // configureWindow to size.
        configureWindow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    private fun configureWindow() {
        dialog?.window?.let {
            dialog?.setCancelable(true)
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
        }
    }

    override fun unregisterEvent() {
    }

    override fun registerEvent() {
        // The click is tracked before routing, and dismiss comes after the web page is opened.
        btReceivePoint.setOnClickListener {
            ClickTracker.trackView(it)
            AppRouter.LinkRoute.openWebWithBaseUrl("/hybird/user-missions", true)
            dismiss()
        }

        llContainer.setOnClickListener {
            ClickTracker.trackView(it)
            dismiss()
        }
    }

    // The presenter gets this fragment as its view and the UserService from the DataManager
    // singleton.
    override fun createPresenter(): CheckInDialogContract.Presenter {
        val dataManager = DataManager.getInstance()
        return CheckInDialogPresenter(
                this,
                dataManager.userService)
    }

}
