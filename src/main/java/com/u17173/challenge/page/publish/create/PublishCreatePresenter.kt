/*
 * Presenter for the publish-create page. start reads the challenge and circle ids from the
 * launching intent and loads either challenge or dynamic create info from DataService. It then
 * shows that info on the view and may restore a saved draft keyed by circle id. challengeId,
 * circleId, publishCreateInfo and the two modes live here and are changed by loading, by the
 * setters, and by the @Subscribe methods, which take theme, tag, mood and link events on the main
 * thread. publish hands a PublishCreateModel to PublishManager and finishes the view.
 */
package com.u17173.challenge.page.publish.create

import android.annotation.SuppressLint
import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.PublishCreateModel
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.publish.PublishManager
import com.u17173.challenge.page.feeddetail.helper.ProgressDialogHelper
import com.u17173.challenge.page.publish.create.b.PublishDraftStore
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.router.AppRouter
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PublishCreatePresenter(
    internal val view: PublishCreateContract.PublishCreateView,
    private val dataService: DataService
) : PublishCreateContract.Presenter {

    companion object {
        const val MODE_CHALLENGE = 1    // 挑战模式
        const val MODE_DYNAMIC = 2      // 动态模式
    }

    /**
     * A null challengeId selects the dynamic path in start and loadCreateInfo; whenChooseTheme
     * sets or clears it.
     */
    private var challengeId: String? = null
    private var circleId: String? = null
    /**
     * requestMode is fixed in start from the intent, while loadMode records which loader
     * loadCreateInfo last ran. They differ only if challengeId changes between start and a later
     * direct loadCreateInfo call.
     */
    private var requestMode: Int = MODE_CHALLENGE
    private var loadMode: Int = MODE_CHALLENGE
    private var publishCreateInfo: PublishCreateInfoModel? = null

    /**
     * Built on first use, so view.activity must be available at that point; reset creates the
     * dialog even if it was never shown.
     */
    private val restoreDraftProgressDialog by lazy {
        ProgressDialogHelper(view.activity)
    }
    /**
     * Reads the per-user publish_alert flag, which defaults to false; saveNoMorePrompt writes the
     * same key.
     */
    override fun isReadyToPublish(): Boolean {
        return Smart.getApp().config.getUserConfig(UserSession.getUserId()).readBoolean("publish_alert", false)
    }

    override fun reset() {
        restoreDraftProgressDialog.dismiss()
    }

    /**
     * 请求挑战信息
     */
    @SuppressLint("CheckResult")
    fun loadChallengeCreateInfo() {
        // On success this stores the info, shows it, and restores the draft keyed by the circle
        // id. On failure it shows the load-failed state and logs the error.
        dataService
                .getChallengePublishCreateInfo(challengeId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.disposeOnDestroy())
                .subscribe({
                    publishCreateInfo = it
                    // Unlike the dynamic path, this overwrites circleId from the response and sets
                    // it to null when the response has no circle.
                    circleId = it.circle?.id
                    view.showCreateInfo(it)
                    view.showContent()

                    // 恢复草稿内容
                    val draftKey = circleId
                    restoreDraftContent(draftKey)
                }, {
                    view.showLoadFail()
                    ErrorLogger.log(it)
                })
    }

    /**
     * 加载创建信息
     */
    fun loadCreateInfo() {
        // A challenge id from the intent or the setter picks the challenge request; without one,
        // the circle-based dynamic request runs.
        if (challengeId != null) {
            loadMode = MODE_CHALLENGE
            loadChallengeCreateInfo()
        } else {
            loadMode = MODE_DYNAMIC
            loadDynamicCreateInfo()
        }
    }

    /**
     * 加载动态创建信息
     */
    @SuppressLint("CheckResult")
    fun loadDynamicCreateInfo() {
        // circleId may be null here when the intent carried no PARAM_CIRCLE_ID.
        dataService.getDynamicPublishCreateInfo(circleId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.disposeOnDestroy())
                .subscribe({
                    publishCreateInfo = it
                    view.showCreateInfo(it)
                    view.showContent()

                    // Only a non-null circle replaces circleId, so the id from the intent is kept
                    // otherwise.
                    it.circle?.let { circle ->
                        this.circleId = circle.id
                    }

                    // 恢复草稿内容
                    val draftKey = circleId
                    restoreDraftContent(draftKey)
                }, {
                    view.showLoadFail()
                    ErrorLogger.log(it)
                })
    }

    /**
     * 延时添加图片
     */
    private fun delayAddImage() {
        // After 500 ms this asks the view to add an image; timer errors are only logged.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .compose(SmartTransformer.applySchedulers())
            .`as`(view.disposeOnDestroy())
            .subscribe({
                view.doAddImage()
            }, {
                ErrorLogger.log(it)
            })
    }

    /**
     * 还原草稿内容
     */
    private fun restoreDraftContent(draftKey: String?) {
        // A missing key becomes "". A draft counts only if it has a non-empty title or at least
        // one editor block; for example, a draft with a blank title and no blocks shows nothing.
        // After 500 ms the dialog is dismissed on both success and error, so it never stays up,
        // and the draft key is passed to view.showTitle.
        PublishDraftStore.getDraft(draftKey ?: "")?.let { draft ->
            if (!TextUtils.isEmpty(draft.title) || !draft.editorBlocks.isNullOrEmpty()) {
                // 展示加载动画
                restoreDraftProgressDialog.show()
                // 加延时
                Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(SmartTransformer.applySchedulers())
                    .`as`(view.disposeOnDestroy())
                    .subscribe({
                        restoreDraftProgressDialog.dismiss()
                        view.showTitle(draftKey ?: "")
                    }, {
                        restoreDraftProgressDialog.dismiss()
                    })
            }
        }
    }

    /**
     * 添加链接完毕，插入编辑器
     */
    @Subscribe(tags = [Tag("publish_insert_link_to_editor")], thread = EventThread.MAIN_THREAD)
    fun insertLinkToEditor(publishContentLinkModel: PublishContentLinkModel) {
        // Forwards the finished link from the add-link flow straight to the view's editor.
        view.doAddLinkToEditor(publishContentLinkModel)
    }

    /**
     * 选择主题
     */
    override fun chooseTheme() {
        // Does nothing until create info with a circle has loaded.
        publishCreateInfo?.circle?.let {
            AppRouter.ChooseThemeRouter.openChooseTheme(it.id, it.title)
        }
    }

    /**
     * 选择图片、视频
     */
    override fun selectFiles() {
        // The selection is always empty here, so pickMedia chooses the picker purely from
        // takeOnType.
        PublishFileSelector.pickMedia(view.activity, view.takeOnType, emptyList())
    }

    /**
     * 添加链接
     */
    override fun addLink() {
        view.showAddLinkDialog()
    }

    override fun retryLoad() {
        // Re-runs start, which rereads both ids from the intent and discards any changes made by
        // events or setters.
        start()
    }

    @Subscribe(tags = [Tag("publish_show_link_dialog_with_link")], thread = EventThread.MAIN_THREAD)
    fun showAddLinkDialog(url: String) {
        view.showAddLinkDialog(url)
    }

    override fun start() {
        view.showLoading()
        // A missing extra yields null, which makes this a dynamic publish.
        challengeId = view.activity.intent.getStringExtra("PARAM_CHALLENGE_ID")
        circleId = view.activity.intent.getStringExtra("PARAM_CIRCLE_ID")
        requestMode = if (challengeId != null) {
            MODE_CHALLENGE
        } else {
            MODE_DYNAMIC
        }
        view.setLoading(challengeId == null)
        loadCreateInfo()
    }

    /**
     * 选择标签
     */
    @Subscribe(tags = [Tag("publish_summit_selected_SPECIAL_tags")], thread = EventThread.MAIN_THREAD)
    fun whenChooseTags(tags: ArrayList<CircleFilterConditionVm.ChildItem>) {
        // Copies each item's id and title into a new Tag in the same order; an empty list shows an
        // empty tag set.
        val publishContentTags = ArrayList<PublishCreateInfoModel.Tag>(tags.size)
        tags.forEach {
            val newTag = PublishCreateInfoModel.Tag()
            newTag.id = it.id
            newTag.title = it.title
            publishContentTags.add(newTag)
        }
        view.showTags(publishContentTags)
    }

    /**
     * 用户选择主题或者不选主题
     */
    @Subscribe(tags = [Tag("publish_create_choose_theme_result")], thread = EventThread.MAIN_THREAD)
    fun whenChooseTheme(challenge: ChooseThemeModel.Challenge) {
        // A Challenge with an id selects that theme. One with a null id, such as the default
        // Challenge that ThemeClickListener posts to deselect, clears challengeId and the view's
        // challenge.
        challenge.id?.let {
            challengeId = it
            view.setChallenge(challenge)
        } ?: let {
            challengeId = null
            view.setChallenge(null)
        }
    }

    /**
     * 点击心情
     */
    @Subscribe(tags = [Tag("publish_create_mood_click")], thread = EventThread.MAIN_THREAD)
    fun whenClickMood(moodId: Any?) {
        // Any moodId that is not a String reaches the view as null.
        view.showCircle(moodId as? String)
    }


    fun getChallengeId(): String? {
        return challengeId
    }

    fun getCircleId(): String? {
        return circleId
    }

    fun getPublishCreateInfo(): PublishCreateInfoModel? {
        return publishCreateInfo
    }

    fun getRequestMode(): Int {
        return requestMode
    }

    fun getLoadMode(): Int {
        return loadMode
    }

    /**
     * The setters only change fields; nothing reloads until loadCreateInfo or start runs again.
     */
    fun setChallengeId(challengeId: String?) {
        this.challengeId = challengeId
    }

    fun setCircleId(circleId: String?) {
        this.circleId = circleId
    }

    fun setRequestMode(requestMode: Int) {
        this.requestMode = requestMode
    }

    fun setLoadMode(loadMode: Int) {
        this.loadMode = loadMode
    }

    fun setPublishCreateInfo(publishCreateInfo: PublishCreateInfoModel?) {
        this.publishCreateInfo = publishCreateInfo
    }

    /**
     * Stores the per-user publish_alert flag that isReadyToPublish reads.
     */
    override fun saveNoMorePrompt(boolean: Boolean) {
        Smart.getApp().config.getUserConfig(UserSession.getUserId()).saveBoolean("publish_alert", boolean)
    }

    @SuppressLint("CheckResult")
    override fun publish(publishModel: PublishCreateModel) {
        // The source is set before publish so PublishManager has it; it is "" when the intent has
        // no PARAM_FROM.
        PublishManager.source = view.activity.intent.getStringExtra("PARAM_FROM") ?: ""
        PublishManager.publish(
            publishModel.title,
            publishModel.challengeId,
            publishModel.circleId,
            publishModel.publishContentModels,
            publishModel.moodId,
            publishModel.specialTags
        )
        // The page closes as soon as PublishManager.publish returns.
        view.finish()
    }
}
