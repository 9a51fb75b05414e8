/*
 * Runs the publishing of one post at a time from state held in a singleton. publish() stores the
 * post fields, and startPublish() saves them as a per-user draft before going to image upload,
 * video upload or straight to the create request. Videos are uploaded one after another with the
 * Qiniu short-video uploader, whose result and progress listener interfaces this object
 * implements; each success stores a transcoding parameter until one transcoding request covers all
 * videos. Progress is kept in progress and posted on the bus in fixed steps up to 100, and
 * restoreDraft reloads a saved draft into the same fields.
 */
package com.u17173.challenge.publish

import android.annotation.SuppressLint
import android.view.Gravity
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.fasterxml.jackson.databind.ObjectMapper
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.PublishContentDividelineModel
import com.u17173.challenge.data.model.PublishContentHeadlineModel
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.data.model.PublishContentModel
import com.u17173.challenge.data.model.PublishContentTextModel
import com.u17173.challenge.data.model.PublishContentVideoModel
import com.u17173.challenge.data.model.PublishCreateResult
import com.u17173.challenge.data.model.PublishData
import com.u17173.challenge.data.model.PublishJsonData
import com.u17173.challenge.data.model.PublishVideoTokenParam
import com.u17173.challenge.data.model.PublishVideoTranscodingParam
import com.u17173.challenge.data.model.UploadImagesResult
import com.u17173.challenge.data.model.VideoSignature
import com.u17173.challenge.page.publish.create.b.PublishDraftStore
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener
import io.reactivex.Observable
import org.aviran.cookiebar2.CookieBar
import org.json.JSONObject
import java.io.File
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 发布动态管理类
 *
 */
object PublishManager : PLUploadResultListener, PLUploadProgressListener {

    /**
     * Created on first use with PublishSessionProvider as the lazy initializer; uploadCurrentVideo
     * calls startUpload on it once per video.
     */
    val m7NVideoUploader: PLShortVideoUploader by lazy(PublishSessionProvider)

    //标题
    var title: String? = null
    //关联话题 id
    var themeId: String? = null
    //关联圈子 id
    var circleId: String? = null
    //心情 id
    var moodId: String? = null
    /**
     * Tags sent with the create request and kept in the saved draft.
     */
    var specialTags: List<String> = emptyList()
    //视频上传签名列表
    var videoSignatures: List<VideoSignature> = emptyList()
    //待上传的图片列表
    var imageModels: List<PublishContentImageModel> = emptyList()
    //待上传的视频列表
    var videoModels: List<PublishContentVideoModel> = emptyList()
    //七牛转码参数列表
    var videoTranscodingParams = mutableListOf<PublishVideoTranscodingParam>()
    //发布的内容列表
    var publishContentModels: List<PublishContentModel> = emptyList()

    /**
     * Network API for signatures, transcoding and the create request; it is declared var, so it
     * can be reassigned.
     */
    var dataManager: DataService = DataManager.getInstance().coreApi
    //当前上传的视频下标
    var uploadIndex = 0
    //当前正在发布的进度
    var progress = 0
    //七牛基础路径
    val baseUrl = "http://video.example/"
    //当前正在发布的标识
    var publishing = false

    fun isPublishing() = publishing
    //发布来源
    var source = ""

    /**
     * 提交视频转码
     *
     */
    @SuppressLint("CheckResult")
    private fun submitTranscoding() {
        // Sends every collected transcoding parameter in one request, reached only after the last
        // video upload has succeeded.
        dataManager.videoTranscoding(videoTranscodingParams)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(TransformVideoResultConsumer, TransformVideoErrorConsumer)
    }

    /**
     * Serializes the current post fields to JSON and stores them per user under publish_data_key,
     * where restoreDraft reads them back.
     */
    private fun saveDraft() {
        val publishData = PublishData()
        publishData.themeId = themeId
        publishData.title = title
        publishData.circleId = circleId
        publishData.moodId = moodId
        publishData.specialTags = specialTags
        publishData.publishContentModels = publishContentModels
        val mapper = ObjectMapper()
        val config = Smart.getApp().config.getUserConfig(UserSession.currentUserId())
        config.saveString("publish_data_key", mapper.writeValueAsString(publishData))
    }

    /**
     * Removes the stored draft for the current user; restoreDraft calls it after loading.
     */
    internal fun clearDraft() {
        val config = Smart.getApp().config.getUserConfig(UserSession.currentUserId())
        config.remove("publish_data_key")
    }

    /**
     * 上传图片，先压缩再上传
     */
    private fun uploadImages(publishContents: List<PublishContentImageModel>): Observable<List<UploadImagesResult>> {
        // Posts 15 while the chain is built, right after startImageUpload has posted 5.
        SmartBus.get().post("publish_create_publish_progress", 15)
        progress = 15
        val files = publishContents
                .map { File(it.localPath) }
        // Compression and upload run on the IO scheduler, and nothing runs until startImageUpload
        // subscribes.
        val uploadImage = Observable.just(files)
                .compose(SmartTransformer.subscribeOnIo())
                .map(ImageCompressFunction)
                .flatMap(UploadImagesFunction)
        return uploadImage
    }

    /**
     * 上传七牛视频
     */
    internal fun uploadCurrentVideo() {
        // Only the first video clears parameters left from an earlier run and posts 40, so later
        // videos keep adding to the same list.
        if (uploadIndex == 0) {
            videoTranscodingParams.clear()
            SmartBus.get().post("publish_create_publish_progress", 40)
            progress = 40
        }
        // videoSignatures must hold an entry at uploadIndex, because the same index picks the file
        // and its upload token; each upload gets a fresh random key.
        this.m7NVideoUploader.startUpload(videoModels[uploadIndex].localPath, generateUploadKey(), videoSignatures[uploadIndex].uploadToken)
    }

    /**
     * 开始发布
     */
    @SuppressLint("CheckResult")
    private fun startPublish() {
        // The draft is saved before any upload so that restoreDraft can reload the post later.
        saveDraft()
        uploadIndex = 0
        // Image and video blocks are pulled out of the content list in order; other block types
        // stay only in publishContentModels.
        imageModels = publishContentModels.filter { it.data is PublishContentImageModel }
                .map { it.data as PublishContentImageModel }
        videoModels = publishContentModels.filter { it.data is PublishContentVideoModel }
                .map { it.data as PublishContentVideoModel }
        publishing = true
        // Images take priority over videos, and a post with neither goes straight to
        // publishCreate.
        when {
            imageModels.isNotEmpty() -> startImageUpload()
            videoModels.isNotEmpty() -> startVideoUpload()
            else -> publishCreate()
        }
    }

    /**
     * 生成视频上传 key
     */
    private fun generateUploadKey() : String {
        // nextInt(26) + 65 gives a code from 65 to 90, an uppercase letter from A to Z.
        val firstLetter : String = (Random().nextInt(26) +65).toChar().toString()
        val secondLetter : String = (Random().nextInt(26) +65).toChar().toString()

        val calendar = Calendar.getInstance()

        // Key layout: two letters, the year modulo 100 without padding, then month, day, hour and
        // minute as two digits each, then a four-digit random number; that makes 16 characters
        // when the year part has two digits.
        val y  = calendar.get(Calendar.YEAR)
        // Calendar months start at 0, hence the +1.
        val m  = calendar.get(Calendar.MONTH) + 1
        val d  = calendar.get(Calendar.DATE)
        val h  = calendar.get(Calendar.HOUR_OF_DAY)
        val mm = calendar.get(Calendar.MINUTE)
        val randomSuffix = Random().nextInt(10000)

        return StringBuffer("")
            .append(firstLetter)
            .append(secondLetter)
            .append(y % 100)
            .append(String.format("%02d",m))
            .append(String.format("%02d",d))
            .append(String.format("%02d",h))
            .append(String.format("%02d",mm))
            .append(String.format("%04d",randomSuffix))
            .toString()
    }

    /**
     * 发布圈子创建接口
     */
    @SuppressLint("CheckResult")
    internal fun publishCreate() {
        SmartBus.get().post("publish_create_publish_progress", 90)
        progress = 90
        // Only title, theme, circle, content, tags and mood come from state; the other arguments
        // are fixed as null, empty lists or an empty string.
        dataManager.publishCreate(title, themeId, circleId, publishContentModels, null, emptyList(), "", specialTags, emptyList(),moodId)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(PublishSuccessConsumer, PublishCreateErrorConsumer)
    }

    /**
     * 开始图片上传
     */
    @SuppressLint("CheckResult")
    fun startImageUpload() {
        // Starts the image step at 5; results go to UploadImagesSuccessConsumer or
        // UploadImagesErrorConsumer.
        SmartBus.get().post("publish_create_publish_progress", 5)
        progress = 5
        uploadImages(imageModels)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(UploadImagesSuccessConsumer, UploadImagesErrorConsumer)
    }

    /**
     * 开始视频上传
     */
    @SuppressLint("CheckResult")
    fun startVideoUpload() {
        // Builds one token parameter per video, named after the local file's name.
        val params = videoModels.map {
            PublishVideoTokenParam().apply {
                fileName = File(it.localPath).name
                title = fileName
            }
        }

        SmartBus.get().post("publish_create_publish_progress", 35)
        progress = 35

        // Results go to VideoSignatureConsumer; uploadCurrentVideo later reads videoSignatures by
        // the same index as videoModels.
        dataManager.make7NSignatures(params)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(VideoSignatureConsumer, VideoSignatureErrorConsumer)
    }

    /**
     * 话题跳转
     */
    fun openTopic() {
        // A theme id takes priority, and the circle page opens only when no theme id is set.
        if (themeId != null) {
            AppRouter.ChallengeRoutes.openTopic(themeId!!)
        } else {
            AppRouter.CircleRouter.openCircle(circleId)
        }
    }

    /**
     * 点击发布内部调用
     */
    fun publish(title:String? = null,themeId: String? = null, circleId:String? = null, publishContentModels: List<PublishContentModel>, moodId: String?, specialTags: List<String>) {
        // Only one post can be in flight; a second call shows a toast and leaves the current state
        // untouched.
        if (publishing) {
            ToastHelper.show("正在发布其他动态")
            return
        }
        // The arguments overwrite the shared fields that every later step reads.
        this.title = title
        this.themeId = themeId
        this.circleId = circleId
        this.moodId = moodId
        this.specialTags = specialTags
        this.publishContentModels = publishContentModels

        startPublish()
    }

    override fun onUploadVideoFailed(respInfo: Int, errorMsg: String?) {
        // Wraps the uploader's code and message in an exception; uploadIndex is not advanced, so
        // no further video is uploaded from here.
        reportError(RuntimeException("上传视频失败$errorMsg : $respInfo"))
    }

    @SuppressLint("CheckResult")
    override fun onUploadVideoSuccess(response: JSONObject) {
        // The same returned key serves as fileId and, after baseUrl, as the video URL.
        val videoHttpUrl = baseUrl + response.getString("key")

        val params = PublishVideoTranscodingParam().apply {
            fileId = response.getString("key")
            // Read before uploadIndex is incremented, so the parameter pairs with the video just
            // uploaded.
            videoId = videoSignatures[uploadIndex].videoId
            videoUrl = videoHttpUrl
        }
        // 先保存起来转码的参数
        videoTranscodingParams.add(params)
        // The loop stops at videoSignatures.size: with 3 signatures, the third success raises the
        // index to 3, which is not below 3, so transcoding is submitted with 3 parameters.
        uploadIndex++
        if (uploadIndex < videoSignatures.size) {
            uploadCurrentVideo()
        } else {
            submitTranscoding()
        }
    }

    /**
     * 视频上传进度回调
     */
    override fun onUploadProgress(key: String?, percent: Double) {
        // Spreads video upload across 40 to 90, treating percent as the fraction done of the
        // current file; with 2 videos, index 1 and percent 0.5, the step is 1.5, and 1.5 / 2 * 50
        // + 40 = 77.5 is posted as 78.
        val totalSteps = this.videoModels.size
        val currentStep = this.uploadIndex + percent
        val percentInPercents = 40 + (currentStep / totalSteps) * 50

        SmartBus.get().post("publish_create_publish_progress", percentInPercents.roundToInt())
        progress = percentInPercents.roundToInt()
    }


    /**
     * 发布失败
     */
    @SuppressLint("CheckResult")
    internal fun reportError(it: Throwable) {
        // The error passes through an Observable so that PublishErrorConsumer runs on the
        // schedulers that applySchedulers sets, like the other publish callbacks.
        Observable.just(this)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(PublishErrorConsumer(it))
    }

    /**
     * 发布成功
     */
    @SuppressLint("CheckResult")
    internal fun onPublishSuccess(it: PublishCreateResult) {

        // The type is the theme post label when themeId is set, otherwise the dynamic post label.
        SmartTracker.getInstance().trackCustom("【帖子发布成功】", mapOf(
                "from" to source,
                "type" to if (themeId != null) "主题帖" else "动态帖"))

        // 把进度定位到 100
        SmartBus.get().post("publish_create_publish_progress", 100)
        progress = 100

        val publishId = it.id

        // The banner shows at once, while PublishResultConsumer runs only after the 1200 ms timer
        // below.
        showPublishSuccess(publishId)

        // 延迟 1.2s 后处理发布结果
        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(PublishResultConsumer(it))
    }

    /**
     * 通知圈子变更
     */
    internal fun notifyCircleChanged(sourceName: String?, circleId: String?) {
        // Drops the stored draft for that circle; a null circle does nothing.
        if (circleId != null) {
            PublishDraftStore.removeDraft(circleId)
        }
    }

    /**
     * 展示发布成功提示
     */
    private fun showPublishSuccess(publishId: String) {

        // With no resumed activity there is nothing to attach the banner to, so a toast is shown
        // instead.
        val currentActivity = Smart.getApp().currentResumedActivity
        if (currentActivity == null) {
            ToastHelper.show("发布成功")
            return
        }

        // Top banner with the success layout, dismissed by a swipe or after 4000 ms;
        // NavigateCookieBarView receives the post id.
        CookieBar.build(Smart.getApp().currentResumedActivity)
                .setBackgroundColor(R.color.transparent_color)
                .setCustomView(R.layout.layout_publish_success_snackbar)
                .setAnimationIn(R.anim.anim_top_snack_in, R.anim.anim_top_snack_in)
                .setAnimationOut(R.anim.anim_top_snack_out, R.anim.anim_top_snack_out)
                .setCustomViewInitializer(NavigateCookieBarView(publishId))
                .setEnableAutoDismiss(true)
                .setSwipeToDismiss(true)
                .setCookiePosition(Gravity.TOP)
                .setDuration(4000)
                .show()
    }

    /**
     * 展示错误提示
     */
    @SuppressLint("CheckResult")
    internal fun showPublishFailure(reason: String? = "", themeId: String?, circleId: String?) {

        val currentActivity = Smart.getApp().currentResumedActivity
        if (currentActivity == null) {
            ToastHelper.show("发布失败: $reason")
            return
        }

        // Same banner setup as the success case but with the failure layout; a null reason is
        // shown as an empty string.
        CookieBar.build(Smart.getApp().currentResumedActivity)
                .setBackgroundColor(R.color.transparent_color)
                .setCustomView(R.layout.layout_publish_fail_snackbar)
                .setAnimationIn(R.anim.anim_top_snack_in, R.anim.anim_top_snack_in)
                .setAnimationOut(R.anim.anim_top_snack_out, R.anim.anim_top_snack_out)
                .setCustomViewInitializer(ReasonCookieBarView(reason ?: ""))
                .setEnableAutoDismiss(true)
                .setSwipeToDismiss(true)
                .setCookiePosition(Gravity.TOP)
                .setDuration(4000)
                .show()
    }

    /**
     * 自动恢复上次发布
     *
     */
    fun restoreDraft() {
        val config = Smart.getApp().config.getUserConfig(UserSession.currentUserId())
        // The empty default means that no draft is stored for this user.
        val storedData = config.readString("publish_data_key", "")
        if (storedData != "") {
            val mapper = ObjectMapper()

            // Parsed as PublishJsonData, whose content blocks convertDraft turns back into typed
            // models; Jackson throws on malformed JSON, and the draft is not cleared in that case.
            val publishData =  mapper.readValue(storedData, PublishJsonData::class.java)

            val publishDataReal : PublishData = convertDraft(publishData)

            // The fields are loaded back into shared state and a failure banner tells the user an
            // unpublished post exists, but no upload starts here.
            title = publishDataReal.title
            themeId = publishDataReal.themeId
            circleId = publishDataReal.circleId
            moodId = publishDataReal.moodId
            specialTags = publishDataReal.specialTags
            publishContentModels = publishDataReal.publishContentModels
            showPublishFailure("尚有未发布成功的动态", themeId, circleId)
            // 删除
            clearDraft()
        }
    }

    /**
     * 将草稿的 json 数据转换为发布数据
     */
    private fun convertDraft(publishData: PublishJsonData): PublishData {
        val publishDataReal = PublishData()
        publishDataReal.title = publishData.title
        publishDataReal.themeId = publishData.themeId
        publishDataReal.circleId = publishData.circleId
        publishDataReal.moodId = publishData.moodId
        publishDataReal.specialTags = publishData.specialTags
        // Each block is rebuilt from its type string; images and videos keep their id and local
        // path so their files can be uploaded again.
        val newContents = publishData.publishContentModels
                .map {
                    val newContent = PublishContentModel()
                    newContent.type = it.type
                    when(newContent.type) {
                        "link" -> {
                            newContent.data = PublishContentLinkModel(it.data.image, it.data.title, it.data.url)
                        }
                        "video" -> {
                            val data = PublishContentVideoModel()
                            data.id = it.data.id
                            data.localPath = it.data.localPath
                            newContent.data = data
                        }
                        "image" -> {
                            val data = PublishContentImageModel()
                            data.id = it.data.id
                            data.localPath = it.data.localPath
                            newContent.data = data
                        }
                        "headline" -> {
                            val data = PublishContentHeadlineModel()
                            data.text = it.data.text
                            newContent.data = data
                        }
                        "text" -> {
                            val data = PublishContentTextModel()
                            data.text = it.data.text
                            newContent.data = data
                        }
                        "divideline" -> {
                            val data = PublishContentDividelineModel()
                            newContent.data = data
                        }
                        else -> {
                            // An unknown type becomes an empty text block, so the content list
                            // keeps its length.
                            val data = PublishContentTextModel()
                            data.text = ""
                            newContent.data = data
                        }
                    }
                    newContent
                }
        publishDataReal.publishContentModels = newContents
        return publishDataReal
    }

}
