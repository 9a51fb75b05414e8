/*
 * Forwards a click on the avatar frame to AvatarView.onAvatarClick after reporting the view to
 * ClickTracker.
 */
package com.u17173.challenge.widget.avatar.view

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

/**
 * 封装头像点击事件
 */
internal class AvatarClickListener(private val holder: AvatarView) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        this.holder.onAvatarClick()
    }
}
