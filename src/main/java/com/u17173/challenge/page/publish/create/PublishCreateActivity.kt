/*
 * Builds a post for a circle from a title field and a rich editor, plus mood, special-tag and
 * theme pickers. The presenter drives setup through showCreateInfo, which stores
 * publishCreateInfo; updateSpecialTags, updateThemeTags and updateSubTheme all read it with !!, so
 * it must be set before they run. Editor blocks arrive from the file selector, the link dialog,
 * the divider button or draft replay, and every path ends in a richEditor insert. Drafts are keyed
 * by circle id: showTitle replays a stored draft one block per 50 ms, and saveDraft writes title
 * and content on pause and every 30 seconds while resumed. Publishing runs checkInput, then
 * saveLastCircle, then buildPublishModel, then hands the model to the presenter.
 */
package com.u17173.challenge.page.publish.create

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.evnolin.android.arch.base.page.SmartTransformer
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showDialog
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.textview.DoubleCheckTextView
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.data.model.Mood
import com.u17173.challenge.data.model.PublishContentDividelineModel
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.data.model.PublishContentVideoModel
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.PublishCreateModel
import com.u17173.challenge.data.model.PublishDraft
import com.u17173.challenge.page.publish.create.component.link.AddLinkDialogFragment
import com.u17173.challenge.page.publish.create.b.PublishContentMapper
import com.u17173.challenge.page.publish.create.b.PublishDraftStore
import com.u17173.challenge.page.publish.create.util.TitleCountTextWatcher
import com.u17173.challenge.page.publish.create.a.TagMoreView
import com.u17173.challenge.page.publish.create.a.TagView
import com.u17173.challenge.page.publish.create.viewbinder.MoodViewBinder
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadLinkPreview
import com.vincent.fileselector.FileSelector
import com.vincent.fileselector.loader.entity.SelectedFile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.publish_activity_create.*
import me.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.TimeUnit

/**
 * 动态发表页面
 */
@Route(path = "/page/publish/create")
@SuppressLint("CheckResult", "SetTextI18n")
class PublishCreateActivity : SmartStateActivity<PublishCreateContract.Presenter>(), PublishCreateContract.PublishCreateView {

    interface Callback {
        fun onDone()
    }

    /**
     * Width given to image and video blocks: screen width minus the editor's left and right
     * padding, e.g. 1080 - 32 - 32 = 1016. It is lazy so the padding is read on first use, once
     * the layout holding richEditor exists.
     */
    private val imageWidth by lazy { screenWidth - editorPaddingLeft - editorPaddingRight }
    /**
     * Full screen height, passed as the height cap for every block image: images, videos, links
     * and dividers.
     */
    private val imageMaxHeight by lazy { resources.displayMetrics.heightPixels }
    private val screenWidth by lazy { resources.displayMetrics.widthPixels }
    private val editorPaddingLeft by lazy { richEditor.paddingLeft }
    private val editorPaddingRight by lazy { richEditor.paddingRight }
    private val linkItemHeight by lazy { resources.getDimensionPixelSize(R.dimen.publish_link_item_height) }
    /**
     * Comes from getEditorContentWidth, so link blocks are 6 px narrower than imageWidth.
     */
    private val linkItemWidth by lazy { getEditorContentWidth() }
    private val linkImageSize by lazy { resources.getDimensionPixelSize(R.dimen.publish_link_image_size) }
    private val mImmersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }

    val moodAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply { register(Mood::class.java, moodViewBinder) }
    }
    /**
     * lazy takes the provider as its initializer, so the dialog is built on first access, such as
     * the first back press while content exists.
     */
    val draftAlert: AlertDialog by lazy(DraftAlertDialogProvider(this))
    val moodDialog: AlertDialog by lazy(MoodDialogProvider(this))
    val publishAlert: AlertDialog by lazy { AlertDialog.Builder(this).create() }

    /**
     * Used by showProgress when a numeric progress is given; progressDialog covers the null case,
     * and hideLoading dismisses both.
     */
    val circleProgressBarDialog: ProgressDialog by lazy { ProgressDialog(this) }
    val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    /**
     * One binder instance is shared: it is registered on moodAdapter, and buildPublishModel reads
     * its selectedId.
     */
    val moodViewBinder = MoodViewBinder()

    private val mTitleCountTextWatcher by lazy { TitleCountTextWatcher(etTitle) }

    /**
     * Holds the draft replay subscription so that its own onNext can dispose it once the block
     * iterator is exhausted.
     */
    private var draftDisposable: Disposable? = null

    var publishCreateInfo: PublishCreateInfoModel? = null

    /**
     * When true, onPause returns before calling saveDraft.
     */
    internal var draftSaved = false

    /**
     * Requirement key checked by checkTakeOnRequirement. showCreateInfo and updateSubTheme reset
     * it from the current challenge, and both fall back to the no-limit value.
     */
    override var takeOnType = "take-on-no-limit"

    /**
     * Cleared to false by addLinkBlock and by the non-link branches of restoreBlock once their
     * block has been inserted.
     */
    internal var linkPending = false

    /**
     * When false, the theme row is fixed: it stays visible, hides its arrow, and updateThemeTags
     * shows only the already chosen challenge.
     */
    var themeEnabled = true

    private var addLinkDialog: AddLinkDialogFragment? = null

    /**
     * Ticker that keeps the publish button state current. onPause disposes it and onResume starts
     * a new one.
     */
    internal var cursorDisposable: Disposable? = null

    private var autoSaveDisposable: Disposable? = null

    /**
     * Set by onRestoreInstanceState. It makes onActivityResult wait one second before inserting
     * picked files, and it is cleared after that delayed insert succeeds or fails.
     */
    private var stateRestored = false

    /**
     * Mirrors the tag views inside flTheme, excluding the trailing more view. setChallenge
     * searches it by id.
     */
    val themeTagViews: MutableList<TagView> = mutableListOf()

    /**
     * Mirrors the tag views inside flTag, excluding the more view. buildPublishModel and
     * saveSelectedTags read each view's selection from here.
     */
    val specialTagViews: MutableList<TagView> = mutableListOf()

    override val contentView: View
        get() = ivAddLink

    override fun getLayoutId(): Int {
        return R.layout.publish_activity_create
    }

    override fun initView() {
    }

    override fun registerEvent() {
        initImmersionBar()

        // The tag row and the more views created in showTags and updateSpecialTags all share
        // ToolbarActionListener.
        rlTag.setOnClickListener(ToolbarActionListener(this))
        rlTheme.setOnClickListener { presenter?.chooseTheme() }
        ibtnMood.setOnClickListener { moodDialog.show() }
        tvPublish.setOnClickListener {
            // Validation runs first, so the last circle is recorded only for a post that is
            // actually sent. The model is built from the editor contents at the moment of the tap.
            if (checkInput()) {
                saveLastCircle()
                presenter?.publish(buildPublishModel())
            }
        }
        ivBack.setOnClickListener(BackClickListener(this))
        ivAddImageVideo.setOnClickListener { presenter?.selectFiles() }

        // throttleFirst passes the first click and drops any further clicks within 2 seconds, so a
        // quick double tap asks the presenter for one link only.
        RxView.clicks(ivAddLink).throttleFirst(2L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { presenter?.addLink() }

        //标题
        richEditor.initStyleButton(
            com.yuruiyin.richeditor.model.StyleBtnVm(
                "block_headline",
                ivHeadline,
                R.drawable.publish_headline_normal,
                R.drawable.publish_headline_light
            )
        )
        ivAddDivider.setOnClickListener {
            addDivider()
        }

        // A double tap on the header title scrolls the editor back to the top.
        tvTitle.setOnDoubleClickListener(object : DoubleCheckTextView.OnDoubleClickListener {
            override fun onDoubleClick(v: View) {
                nsvEditor.smoothScrollTo(0, 0)
            }
        })
        etTitle.addTextChangedListener(mTitleCountTextWatcher)
        // Tapping the editor area gives focus to the editor.
        richEditor.setOnClickListener { it.requestFocus() }
    }

    /**
     * Removes the title watcher that registerEvent added. unregisterEditorEvent has an empty body.
     */
    override fun unregisterEvent() {
        unregisterEditorEvent()
        etTitle.removeTextChangedListener(mTitleCountTextWatcher)
    }

    private fun unregisterEditorEvent() {
    }

    /**
     * Sets a transparent status bar with dark icons, and keyboardEnable lets the layout adjust for
     * the soft keyboard. The keyboard listener ignores its events.
     */
    private fun initImmersionBar() {
        mImmersionBar
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .setOnKeyboardListener { _, _ -> }
            .init()
    }

    override fun createPresenter(): PublishCreateContract.Presenter {
        return PublishCreatePresenter(this, DataManager.getInstance().dataService)
    }

    private fun setPublishEnabled(enabled: Boolean) {
        tvPublish.isEnabled = enabled
    }

    /**
     * The argument is stored as themeEnabled and sets whether rlTheme is clickable. Passing false
     * also forces the row visible with its arrow hidden, and showCreateInfo and updateThemeTags
     * later follow the same flag.
     */
    override fun setLoading(loading: Boolean) {
        themeEnabled = loading
        rlTheme.isClickable = themeEnabled
        // 如果无法选择主题，则下拉按钮隐藏，只显示文本，且不能点击
        if (!themeEnabled) {
            rlTheme.visibility = View.VISIBLE
            ivThemeArrow.visibility = View.GONE
        }
    }

    /**
     * Looks up a stored draft for this circle; without one nothing on screen changes. With one,
     * the title is set directly and the editor is cleared before replay begins.
     */
    override fun showTitle(circleId: String) {
        //未发贴内容
        val draft = PublishDraftStore.getDraft(circleId)
        if (draft != null) {
            etTitle.setText(draft.title)
            // 清除原有内容
            richEditor.clearContent()
            val blocks = draft.editorBlocks.iterator()
            // The interval ticks at 0, 50, 100 ms and so on, and each tick restores the next
            // block. With three blocks, the third is restored on the 100 ms tick and the
            // subscriber then sees no more blocks and disposes. With no blocks, the replay
            // disposes on the first tick.
            draftDisposable = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers()).doOnNext {
                    if (blocks.hasNext()) {
                        restoreBlock(blocks.next())
                    }
                }.`as`(disposeOnDestroy()).subscribe({
                    if (!blocks.hasNext()) {
                        draftDisposable?.dispose()
                    }
                }, { })

        }
    }

    /**
     * The argument is matched against the ids of the Mood items in moodAdapter, and the first
     * match's icon is loaded into the mood button. A null or empty id restores the default
     * drawable and deselects the button. The mood dialog is closed in both cases.
     */
    override fun showCircle(circleId: String?) {
        if (!circleId.isNullOrEmpty()) {
            val moodList = moodAdapter.items.filter { (it as? Mood)?.id == circleId }
            val mood = moodList.firstOrNull() as? Mood
            GlideUtils.getRequestManager(this).load(mood?.icon).into(ibtnMood)
        } else {
            ibtnMood.setImageDrawable(ResourceHelper.getDrawable(R.drawable.publish_mood_imagebtn))
            ibtnMood.isSelected = false
        }
        moodDialog.dismiss()
    }

    /**
     * A non-empty list replaces every tag view with these tags, all marked selected. An empty list
     * rebuilds the unselected recommendations through updateSpecialTags, which needs
     * publishCreateInfo. A more view is appended only when at least one tag view exists.
     */
    override fun showTags(tags: List<PublishCreateInfoModel.Tag>) {
        //标签
        if (tags.isEmpty()) {
            updateSpecialTags()
        } else {
            specialTagViews.clear()
            flTag.removeAllViews()
            tags.forEach {
                val tagView = TagView(this)
                tagView.findViewById<TextView>(R.id.tvName).text = it.title
                tagView.id = it.id
                tagView.title = it.title
                tagView.isSelected = true
                tagView.setOnClickListener(TagSelectClickListener)
                flTag.addView(tagView)
                specialTagViews.add(tagView)
            }
            if (specialTagViews.size > 0) {
                val tagMoreView = TagMoreView(this)
                tagMoreView.setOnClickListener(ToolbarActionListener(this))
                flTag.addView(tagMoreView)
            }
        }
    }

    override fun showCreateInfo(publishCreateInfo: PublishCreateInfoModel?) {
        // A null model only switches the page to its load-failure state; nothing else is changed.
        if (publishCreateInfo == null) {
            showLoadFail()
            return
        }
        this.publishCreateInfo = publishCreateInfo
        takeOnType = if (this.publishCreateInfo?.challenge != null) {
            this.publishCreateInfo?.challenge?.takeOnType ?: "take-on-no-limit"
        } else {
            "take-on-no-limit"
        }
        // A blank Mood is appended to the model's own list before binding, so each call adds one
        // more to that same list.
        publishCreateInfo.moods.add(Mood())
        moodAdapter.items = publishCreateInfo.moods
        moodAdapter.notifyDataSetChanged()
        tvTitle.text = "发布至-${this.publishCreateInfo?.circle?.title}"
        //recommend subtag
        updateSpecialTags()
        //recommend theme
        updateThemeTags()
        //判断标签是否显示
        rlTag.visibility = if (publishCreateInfo.specialTagCount > 0) View.VISIBLE else View.GONE
        //判断主题是否显示
        rlTheme.visibility = if (publishCreateInfo.challengeCount > 0) View.VISIBLE else View.GONE
        if (!themeEnabled) {
            rlTheme.visibility = View.VISIBLE
            ivThemeArrow.visibility = View.GONE
        }
        // 判断横线是否显示
        if (rlTheme.visibility != View.GONE) themeDivider.visibility = if (rlTag.visibility != View.GONE) View.VISIBLE else View.GONE else themeDivider.visibility =
            View.GONE
        divider.visibility = if (rlTheme.visibility == View.GONE && rlTag.visibility == View.GONE) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under request code 257 are read as file-selector picks; a null selection is
        // ignored.
        when (requestCode) {
            257 -> {
                val selectedFiles = FileSelector.getSelectedFiles(data)
                if (selectedFiles != null) {
                    // After a state restore, the insert waits 1000 ms, and the flag is cleared
                    // whether the timer succeeds or fails. Otherwise the files are inserted at
                    // once.
                    if (this.stateRestored) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .compose(SmartTransformer.applySchedulers())
                            .`as`(disposeOnDestroy())
                            .subscribe({
                                addSelectedFiles(selectedFiles)
                                stateRestored = false
                            }, {
                                stateRestored = false
                            })
                    } else {
                        addSelectedFiles(selectedFiles)
                    }
                }
            }
        }
    }

    override fun doAddImage() {
        presenter?.selectFiles()
    }

    /**
     * A reference to the dialog is kept only while it is showing; the dismiss listener clears it.
     */
    override fun showAddLinkDialog(url: String) {
        addLinkDialog = AddLinkDialogFragment.newInstance(url)
        addLinkDialog?.setDismissListener(object : AddLinkDialogFragment.DismissListener {
            override fun onDismiss() {
                addLinkDialog = null
            }
        })
        addLinkDialog?.show(supportFragmentManager)
    }

    /**
     * Builds an off-screen link card. The icon is sized to linkImageSize, and the label is the
     * title, or the url when the title is empty. The card is laid out at linkItemWidth by
     * linkItemHeight, then snapshotted into a block image.
     */
    override fun doAddLinkToEditor(linkModel: PublishContentLinkModel, isDraft: Boolean) {
        val linkItemView = layoutInflater.inflate(R.layout.publish_editor_link_item, null)
        val ivLinkIcon = linkItemView.findViewById<ImageView>(R.id.ivLink)
        val tvUrlOrTitle = linkItemView.findViewById<TextView>(R.id.tvLinkInfo)
        ivLinkIcon.layoutParams.width = linkImageSize
        ivLinkIcon.layoutParams.height = linkImageSize
        tvUrlOrTitle.text = if (TextUtils.isEmpty(linkModel.title)) linkModel.url else linkModel.title
        // The view was inflated with a null parent and is never attached. Laying it out at a fixed
        // size gives it dimensions before it is drawn to a bitmap.
        com.yuruiyin.richeditor.utils.ViewUtil.layoutView(linkItemView, linkItemWidth, linkItemHeight)
        val hyperlinkBean = com.yuruiyin.richeditor.model.BlockImageSpanVm(linkModel, linkItemWidth, imageMaxHeight)
        hyperlinkBean.setFromDraft(isDraft)
        // Without a preview image, the default icon is set and the block is inserted at once. With
        // one, insertion waits for the preview-load callback, so the snapshot contains the loaded
        // picture.
        if (TextUtils.isEmpty(linkModel.image)) {
            // normal image
            ivLinkIcon.setImageResource(R.drawable.feed_link_normal_image)
            addLinkBlock(linkItemView, hyperlinkBean)
        } else {
            // link image
            ivLinkIcon.loadLinkPreview(linkModel.image) {
                addLinkBlock(linkItemView, hyperlinkBean)
            }
        }
    }

    /**
     * Converts the card view to a bitmap and inserts it as a block image with a no-op callback,
     * then clears linkPending.
     */
    private fun addLinkBlock(view: View, block: com.yuruiyin.richeditor.model.BlockImageSpanVm<PublishContentLinkModel>) {
        richEditor.insertBlockImage(com.yuruiyin.richeditor.utils.ViewUtil.getBitmap(view), block) { _ -> }
        linkPending = false
    }

    /**
     * For example, 1080 - 32 - 32 - 6 = 1010 px.
     */
    private fun getEditorContentWidth(): Int {
        return screenWidth - editorPaddingLeft - editorPaddingRight - 6
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. A null progress shows the plain
     * dialog with the message; a value such as 40 shows circleProgressBarDialog set to 40.
     */
    override fun showProgress(s: String, progress: Int?) {
        runOnUiThread {
            if (progress == null) {
                progressDialog.setMessage(s)
                progressDialog.show()
            } else {
                circleProgressBarDialog.setMessage(s)
                circleProgressBarDialog.progress = progress
                circleProgressBarDialog.show()
            }
        }
    }

    /**
     * Dismisses both dialogs, so it works whichever one showProgress opened.
     */
    override fun hideLoading() {
        runOnUiThread {
            progressDialog.dismiss()
            circleProgressBarDialog.dismiss()
        }
    }

    /**
     * 增加分割线
     *
     * @param isDraft 是否为草稿
     */
    private fun addDivider(isDraft: Boolean = false) {
        // Divider blocks use the content width and carry an empty divider model. The drawable
        // resource is inserted with no callback.
        val dividerBlock = com.yuruiyin.richeditor.model.BlockImageSpanVm(PublishContentDividelineModel(), getEditorContentWidth(), imageMaxHeight)
        dividerBlock.setFromDraft(isDraft)
        richEditor.insertBlockImage(R.drawable.publish_editor_divider_line, dividerBlock, null)
    }

    override fun onPause() {
        super.onPause()
        // Order matters here: the keyboard is hidden and both tickers are stopped first. Only then
        // is the content saved, unless draftSaved says to skip it.
        KeyboardUtil.hideKeyboard(richEditor, this)
        cursorDisposable?.dispose()
        autoSaveDisposable?.dispose()
        if (draftSaved) return

        // 尝试将未发布的内容设为草稿
        saveDraft()
    }

    /**
     * Each resume starts new cursor and autosave subscriptions, which replace the disposables that
     * onPause cancelled.
     */
    override fun onResume() {
        super.onResume()
        startCursorBlink()
        startAutoSave()
        richEditor.requestFocus()
    }

    private fun startAutoSave() {
        // The first save comes 30 seconds after resume and then every 30 seconds. The subscription
        // is bound to destruction and disposed in onPause, and an error ends autosave without any
        // message.
        autoSaveDisposable = Observable.interval(30L, 30L, TimeUnit.SECONDS)
            .compose(SmartTransformer.applySchedulers())
            .`as`(disposeOnDestroy())
            .subscribe({ saveDraft() }, { })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        this.stateRestored = true
    }

    override fun onBackPressed() {
        // 如果没有已编辑的内容，则不提示
        if ((richEditor.text?.length ?: 0) <= 0 && (etTitle.text?.length ?: 0) <= 0) {
            val from = intent.getStringExtra("PARAM_FROM")
            val type = if (publishCreateInfo?.challenge != null) "主题帖" else "动态帖"
            SmartTracker.getInstance().trackEvent(
                "帖子发布返回", mutableMapOf(
                    "from" to from,
                    "type" to type
                )
            )
            finish()
            return
        }
        draftAlert.showDialog()
    }

    private fun startCursorBlink() {
        // Every 500 ms, starting immediately, the publish button is enabled when the editor holds
        // any text and disabled when it is empty. An error leaves the button enabled.
        cursorDisposable = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
            .compose(SmartTransformer.applySchedulers())
            .`as`(disposeOnDestroy())
            .subscribe({ setPublishEnabled(!isEditorEmpty) }, { setPublishEnabled(true) })
    }

    /**
     * 检查发布类型，检查是否填写了图片、视频
     */
    private fun checkTakeOnRequirement(): Boolean {
        // For example, with the video-or-image key and content holding one image, hasImage is true
        // and the check passes. A key not listed here also falls through to true.
        val contentModels = richEditor.content
        val hasImage = contentModels.any { it.blockType == "image" }
        val hasVideo = contentModels.any { it.blockType == "video" }
        when (takeOnType) {
            // 没有要求，不需要判断
            "take-on-no-limit" -> return true
            "take-on-require-image" -> if (!hasImage) {
                ToastHelper.show("请选择图片")
                return false
            }
            "take-on-require-video" -> if (!hasVideo) {
                ToastHelper.show("请选择视频")
                return false
            }
            "take-on-require-video-or-image" -> if (!hasImage && !hasVideo) {
                ToastHelper.show("请选择图片或视频")
                return false
            }
        }
        return true
    }

    /**
     * Wraps the image or video model at imageWidth and inserts it by its local path. Focus returns
     * to the editor once the insert callback fires.
     */
    private fun addEditorBlock(url: String, block: com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject, isDraft: Boolean = false) {
        val imageBlock = com.yuruiyin.richeditor.model.BlockImageSpanVm(block, imageWidth, imageMaxHeight)
        imageBlock.setFromDraft(isDraft)
        richEditor.insertBlockImage(url, imageBlock) { _ -> richEditor.requestFocus() }
    }

    /**
     * Compares the raw text without trimming, unlike checkInput.
     */
    private val isEditorEmpty: Boolean
        get() = richEditor.text.toString().isEmpty()

    /**
     * Every theme tag is deselected first. A null challenge, or one with a null id, clears the
     * stored challenge and resets the sub-theme text.
     */
    override fun setChallenge(challenge: ChooseThemeModel.Challenge?) {
        themeTagViews.forEach {
            it.isSelected = false
        }
        if (challenge == null || challenge.id == null) {
            this.publishCreateInfo?.challenge = null
            updateSubTheme()
            return
        }
        val filteredTags = mutableListOf<TagView>()
        themeTagViews.forEach {
            if (it.id == challenge.id) filteredTags.add(it)

        }
        // The picked challenge is copied field by field into the model type that publishCreateInfo
        // holds.
        val selectedChallenge = PublishCreateInfoModel.Challenge().apply {
            this.id = challenge.id
            this.title = challenge.title
            this.canTakeOnMultiple = challenge.canTakeOnMultiple
            this.isCopyrightRequired = challenge.isCopyrightRequired
            this.takeOnType = challenge.takeOnType
            this.isTop = challenge.isTop
        }
        publishCreateInfo?.challenge = selectedChallenge
        // If no tag view has this id, the challenge is put first in recommendChallenges and all
        // tags are rebuilt; addChallengeTag then marks it selected because the ids match.
        // Otherwise only the last matching view is selected.
        if (filteredTags.isEmpty()) {
            publishCreateInfo?.recommendChallenges?.add(0, selectedChallenge)
            updateThemeTags()
        } else { // 如果不为空，修改选中状态即可
            filteredTags.last().isSelected = true
            updateSubTheme()
        }
    }

    /**
     * 生成已选主题及总话题列表
     */
    private fun updateThemeTags() {
        // updateSubTheme runs first, so takeOnType and the hint match the current challenge before
        // the tags are redrawn. flTheme and themeTagViews are then cleared together so they stay
        // in step.
        updateSubTheme()
        flTheme.removeAllViews()
        themeTagViews.clear()
        // 如果无法选择主题，则显示已选主题
        if (!themeEnabled) {
            // In the fixed mode this reads publishCreateInfo's challenge for the single selected
            // tag, so that challenge is expected to be present.
            val themeView = TagView(this)
            themeView.findViewById<TextView>(R.id.tvName).text = "# ${publishCreateInfo!!.challenge.title}"
            themeView.id = publishCreateInfo!!.challenge.id
            themeView.title = publishCreateInfo!!.challenge.title
            themeView.isSelected = true
            val isTop = publishCreateInfo?.challenge?.isTop ?: false
            themeView.findViewById<ImageView>(R.id.ivIcon).visibility = if (isTop) View.VISIBLE else View.GONE
            flTheme.addView(themeView)
            themeTagViews.add(themeView)
            return
        }
        publishCreateInfo!!.recommendChallenges.forEach {
            addChallengeTag(challenge = it)
        }
        if (themeEnabled && themeTagViews.size > 0) {
            val tagMoreView = TagMoreView(this)
            tagMoreView.setOnClickListener { presenter?.chooseTheme() }
            flTheme.addView(tagMoreView)
        }
    }

    /**
     * 添加一个热门主题的View
     */
    private fun addChallengeTag(challenge: PublishCreateInfoModel.Challenge) {
        val tagView = TagView(this)
        tagView.findViewById<TextView>(R.id.tvName).text = "# ${challenge.title}"
        tagView.id = challenge.id
        tagView.title = challenge.title
        // A tag is selected only when its id equals the chosen challenge's id and is not null, so
        // two null ids never count as a match.
        tagView.isSelected = challenge.id == publishCreateInfo?.challenge?.id && challenge.id != null
        val isTop = challenge.isTop ?: false
        tagView.findViewById<ImageView>(R.id.ivIcon).visibility = if (isTop) View.VISIBLE else View.GONE
        tagView.setOnClickListener(ThemeClickListener(tagView, challenge))
        flTheme.addView(tagView)
        themeTagViews.add(tagView)
    }

    /**
     * 更新子主题描述
     */
    private fun updateSubTheme() {
        // Without a challenge, the hint shows the default points text and takeOnType returns to no
        // limit.
        if (publishCreateInfo?.challenge == null) {
            tvSubTheme.text = "发布至相应的主题可获得积分"
            takeOnType = "take-on-no-limit"
            return
        }
        takeOnType = publishCreateInfo!!.challenge.takeOnType
        val takeOnRequirements = mutableListOf<String>()

        when (takeOnType) {
            "take-on-require-video-or-image" -> {
                takeOnRequirements.add("必须有图或视频")
            }
            "take-on-require-video" -> {
                takeOnRequirements.add("必须有视频")
            }
            "take-on-require-image" -> {
                takeOnRequirements.add("必须有图")
            }
            else -> {
            }
        }
        if (!publishCreateInfo!!.challenge.canTakeOnMultiple) {
            takeOnRequirements.add("限参加一次")
        }
        if (publishCreateInfo!!.challenge.isCopyrightRequired) {
            takeOnRequirements.add("必需原创")
        }
        if (publishCreateInfo!!.challenge.requireMentionGame) {
            takeOnRequirements.add("必需提及游戏")
        }
        if (takeOnRequirements.isNotEmpty()) {
            tvSubTheme.text = takeOnRequirements.joinToString("、")
        } else {
            tvSubTheme.text = "发布至相应的主题可获得积分"
        }
    }

    /**
     * 更新热门标签的View列表
     */
    private fun updateSpecialTags() {
        // Rebuilds the recommended tags, all unselected, into flTag and specialTagViews. A more
        // view is appended only when there is at least one tag.
        specialTagViews.clear()
        flTag.removeAllViews()
        for (model in publishCreateInfo!!.recommendSpecialTags) {
            val tagView = TagView(this)
            tagView.findViewById<TextView>(R.id.tvName).text = model.title
            tagView.id = model.id
            tagView.title = model.title
            tagView.setOnClickListener(TagSelectClickListener)
            flTag.addView(tagView)
            specialTagViews.add(tagView)
        }
        if (specialTagViews.size > 0) {
            val tagMoreView = TagMoreView(this)
            tagMoreView.setOnClickListener(ToolbarActionListener(this))
            flTag.addView(tagMoreView)
        }
    }

    /**
     * 保存编辑内容
     */
    internal fun saveDraft() {
        // The draft is keyed by the circle id, or by the fallback id when there is no circle. The
        // title and the full editor block list are saved together.
        val id = publishCreateInfo?.circle?.id ?: ""
        val title = etTitle.text.toString()
        val editorBlocks = richEditor.content
        PublishDraftStore.saveDraft(id, title, editorBlocks)
    }

    /**
     * 保存选中的标签
     */
    fun saveSelectedTags() {
        // Gathers the ids of the selected special tags and opens the tag page with the circle id
        // and that current selection.
        val selectedTags = arrayListOf<String>()
        for (tag in specialTagViews) {
            if (tag.isSelected) {
                selectedTags.add(tag.id)
            }
        }
        val id = publishCreateInfo?.circle?.id ?: ""
        AppRouter.PublishSpecialTagRouter.openSpecialTag(id, selectedTags)
    }

    /**
     * 保存最后一次选中的圈子
     */
    internal fun saveLastCircle() {
        val id = publishCreateInfo?.circle?.id ?: ""
        // Records the circle id in PublishDraftStore; the publish click calls this only after
        // checkInput passes.
        PublishDraftStore.saveLastCircle(id)
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false: a circle must be
     * set, the trimmed editor text must be non-empty, then the challenge's media requirement must
     * be met.
     */
    private fun checkInput(): Boolean {
        if (publishCreateInfo?.circle?.id == null) {
            ToastHelper.show("发动态必须选择圈子")
            return false
        }

        if ((richEditor.text?.trim() ?: "").isEmpty()) {
            ToastHelper.show("请输入内容")
            return false
        }
        if (!checkTakeOnRequirement()) {
            return false
        }
        return true
    }

    internal fun buildPublishModel(): PublishCreateModel {
        // circleId and challengeId stay null when unset. The editor content goes through
        // PublishContentMapper, and only the ids of selected special tags are sent.
        val model = PublishCreateModel()
        model.circleId = publishCreateInfo?.circle?.id
        model.challengeId = publishCreateInfo?.challenge?.id
        model.title = etTitle.text.toString()
        val content = richEditor.content
        model.publishContentModels = PublishContentMapper.toContentModels(content)
        model.moodId = moodViewBinder.selectedId
        val selectedSpecialTags = specialTagViews.filter { it.isSelected }
        model.specialTags = selectedSpecialTags.map { it.id }
        return model
    }

    private fun addSelectedFiles(selectedFiles: List<SelectedFile>) {
        selectedFiles.forEach {
            // Media type 0 becomes an image block and 1 a video block, with other values skipped.
            // The same path is used both for the preview and as the model's local path.
            when (it.mediaType) {
                0 -> addEditorBlock(it.path, PublishContentImageModel(null, it.path))
                1 -> addEditorBlock(it.path, PublishContentVideoModel(null, it.path))
            }
        }
    }

    internal fun restoreBlock(block: PublishDraft.EditorBlock) {
        // The three text block kinds share one branch that rebuilds the block's text and inline
        // styles. An image or video with a null payload is skipped, and unknown block types are
        // ignored.
        when (block.blockType) {
            "block_normal_text", "block_headline", "block_quote" -> {
                val textRestore = com.yuruiyin.richeditor.model.RichEditorBlock()
                textRestore.blockType = block.blockType
                textRestore.text = block.text
                textRestore.inlineStyleEntityList = block.inlineStyleEntities
                richEditor.insertBlockText(textRestore)
                linkPending = false
            }
            "image" -> {
                if (block.image != null) {
                    val localPath = block.image!!.localPath
                    addEditorBlock(localPath, block.image!!, true)
                    linkPending = false
                }
            }
            "video" -> {
                if (block.video != null) {
                    val localPath = block.video!!.localPath
                    addEditorBlock(localPath, block.video!!, true)
                    linkPending = false
                }
            }
            "link" -> {
                // A link with a preview image may be inserted only after the image loads. So
                // linkPending is cleared inside addLinkBlock rather than here.
                if (block.link != null) doAddLinkToEditor(linkModel = block.link!!, isDraft = true)
            }
            "divider" -> {
                addDivider(isDraft = true)
                linkPending = false
            }
        }
    }

}
