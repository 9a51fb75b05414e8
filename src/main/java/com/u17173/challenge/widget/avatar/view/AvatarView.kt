/*
 * Wraps an avatar layout found inside the given ViewGroup. bind stores an AvatarVm, loads its
 * image, and shows the auth flag only when isAuth is set. A click on the frame reaches
 * onAvatarClick through AvatarClickListener. That method opens the user's home page, or shakes the
 * frame when shakeOnSelf is set and the avatar belongs to the user being compared. The background,
 * image and flag views are looked up lazily on first use.
 */
package com.u17173.challenge.widget.avatar.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.AvatarVm
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter.UserRouter
import com.u17173.challenge.util.loadAvatar

/**
 * 头像控件封装
 */
class AvatarView(private val vg: ViewGroup, private val shakeOnSelf: Boolean = false) {

    @Suppress("USELESS_CAST")
    private val avatarFrame: FrameLayout = vg.findViewById(R.id.avatar_view_frame) as FrameLayout
    private val avatarBgLazy: Lazy<View> = lazy { vg.findViewById<View>(R.id.avatar_view_bg) }
    private val avatarImageLazy: Lazy<ImageView> = lazy { vg.findViewById<ImageView>(R.id.avatar_view_image) }
    private val authFlagLazy: Lazy<ImageView> = lazy { vg.findViewById<ImageView>(R.id.avatar_view_auth_flag) }

    private var avatarVm: AvatarVm? = null

    init {
        this.avatarFrame.setOnClickListener(AvatarClickListener(this))
    }

    private val vAvatarBg: View
        get() = this.avatarBgLazy.value

    private val ivAvatar: ImageView
        get() = this.avatarImageLazy.value

    private val ivAuthFlag: ImageView
        get() = this.authFlagLazy.value

    fun onAvatarClick() {
        // Until bind has received a non-null avatar, clicks do nothing.
        val vm = this.avatarVm ?: return
        if (!this.shakeOnSelf) {
            UserRouter.openUserHome(vm.userId)
            return
        }
        val context = this.ivAvatar.context
        // On the user-home activity, the compared id comes from that activity's intent extra;
        // everywhere else the session's current user id is used.
        val currentUserId = if (context is Activity && context.javaClass.simpleName == "UserHomeContainerActivity") context.intent.getStringExtra(UserRouter.KEY_USER_ID) else UserSession.currentUserId()
        if (vm.userId == currentUserId) {
            playShakeAnimation()
        } else {
            // 不是自己则跳转
            UserRouter.openUserHome(vm.userId)
        }
    }

    fun bind(avatar: AvatarVm?) {
        // A null avatar hides the flag but keeps the earlier avatarVm and image.
        if (avatar == null) {
            this.ivAuthFlag.visibility = View.GONE
            return
        }

        this.avatarVm = avatar
        // 头像
        this.ivAvatar.loadAvatar(avatar.avatar)

        // 是否认证
        if (avatar.isAuth) {
            this.ivAuthFlag.visibility = View.VISIBLE
        } else {
            this.ivAuthFlag.visibility = View.GONE
        }
    }

    /**
     * 播放摇晃动画
     */
    private fun playShakeAnimation() {
        // CycleInterpolator(2f) makes the horizontal offset oscillate for two cycles over the 500
        // ms.
        val translateAnimation = TranslateAnimation(-10f, 10f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(2f)
        translateAnimation.duration = 500
        avatarFrame.startAnimation(translateAnimation)
        ViewCompat.setTranslationZ(avatarFrame, 0f)
    }
}
