/*
 * Chooses, from the host activity, whether a state page shows its toolbar back icon.
 * adjustToolbarBack reads the activity Smart reports as resumed and checks it against a fixed list
 * of activity classes in order. The first match makes ivToolbarBack visible, and for two of them
 * it also zeroes the icon's top margin. Any other activity, or none, leaves the inflated layout as
 * it was.
 */
package com.u17173.challenge.component.stateview

import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.page.challenge.home.highpoint.ChallengeHighPointActivity
import com.u17173.challenge.page.challenge.home.hotdiscuss.ChallengeHotDiscussionActivity
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.circle.home.CircleHomeActivity
import com.u17173.challenge.page.mix.MixDetailActivity
import com.u17173.challenge.page.publish.circle.PickCircleActivity
import com.u17173.challenge.page.publish.theme.ChooseThemeActivity
import com.u17173.challenge.page.user.account.UserAccountManagerActivity
import com.u17173.challenge.page.user.achievement.AchieveHomeActivity
import com.u17173.challenge.R

class StateViewToolbarHelper {

    companion object ToolbarBackAdjuster {

        /**
         * This only changes visibility; the icon keeps the margins its layout declares.
         */
        private fun showBackButton(view: View) {
            val backButton = view.findViewById<View>(R.id.ivToolbarBack)
            backButton.visibility = View.VISIBLE
        }

        /**
         * This casts layoutParams to MarginLayoutParams, so the icon's parent must provide
         * margin-capable params or a ClassCastException is thrown.
         */
        private fun showBackButtonNoMargin(view: View) {
            val backButton = view.findViewById<View>(R.id.ivToolbarBack)
            backButton.visibility = View.VISIBLE
            (backButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }

        /**
         * This is called by BaseEmptyView, BaseLoadFailView and BaseNotFoundView while binding
         * clicks. A null activity matches no is-check. Example: in PickCircleActivity the first
         * six checks fail, and the seventh shows the icon with top margin 0.
         */
        fun adjustToolbarBack(view: View) {
            val activity = Smart.getApp().currentResumedActivity

            // 根据当前页面决定状态页是否显示返回按钮
            if (activity is CircleHomeActivity) {
                showBackButton(view)
                return
            }

            if (activity is ChallengeTopicActivity) {
                showBackButton(view)
                return
            }

            if (activity is UserAccountManagerActivity) {
                showBackButton(view)
                return
            }

            if (activity is ChallengeHotDiscussionActivity) {
                showBackButton(view)
                return
            }

            if (activity is ChallengeHighPointActivity) {
                showBackButton(view)
                return
            }

            if (activity is MixDetailActivity) {
                showBackButton(view)
                return
            }

            if (activity is PickCircleActivity) {
                showBackButtonNoMargin(view)
                return
            }


            if (activity is ChooseThemeActivity) {
                showBackButtonNoMargin(view)
                return
            }

            if (activity is AchieveHomeActivity) {
                showBackButton(view)
                return
            }
        }

    }

}
