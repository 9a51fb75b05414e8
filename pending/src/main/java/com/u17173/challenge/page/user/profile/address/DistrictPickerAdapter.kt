package com.u17173.challenge.page.user.profile.address

import cn.qqtheme.framework.picker.w
import com.u17173.challenge.data.model.Districts

/**
 * 修改地址的对话框适配器
 */
class DistrictPickerAdapter(private val districts: List<Districts>) :
    w.a_2() {
  override fun b(): Boolean {
    return true
  }

  override fun c(): List<String> {
    return districts.map { it.name }
  }

  override fun b(pos: Int, subPos: Int): List<String>? {
    return null
  }

  override fun b(pos: Int): List<String> {
    return districts[pos].children.map { it.name }
  }

}
