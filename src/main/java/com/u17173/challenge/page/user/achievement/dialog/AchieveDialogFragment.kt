/*
 * Shows a single achievement as a centered dialog fragment with no title. newInstance stores the
 * view model in the arguments; initView reads it back, dismisses at once if it is missing, and
 * fills the icon, the texts and the span-formatted rank lines. registerEvent wires the button to a
 * listener that tracks the click and dismisses. show adds the fragment through a transaction
 * committed even after state is saved.
 */
package com.u17173.challenge.page.user.achievement.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.AchieveDialogVm
import com.u17173.challenge.page.user.achievement.span.AchieveSpans
import com.u17173.challenge.util.loadCenterCropImage

class AchieveDialogFragment : SmartDialogFragment<AchieveDialogContract.Presenter>(),
    AchieveDialogContract.AchieveDialogView {
    companion object {
        /**
         * Bundle key shared by newInstance and initView; both must use the same value.
         */
        const val KEY_ACHIEVE_DIALOG_VM = "key_achieve_dialog_vm"

        @JvmStatic
        fun newInstance(achieveDialogVm: AchieveDialogVm): AchieveDialogFragment {
            val fragment = AchieveDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ACHIEVE_DIALOG_VM, achieveDialogVm)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A theme of 0 means no custom style resource is applied.
     */
    override fun getTheme(): Int = 0

    override fun createPresenter(): AchieveDialogContract.Presenter {
        return AchieveDialogPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.achieve_dialog
    }

    override fun initView() {
        val achieveDialogVm = arguments?.getParcelable<AchieveDialogVm>(KEY_ACHIEVE_DIALOG_VM)
        // Without a view model there is nothing to show, so the dialog closes before any view is
        // touched.
        if (achieveDialogVm == null) {
            dismiss()
            return
        }

        // 成就图标
        requireView().findViewById<ImageView>(R.id.ivAchieve).loadCenterCropImage(achieveDialogVm.icon)

        requireView().findViewById<TextView>(R.id.tvTitle).text = achieveDialogVm.title
        requireView().findViewById<TextView>(R.id.tvAchieveName).text = achieveDialogVm.name
        requireView().findViewById<TextView>(R.id.tvRule).text = achieveDialogVm.rule
        requireView().findViewById<TextView>(R.id.tvRankDesc).text = AchieveSpans.format(achieveDialogVm.rankDesc)
        requireView().findViewById<TextView>(R.id.tvRankPercentDesc).text = AchieveSpans.format(achieveDialogVm.exceedPercentDesc)
        requireView().findViewById<TextView>(R.id.tvGetItBtn).text = achieveDialogVm.btnText
    }

    override fun registerEvent() {
        requireView().findViewById<TextView>(R.id.tvGetItBtn).setOnClickListener(DismissClickListener(this))
    }

    override fun unregisterEvent() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(activity?.layoutInflater?.inflate(R.layout.achieve_dialog, null))

        val window = dialog.window
        // A fully transparent color drawable lets only the layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(0))

        val params = window?.attributes
        // Centered, wrap-content sizing makes the window only as large as its content.
        params?.gravity = Gravity.CENTER
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, at the
        // cost that the add may be lost if state is restored.
        fragmentManager.beginTransaction().add(this, "achieveDialog").commitAllowingStateLoss()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
