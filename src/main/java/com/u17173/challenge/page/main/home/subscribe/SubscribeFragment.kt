/*
 * Hosts a feed list, built with an empty argument, as a child fragment and switches between it and
 * an unsubscribe placeholder frame. initView adds the child once; showSubscribeFeed and
 * showUnsubscribe then only show or hide it and flip the frame's visibility, so they need initView
 * to have run and a live view, since requireView throws otherwise.
 */
package com.u17173.challenge.page.main.home.subscribe

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evnolin.android.arch.base.page.SmartFragment
import com.u17173.challenge.R
import com.u17173.challenge.page.feed.list.FeedListFragment

class SubscribeFragment : SmartFragment<SubscribeContract.Presenter>(), SubscribeContract.SubscribeView {

    /**
     * Built with the fragment, so every show and hide call acts on this one child instance.
     */
    private val feedFragment = FeedListFragment.FACTORY.newMoodFeed("")

    override fun createPresenter(): SubscribeContract.Presenter {
        return SubscribePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_home_fragment_subscribe
    }

    override fun showUnsubscribe() {
        var ft = childFragmentManager.beginTransaction()
        ft.hide(feedFragment)
        ft.commit()

        requireView().findViewById<FrameLayout>(R.id.flUnsubscribe).visibility = View.VISIBLE
    }

    override fun showSubscribeFeed() {
        var ft = childFragmentManager.beginTransaction()
        ft.show(feedFragment)
        ft.commit()

        requireView().findViewById<FrameLayout>(R.id.flUnsubscribe).visibility = View.GONE
    }

    override fun initView() {
        var ft = childFragmentManager.beginTransaction()
        ft.add(R.id.flSubscribeFeed, feedFragment, "subscribe")
        ft.commit()

        // A true flag, which is also the default when the key is absent, calls showSubscribeFeed;
        // with no arguments bundle, that call is skipped.
        arguments?.let {
            if (it.getBoolean(ARG_IS_SUBSCRIBE, true)) {
                showSubscribeFeed()
            }
        }
    }

    override fun registerEvent() {
    }

    override fun unregisterEvent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FACTORY {
        private const val ARG_IS_SUBSCRIBE = "is_subscribe"

        /**
         * newInstance(false) stores a false flag, so initView skips showSubscribeFeed.
         */
        fun newInstance(isSubscribe: Boolean): Fragment {
            val fragment = SubscribeFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_SUBSCRIBE, isSubscribe)
            fragment.arguments = bundle
            return fragment
        }
    }
}
