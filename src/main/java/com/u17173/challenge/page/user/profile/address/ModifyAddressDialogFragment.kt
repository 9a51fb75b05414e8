/*
 * Shows a bottom dialog in which the user picks a province and then a city, and broadcasts the
 * choice. The caller passes the current province and city ids as arguments. initView asks the
 * presenter to load districts, and the presenter calls back showDistricts. That method maps the
 * ids to list indexes, builds a fresh picker and shows it. Wheel scrolling keeps the shared
 * provinceIndex and cityIndex fields up to date, and the pick listener reads them to fill the
 * address, post it on the bus and dismiss.
 */
package com.u17173.challenge.page.user.profile.address

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import cn.qqtheme.framework.entity.LinkageFirst
import cn.qqtheme.framework.entity.LinkageSecond
import cn.qqtheme.framework.picker.LinkagePicker
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.Districts
import com.u17173.challenge.data.model.User

class ModifyAddressDialogFragment : SmartDialogFragment<ModifyAddressDialogContract.Presenter>(),
    ModifyAddressDialogContract.View {
  companion object {
    const val ARG_PROVINCE_ID = "provinceId_id"
    const val ARG_CITY_ID = "city_id"

    /**
     * Either id may be empty. Then it simply matches no district, and the picker opens at the
     * first entries.
     */
    fun newInstance(provinceId: String, cityId: String): ModifyAddressDialogFragment {
      val dialogFragment = ModifyAddressDialogFragment()
      val args = Bundle()
      args.putString(ARG_PROVINCE_ID, provinceId)
      args.putString(ARG_CITY_ID, cityId)
      dialogFragment.arguments = args
      return dialogFragment
    }
  }

  /**
   * A single instance is filled in and posted on every pick.
   */
  private val address: User.Address by lazy { User.Address() }
  /**
   * Falls back to an empty string when no arguments or no value were supplied.
   */
  private val provinceId: String by lazy { arguments?.getString(ARG_PROVINCE_ID) ?: "" }
  private val cityId: String by lazy { arguments?.getString(ARG_CITY_ID) ?: "" }

  /**
   * Replaced with a new picker on each showDistricts call.
   */
  private var picker: LinkagePicker<LinkageFirst<LinkageSecond<String>>, LinkageSecond<String>, String>? = null
  /**
   * -1 means no position is known yet. Both indexes are set from the argument ids or from wheel
   * movement, and the pick listener reads them.
   */
  private var provinceIndex = -1
  private var cityIndex = -1

  override fun getLayoutId(): Int {
    return R.layout.user_dialog_frament_modify_address
  }

  override fun createPresenter(): ModifyAddressDialogContract.Presenter {
    return ModifyAddressDialogPresenter(this, DataManager.getInstance().userService)
  }

  override fun getTheme(): Int {
    return R.style.BottomDialog
  }

  override fun initView() {
    // 加载区域数据
    presenter?.loadDistricts()
  }

  override fun registerEvent() {
  }

  override fun unregisterEvent() {
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The window is configured here, after super has run, so that the dialog already exists.
    setupDialogWindow()
  }

  /**
   * 设置对话框的窗口
   */
  private fun setupDialogWindow() {
    dialog?.window?.apply {
      dialog?.setCancelable(true)
      attributes.gravity = Gravity.BOTTOM
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * 显示区域
   */
  override fun showDistricts(districtsList: List<Districts>) {
    // The ids are resolved only while no province index is known. On a later call the current
    // wheel position is kept, but if the id matched nothing, the lookup runs again.
    if (provinceIndex == -1) {
      // 重新设置选择状态
      findSelectedIndexes(districtsList)
    }
    // 初始化 picker
    initPicker(districtsList)
    // 绑定监听
    bindPickerListeners(districtsList)
    // 弹出
    picker?.show()
  }

  private fun initPicker(list: List<Districts>) {
    val pickerAdapter = DistrictPickerAdapter(list)
    // The adapter is built over the same list that the listeners index into, so the wheel
    // positions and the list indexes correspond.
    picker = LinkagePicker<LinkageFirst<LinkageSecond<String>>, LinkageSecond<String>, String>(activity, pickerAdapter)

    // 选择器配置
    picker?.setTextColor(ResourceHelper.getColor(R.color.base_black), // 选中项的颜色
        ResourceHelper.getColor(R.color.base_text_3_color)) // 可选项的颜色
    picker?.setDividerColor(ResourceHelper.getColor(R.color.base_divider_color)) // 选择器线条的颜色
    picker?.setTextSize(12) // 可选项的字体尺寸 (12dip)

    picker?.setSubmitTextColor(ResourceHelper.getColor(R.color.vw_confirm_light)) // 确认文本的颜色
    picker?.setSubmitTextSize(12) // 确认文本的尺寸 (12dip)
    picker?.setTitleText(ResourceHelper.getString(R.string.user_select_address)) // 标题文本

    picker?.setTitleTextColor(ResourceHelper.getColor(R.color.base_text_1_color)) // 标题文本的颜色
    picker?.setTitleTextSize(15) // 标题文本的尺寸 (15dip)

    picker?.setTopBackgroundColor(ResourceHelper.getColor(R.color.base_background)) // 头部的颜色
    picker?.setBackgroundColor(ResourceHelper.getColor(R.color.base_background)) // 底部的颜色
  }

  /**
   * If ids repeat, the last match wins. The city is searched only within the matched province, so
   * an unmatched province leaves cityIndex at -1.
   */
  private fun findSelectedIndexes(list: List<Districts>) {
    var selectedProvince: Districts? = null

    list.forEachIndexed { index, province ->
      if (provinceId == province.id) {
        provinceIndex = index
        selectedProvince = province
      }
    }

    selectedProvince?.children?.forEachIndexed { index, city ->
      if (cityId == city.id) {
        cityIndex = index
      }
    }
  }

  private fun bindPickerListeners(list: List<Districts>) {
    picker?.setOnPickListener(object : LinkagePicker.OnPickListener<LinkageFirst<LinkageSecond<String>>, LinkageSecond<String>, String> {
      override fun onPicked(first: LinkageFirst<LinkageSecond<String>>?, second: LinkageSecond<String>?, third: String?) {
        // This path is reached when the wheels never moved and nothing was preselected. The first
        // province's first city is then used.
        if (provinceIndex < 0 || cityIndex < 0) {
          provinceIndex = 0
          cityIndex = 0
        }
        // If the indexes fall out of range, nothing is posted and the dialog stays open. For
        // example, province 0 with no children rejects cityIndex 0.
        if (provinceIndex >= list.size) return
        if (cityIndex >= list[provinceIndex].children.size) return

        address.provinceId = list[provinceIndex].id
        address.provinceName = list[provinceIndex].name
        address.cityId = list[provinceIndex].children[cityIndex].id
        address.cityName = list[provinceIndex].children[cityIndex].name
        // The label joins the two names with two spaces, for example "A  B".
        address.label = address.provinceName + "  " + address.cityName

        SmartBus.get().post("user_profile_mdify_user_address", address)
        dismiss()
      }

    })

    picker?.setOnWheelLinkageListener(object : LinkagePicker.OnWheelLinkageListener {
      override fun onLinkage(firstIndex: Int, secondIndex: Int, thirdIndex: Int) {
        // The indexes are recorded on every wheel change because onPicked reads these fields, not
        // its arguments.
        provinceIndex = firstIndex
        cityIndex = secondIndex
      }

    })

    picker?.setOnDismissListener(object : DialogInterface.OnDismissListener {
      override fun onDismiss(dialogInterface: DialogInterface?) {
        // Closing the picker also closes the hosting dialog fragment, so an empty dialog is not
        // left behind.
        this@ModifyAddressDialogFragment.dismiss()
      }

    })

    // 恢复选中位置
    if (provinceIndex != -1) {
      // The resolved position is restored; otherwise the picker starts at the first province and
      // city.
      picker?.setSelectedIndex(provinceIndex, cityIndex)
    } else {
      picker?.setSelectedIndex(0, 0)
    }
  }
}
