/*
 * Factory that builds a new short-video uploader on each call, with default upload settings. It
 * sends the uploader's progress and result callbacks to PublishManager.
 */
package com.u17173.challenge.publish

import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener
import com.qiniu.pili.droid.shortvideo.PLUploadSetting

import com.evnolin.android.arch.base.app.Smart

internal object PublishSessionProvider : () -> PLShortVideoUploader {
  override fun invoke(): PLShortVideoUploader {
    val userApi = PLUploadSetting()
    return PLShortVideoUploader(Smart.getApp(), userApi).apply {
      // These casts throw ClassCastException if PublishManager does not implement both listener
      // interfaces.
      setUploadProgressListener(PublishManager as PLUploadProgressListener)
      setUploadResultListener(PublishManager as PLUploadResultListener)
    }
  }
}
