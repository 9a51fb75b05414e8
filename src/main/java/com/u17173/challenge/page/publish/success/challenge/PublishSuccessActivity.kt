/*
 * Shows the post-publish screen where the user picks a mood, with a four-column grid of moods, the
 * user's avatar, a player count and an introduction dialog. The presenter built in createPresenter
 * loads the data and calls back showMoods, showPlayerCount and showIntroductionDialog. The shared
 * moodBinder records the picked mood, and the submit button reads it before asking the presenter
 * to submit it.
 */
package com.u17173.challenge.page.publish.success.challenge

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.gyf.barlibrary.ImmersionBar
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showDialog
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.util.StatusBarUtil
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.PublishSuccessMood
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.page.publish.success.binder.PublishMoodBinder
import com.u17173.challenge.page.user.UserSession

import kotlinx.android.synthetic.main.publish_activity_challenge_success.*
import kotlinx.android.synthetic.main.publish_introduction_alert_dialog.view.*

import me.drakeet.multitype.MultiTypeAdapter

/**
 * 提交成功页。
 */
@Route(path = "/page/publish/create/publishChallengeSuccess")
class PublishSuccessActivity : SmartStateActivity<PublishSuccessContract.Presenter>(), PublishSuccessContract.PublishSuccessView {

	val moodAdapter = MultiTypeAdapter()

	/**
	 * Shared by the adapter and the submit button, which reads selectedMood from this same
	 * instance.
	 */
	val moodBinder = PublishMoodBinder()

	/**
	 * 沉浸式适配。
	 */
	var mImmersionBar: ImmersionBar? = null

	/**
	 * 发布说明对话框。
	 */
	val alertDialog by lazy {
		// Lazy, so the dialog is inflated once on first use and reused by both the description
		// icon and showIntroductionDialog.
		AlertDialog.Builder(this).create().apply {
			val dialogView = this@PublishSuccessActivity.layoutInflater.inflate(R.layout.publish_introduction_alert_dialog, null)
			// 关闭按钮。
			dialogView.imageCloseDialog.setOnClickListener {
				EventTracker.trackClick(it)
				dismiss()
			}
			setView(dialogView)
			// Clears the default window background so only the inflated layout is drawn.
			window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
	}

	fun buildPresenter(): PublishSuccessContract.Presenter {
		return PublishSuccessPresenter(this, DataManager.getInstance().dataService)
	}

	override fun createPresenter(): PublishSuccessContract.Presenter {
		return buildPresenter()
	}

	override fun initView() {
		// 沉浸式。
		mImmersionBar = ImmersionBar.with(this).apply {
			init()
		}
		StatusBarUtil.setStatusBarDarkMode(this)
		moodAdapter.register(PublishSuccessMood::class.java, moodBinder)
		recyclerViewMood.layoutManager = GridLayoutManager(this, 4)
		recyclerViewMood.adapter = moodAdapter

		// Placeholder and error both use the default avatar, so a missing user or a failed load
		// still shows it. The two transformations crop the image to a circle.
		GlideUtils.getRequestManager(this)
				.load(UserSession.getUser()?.avatar)
				.placeholder(resources.getDrawable(R.drawable.base_default_avatar))
				.error(resources.getDrawable(R.drawable.base_default_avatar))
				.transform(MultiTransformation(CenterCrop(), CircleCrop()))
				.into(ivAvatar)

		// 将心情列表、提示文字和头像置于最上层。
		recyclerViewMood.bringToFront()
		tvMoodTip.bringToFront()
		ivAvatar.bringToFront()
	}

	override fun registerEvent() {
		ivDescription.setOnClickListener {
			EventTracker.trackClick(it)
			alertDialog.showDialog()
		}

		btnSubmit.setOnClickListener {
			EventTracker.trackClick(it)
			// Submitting without a pick only shows a toast; the presenter is called only with a
			// selected mood's id.
			if (moodBinder.selectedMood == null) {
				ToastHelper.show("请选择心情")
				return@setOnClickListener
			}
			(presenter as PublishSuccessContract.Presenter?)?.submitMood(moodBinder.selectedMood!!.id)
		}
	}

	override fun unregisterEvent() {

	}

	override fun showMoods(moods: List<PublishSuccessMood>?) {
		// A null list throws here, since moods is unwrapped with !!.
		moodAdapter.items = moods!!
		moodAdapter.notifyDataSetChanged()
	}

	override fun showPlayerCount(playerCount: Long) {
		// playerCount fills the format arguments of the publish_success_player_tip string.
		tvPlayerCount.text = String.format(resources.getString(R.string.publish_success_player_tip), playerCount)
	}

	override fun showIntroductionDialog() {
		alertDialog.showDialog()
	}

	override fun getLayoutId(): Int {
		return R.layout.publish_activity_challenge_success
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releases the immersion bar set up in initView.
		mImmersionBar?.destroy()
	}
}
