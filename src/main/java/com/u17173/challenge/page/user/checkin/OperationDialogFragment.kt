/*
 * Shows a full-screen moderation dialog for one feed item, which is passed as a serializable
 * UserSpecialFeedVm through newInstance and read back in onCreate. initView sets each button's
 * enabled state and label from the current user's permissions and the item's isDoDel, isDoBan and
 * isDoUnspeak flags. Delete goes through a DeleteDelegate reason dialog and marks the item deleted
 * when it succeeds. Ban calls the presenter's ban or unban with the userId under topVm.sourceVm,
 * and the speech button is handed to SpeakToggleClickListener.
 */
package com.u17173.challenge.page.user.checkin

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.special.DeleteDelegate
import kotlinx.android.synthetic.main.user_operation_dialog_fragment.*

class OperationDialogFragment : SmartDialogFragment<OperationDialogContract.Presenter>(), OperationDialogContract.OperationDialogView {

    companion object FACTORY {
        fun newInstance(specialFeedVm: UserSpecialFeedVm): OperationDialogFragment {
            val dialog = OperationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("specialFeedVm", specialFeedVm)
            dialog.arguments = bundle
            return dialog
        }
    }

    // Set in onCreate from the arguments; the !! uses in initView and in the click handlers need
    // it to be non-null by then.
    var mSpecialFeedVm: UserSpecialFeedVm? = null

    override fun getLayoutId() = R.layout.user_operation_dialog_fragment

    override fun getTheme() = R.style.BottomDialog

    override fun initView() {
        // Delete is enabled only while the item is not yet deleted.
        btnDel.isEnabled = !mSpecialFeedVm!!.isDoDel
        val user = UserSession.getCurrentUser()
        // Unspeak and ban both need a non-null unspeakAndBan permission; a null user, null
        // permissions or null field disables both buttons.
        if (user?.permissions?.unspeakAndBan != null) {
            btnUnspeak.isEnabled = true
            btnBan.isEnabled = true
        } else {
            btnUnspeak.isEnabled = false
            btnBan.isEnabled = false
        }
        if (mSpecialFeedVm!!.isDoDel) {
            btnDel.text = "已删除"
        } else {
            btnDel.text = "删除"
        }
        // This runs after the permission branch, so a banned item disables the speech button even
        // for a permitted user. For example, with permission granted and isDoBan true, ban stays
        // enabled with the unban label and unspeak is disabled.
        if (mSpecialFeedVm!!.isDoBan) {
            btnBan.text = "解除封停"
            btnUnspeak.isEnabled = false
        } else {
            btnBan.text = "封停"
        }
        // Only the label follows isDoUnspeak; the enabled state set above stays as it is.
        if (mSpecialFeedVm!!.isDoUnspeak) {
            btnUnspeak.text = "解除禁言"
        } else {
            btnUnspeak.text = "禁言"
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns a missing argument into null instead of throwing; a value of
        // another type would still throw ClassCastException.
        mSpecialFeedVm = arguments?.getSerializable("specialFeedVm") as UserSpecialFeedVm?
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
        container.setOnClickListener {
            ClickTracker.trackView(it)
            dismiss()
        }
        btnCancel.setOnClickListener {
            ClickTracker.trackView(it)
            dismiss()
        }
        btnDel.setOnClickListener {
            ClickTracker.trackView(it)
            // onDeleted sets isDoDel on this fragment's item and closes the dialog; the reason
            // dialog gets the post type and the item id.
            object : DeleteDelegate() {
                override fun onDeleted(id: String) {
                    mSpecialFeedVm?.isDoDel = true
                    dismiss()
                }
            }.showReasonChoiceDialog(DeleteDelegate.TYPE_POST, mSpecialFeedVm!!.id)
        }
        btnBan.setOnClickListener {
            ClickTracker.trackView(it)

            // The current isDoBan flag picks the call, with true unbanning and false banning; the
            // flag itself is not changed here.
            if (mSpecialFeedVm!!.isDoBan) {
                presenter?.unban(mSpecialFeedVm!!.topVm.sourceVm.userId)
            } else {
                presenter?.ban(mSpecialFeedVm!!.topVm.sourceVm.userId)
            }
        }
        // The speech toggle is delegated to SpeakToggleClickListener, which receives this
        // fragment.
        btnUnspeak.setOnClickListener(SpeakToggleClickListener(this))
    }

    override fun createPresenter(): OperationDialogContract.Presenter {
        val dataManager = DataManager.getInstance()
        return OperationDialogPresenter(
                this,
                dataManager.userService)
    }
}
