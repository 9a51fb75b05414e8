/*
 * Shows a mood picker after a dynamic is published and sends the chosen mood to the presenter.
 * initView sets up the immersive status bar, puts the moods in a four-column grid through a
 * multi-type adapter, and loads the user's avatar as a circle. The presenter fills the grid
 * through showMoods. On submit, the listener reads the mood picked in the shared binder and passes
 * its id to submitMood, or shows a toast if no mood is picked. The bar created in initView is
 * released in onDestroy.
 */
package com.u17173.challenge.page.publish.success.dynamic

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.gyf.barlibrary.ImmersionBar
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.util.StatusBarUtil
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.PublishSuccessMood
import com.u17173.challenge.page.publish.success.binder.PublishMoodBinder
import com.u17173.challenge.page.user.UserSession
import kotlinx.android.synthetic.main.publish_activity_dynamic_success.*
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/publish/create/publishDynamicSuccess")
class PublishSuccessActivity : SmartStateActivity<PublishSuccessContract.Presenter>(), PublishSuccessContract.View {

    /**
     * Set in initView and destroyed in onDestroy. The safe call skips destroy if initView never
     * ran.
     */
    var immersionBar: ImmersionBar? = null
    val adapter = MultiTypeAdapter()
    /**
     * The adapter renders moods through this instance and the submit listener reads its
     * selectedMood, so both must use the same object.
     */
    val moodBinder = PublishMoodBinder()

    override fun createPresenter(): PublishSuccessContract.Presenter {
        return buildPresenter()
    }

    fun buildPresenter(): PublishSuccessContract.Presenter {
        val dataService = DataManager.getInstance().dataService
        return PublishSuccessPresenter(this, dataService)
    }

    override fun initView() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.init()
        StatusBarUtil.setStatusBarDarkMode(this)

        adapter.register(PublishSuccessMood::class.java, moodBinder)

        // With four columns, eight moods fill two rows.
        recyclerViewMood.layoutManager = GridLayoutManager(this, 4)
        recyclerViewMood.adapter = adapter

        // Both placeholder and error use the default avatar drawable. CenterCrop runs before
        // CircleCrop, so a non-square image is cropped to a square and then rounded.
        GlideUtils.getRequestManager(this)
            .load(UserSession.getUser()?.avatar)
            .placeholder(resources.getDrawable(R.drawable.base_default_avatar))
            .error(resources.getDrawable(R.drawable.base_default_avatar))
            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
            .into(ivAvatar)

        // 将心情列表、提示和头像置于最上层
        recyclerViewMood.bringToFront()
        tvMoodTip.bringToFront()
        ivAvatar.bringToFront()
    }

    override fun showMoods(moods: MutableList<out PublishSuccessMood>?) {
        // The presenter's list replaces all adapter items, and notifyDataSetChanged redraws every
        // cell because no diff is computed.
        adapter.items = moods!!
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar?.destroy()
    }

    override fun registerEvent() {
        btnSubmit.setOnClickListener {
            EventTracker.trackClick(it)

            // Binding selectedMood in the when subject reads it once, so the else branch can use
            // it as non-null.
            when(val selectedMood = moodBinder.selectedMood) {
                null -> {
                    ToastHelper.show("请选择心情")
                }
                else -> {
                    (presenter as PublishSuccessContract.Presenter?)?.submitMood(selectedMood.id)
                }
            }
        }
    }

    override fun unregisterEvent() {
    }

    override fun getLayoutId(): Int {
        return R.layout.publish_activity_dynamic_success
    }
}
