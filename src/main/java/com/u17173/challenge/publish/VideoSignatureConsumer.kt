/*
 * Stores the received video upload signatures on PublishManager before asking it to upload the
 * current video.
 */
package com.u17173.challenge.publish

import com.u17173.challenge.data.model.VideoSignature

import io.reactivex.functions.Consumer

internal object VideoSignatureConsumer : Consumer<List<VideoSignature>> {

  override fun accept(list: List<VideoSignature>) {
    // 保存上传签名
    PublishManager.videoSignatures = list

    // 上传视频
    PublishManager.uploadCurrentVideo()
  }
}
