/*
 * Handles finished image uploads by giving each image model the id returned at the same position.
 * It then reports 30 percent progress. Next it starts the video upload, or creates the post when
 * there are no videos.
 */
package com.u17173.challenge.publish

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.UploadImagesResult

import io.reactivex.functions.Consumer

internal object UploadImagesSuccessConsumer : Consumer<List<UploadImagesResult>> {

  override fun accept(uploadImageResult: List<UploadImagesResult>) {
    // Results must line up with imageModels by index, and fewer results than models throws.
    PublishManager.imageModels.forEachIndexed { index, model: PublishContentImageModel ->
      val result = uploadImageResult[index]
      // 关联 Image id
      model.id = result.id
    }

    // 30 marks the end of the image stage. The bus event and the stored progress are set to the
    // same value.
    SmartBus.get().post("publish_create_publish_progress", 30)
    PublishManager.progress = 30

    if (PublishManager.videoModels.isNotEmpty()) {
      // 有视频，请求视频上传签名
      PublishManager.startVideoUpload()
    } else {
      // 发布
      PublishManager.publishCreate()
    }
  }
}
