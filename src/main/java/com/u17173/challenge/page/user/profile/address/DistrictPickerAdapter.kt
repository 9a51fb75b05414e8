/*
 * Feeds a two-level linkage picker from a district list, with district names first and the chosen
 * district's children second; there is no third level.
 */
package com.u17173.challenge.page.user.profile.address

import cn.qqtheme.framework.picker.LinkagePicker
import com.u17173.challenge.data.model.Districts

/**
 * 修改地址的对话框适配器
 */
class DistrictPickerAdapter(private val districts: List<Districts>) :
    LinkagePicker.DataProvider() {
  override fun isOnlyTwo(): Boolean {
    return true
  }

  override fun provideFirstData(): List<String> {
    return districts.map { it.name }
  }

  override fun provideThirdData(pos: Int, subPos: Int): List<String>? {
    return null
  }

  override fun provideSecondData(pos: Int): List<String> {
    // pos indexes districts directly, so it must lie within the list.
    return districts[pos].children.map { it.name }
  }

}
