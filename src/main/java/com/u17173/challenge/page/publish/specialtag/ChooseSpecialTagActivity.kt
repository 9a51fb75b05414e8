/*
 * Screen for picking special tags for a challenge. initView reads a SpecialChooseParam from the
 * intent, fills the default and selected tag sets, draws them in specialTagContain and opens the
 * index fragment. The presenter forwards bus events to addTag, removeTag and the two show methods.
 * Those methods keep selectedTags and the tag strip in step and switch fragments through
 * navigator. Confirm posts the selection on SmartBus and finishes, while back (including the
 * system key) asks before discarding changes.
 */
package com.u17173.challenge.page.publish.specialtag

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.evnolin.android.component.common.util.fragment.FragmentInstanceManager
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showDialog
import com.u17173.challenge.data.model.SpecialChooseParam
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.data.model.SpecialTagSaveTag
import com.u17173.challenge.page.publish.specialtag.component.SpecialTagContain
import com.u17173.challenge.page.publish.specialtag.index.ChooseSpecialTagIndexFragment
import com.u17173.challenge.page.publish.specialtag.searchResult.ChooseSpecialTagSearchResultFragment
import kotlinx.android.synthetic.main.publish_activity_choose_special_tag.*

@Route(path = "/page/publish/create/chooseSpecialTag")
class ChooseSpecialTagActivity : SmartStateActivity<ChooseSpecialTagContract.Presenter>(), ChooseSpecialTagContract.ChooseSpecialTagView {

    // Created in initView, which has to run before any fragment method is called.
    var navigator: FragmentInstanceManager? = null
    var specialChooseParam: SpecialChooseParam? = null
    var defaultTags: HashSet<SpecialTag> = hashSetOf()
    // Seeded from the param and changed by addTag and removeTag. It may hold default tags, and
    // confirm posts the whole set.
    var selectedTags: HashSet<SpecialTag> = hashSetOf()
    // Set by any add or remove, even one that is later undone. Adding and then removing the same
    // tag still makes back show giveUpAlert.
    var isDataChanged: Boolean = false
    // Built on first use and reused after that. OK saves by running the confirm click, and Cancel
    // closes without saving. The transparent window lets the inflated layout draw its own
    // background.
    val giveUpAlert by lazy {
        val dialog = android.app.AlertDialog.Builder(this).create()
        val contentView = layoutInflater.inflate(R.layout.publish_special_tag_alert_dialog, null)
        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
        val tvOk = contentView.findViewById<TextView>(R.id.tvOk)

        tvOk.setOnClickListener {
            dialog.dismiss()
            tvRight.performClick()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.setView(contentView)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog
    }

    override fun createPresenter(): ChooseSpecialTagContract.Presenter {
        return buildPresenter()
    }

    override fun initView() {
        tvRight.text = "确定"
        specialChooseParam = intent.getSerializableExtra("PARAM_SPECIAL_CHOOSE") as SpecialChooseParam?
        tvTitle.text = "选择" + specialChooseParam?.specialTagSelector?.label
        tvChooseTip.text = "请选择" + specialChooseParam?.specialTagSelector?.label

        // Both sets are filled before restoreTags and before the index fragment is created, which
        // receives these same sets.
        specialChooseParam?.specialTagSelector?.defaultSpecialTags?.let { defaultTags.addAll(it) }
        specialChooseParam?.selectedSpecialTags?.let { selectedTags.addAll(it) }
        navigator = FragmentInstanceManager(supportFragmentManager, R.id.container)

        restoreTags()
        showIndexFragment()

        tvRight.isEnabled = false

        updateConfirmButton()
    }

    // Defaults go in first without scrolling, then the selected tags that are not defaults, so a
    // tag in both sets appears once. For example, defaults {A, B} and selected {B, C} add A, then
    // B, then C with a scroll.
    fun restoreTags() {
        // 默认标签
        for (tag in defaultTags) {
            specialTagContain.addTag(tag)
        }
        // 选择标签
        selectedTags.filterNot { defaultTags.contains(it) }.forEach {
            specialTagContain.addTagAndScroll(it)
        }
    }

    override fun addTag(specialTag: Any) {
        // Bus payloads arrive as Any, and a payload that is not a SpecialTag throws
        // ClassCastException here. A duplicate leaves selectedTags unchanged but is still handed
        // to specialTagContain.
        specialTag as SpecialTag
        selectedTags.add(specialTag)
        specialTagContain.addTagAndScroll(specialTag)

        updateConfirmButton()

        isDataChanged = true
    }

    override fun removeTag(specialTag: Any) {
        // The set removal compares the raw payload by equals; the cast happens only for the view
        // call.
        selectedTags.remove(specialTag)
        specialTagContain.removeTag(specialTag as SpecialTag)
        updateConfirmButton()

        isDataChanged = true
    }

    fun buildPresenter(): ChooseSpecialTagContract.Presenter {
        return ChooseSpecialTagPresenter(this)
    }

    override fun registerEvent() {
        // 确定
        tvRight.setOnClickListener {
            // The finish event goes out before the save event, and it is also posted on the back
            // path whether or not the dialog appears.
            SmartBus.get().post("publish_create_choose_specail_tag_finish", "")
            val saveTag = SpecialTagSaveTag()
            saveTag.challengeId = specialChooseParam?.challengeId
            saveTag.specialTags = selectedTags
            SmartBus.get().post("publish_create_choose_specail_tag_save_tag", saveTag)
            finish()
        }

        // 返回
        ivBack.setOnClickListener {
            SmartBus.get().post("publish_create_choose_specail_tag_finish", "")
            if (isDataChanged) {
                giveUpAlert.showDialog()
            } else {
                finish()
            }
        }
    }

    override fun unregisterEvent() {
    }

    // Always enables confirm and returns true, whatever the sets hold, so it overrides the false
    // set in initView.
    fun updateConfirmButton(): Boolean {
        setConfirmEnabled(true)
        return true
    }

    fun setConfirmEnabled(flag: Boolean) {
        tvRight.isEnabled = flag
        if (flag) {
            tvRight.setTextColor(resources.getColor(R.color.common_toolbar_btn_normal_color))
            tvRight.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvRight.setTextColor(resources.getColor(R.color.common_toolbar_btn_disable_color))
            tvRight.typeface = Typeface.DEFAULT
        }
    }

    override fun showIndexFragment() {
        // Fragments are keyed by class name, so a repeat call shows the existing instance instead
        // of adding another. The !! calls throw if the intent carried no param.
        if (hasFragment(ChooseSpecialTagIndexFragment::class.java.name)) {
            showFragment(ChooseSpecialTagIndexFragment::class.java.name)
        } else {
            addFragment(
                ChooseSpecialTagIndexFragment::class.java.name,
                ChooseSpecialTagIndexFragment.factory.create(specialChooseParam?.challengeId, specialChooseParam!!.circleId, specialChooseParam!!.hasCategory, defaultTags, selectedTags)
            )
        }
    }

    override fun showSearchFragment() {
        if (hasFragment(ChooseSpecialTagSearchResultFragment::class.java.name)) {
            showFragment(ChooseSpecialTagSearchResultFragment::class.java.name)
        } else {
            addFragment(
                ChooseSpecialTagSearchResultFragment::class.java.name,
                ChooseSpecialTagSearchResultFragment.factory.create(specialChooseParam?.challengeId, specialChooseParam!!.circleId, defaultTags, selectedTags)
            )
        }
    }

    override fun hasFragment(tag: String): Boolean {
        return navigator?.hasFragment(tag)!!
    }

    override fun addFragment(tag: String, fragment: Fragment) {
        navigator?.addFragment(tag, fragment)
    }

    override fun hideFragment(tag: String) {
        navigator?.hideFragment(tag)
    }

    override fun showFragment(tag: String) {
        navigator?.showFragment(tag)
    }

    override fun onBackPressed() {
        // Routes system back through ivBack's listener, so it posts the finish event and asks
        // before discarding changes.
        ivBack.performClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.publish_activity_choose_special_tag
    }
}
