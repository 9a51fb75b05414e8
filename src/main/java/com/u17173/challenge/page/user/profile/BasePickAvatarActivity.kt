/*
 * Base activity for picking an avatar. openImagePicker starts a single-image selection under
 * REQUEST_PICK_AVATAR. onActivityResult then hands the path of the first selected file to the
 * subclass through loadCroppedImage.
 */
package com.u17173.challenge.page.user.profile

import android.content.Intent
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.page.SmartActivity
import com.vincent.fileselector.FileSelector

/**
 * 选择头像的页面：从媒体库选一张图片，交给子类显示
 */
abstract class BasePickAvatarActivity<T : SmartPresenter> : SmartActivity<T>() {

    fun openImagePicker() {
        FileSelector.from(this)
                .selectImages()
                .setSingle(true)
                .requestCode(REQUEST_PICK_AVATAR)
    }

    abstract fun loadCroppedImage(avatarPath: String)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_AVATAR) {
            // The null-aware calls skip loadCroppedImage when getSelectedFiles returns null or an
            // empty list; resultCode is not checked.
            FileSelector.getSelectedFiles(data)?.firstOrNull()?.let { loadCroppedImage(it.path) }
        }
    }

    companion object {
        const val REQUEST_PICK_AVATAR = 258
    }
}
