/*
 * Shows a cancelable dialog pinned to the bottom of the screen, offering male, female, unknown and
 * cancel options. Picking male, female or unknown posts the choice on the bus under one shared
 * key. All four options then close the dialog. The presenter holds no logic, so the fragment and
 * its four listeners are the whole flow.
 */
package com.u17173.challenge.page.user.profile.gender

import android.os.Bundle
import android.view.Gravity

import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import kotlinx.android.synthetic.main.user_profile_dialog_select_gender.*

class SelectGenderDialogFragment : SmartDialogFragment<SelectGenderDialogContract.Presenter>(),
    SelectGenderDialogContract.SelectGenderView {
    companion object {
        fun newInstance() = SelectGenderDialogFragment()
    }

    override fun getLayoutId() = R.layout.user_profile_dialog_select_gender

    override fun createPresenter(): SelectGenderDialogContract.Presenter = SelectGenderDialogPresenter(this)

    // The dialog style is supplied here, while bottom placement is set separately on the window
    // once it exists.
    override fun getTheme() = R.style.BottomDialog

    // The dialog window is only available after the dialog is created, so the bottom setup runs
    // here rather than in initView.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupBottomWindow()
    }

    private fun setupBottomWindow() {
        // Does nothing if either the dialog or its window is null. Otherwise it makes the dialog
        // cancelable and sets the window gravity to bottom by editing its current attributes.
        dialog?.window?.let {
            dialog?.setCancelable(true)
            it.attributes.gravity = Gravity.BOTTOM
        }
    }

    override fun initView() {
    }

    // Each listener holds this fragment so it can dismiss it after acting. Cancel is the only one
    // that posts nothing.
    override fun registerEvent() {
        tvCancel.setOnClickListener(CancelClickListener(this))
        tvMale.setOnClickListener(MaleClickListener(this))
        tvFemale.setOnClickListener(FemaleClickListener(this))
        tvUnknown.setOnClickListener(UnknownClickListener(this))
    }

    override fun unregisterEvent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
