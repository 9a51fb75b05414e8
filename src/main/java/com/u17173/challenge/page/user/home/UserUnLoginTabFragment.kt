/*
 * The logged-out tab page: it inflates user_fragment_unlogin_tab, creates a
 * UserUnLoginTabPresenter, and wires the login button in registerEvent.
 */
package com.u17173.challenge.page.user.home

import android.widget.Button
import com.evnolin.android.arch.base.page.SmartFragment
import com.u17173.challenge.R

class UserUnLoginTabFragment : SmartFragment<UserUnLoginTabContract.Presenter>(), UserUnLoginTabContract.UserUnLoginTabView {

    override fun initView() {

    }

    override fun registerEvent() {
        // requireView() means this must run after the view exists; every instance shares the same
        // singleton LoginClickListener.
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener(LoginClickListener)
    }

    override fun unregisterEvent() {

    }

    override fun createPresenter(): UserUnLoginTabContract.Presenter {
        return UserUnLoginTabPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_unlogin_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
