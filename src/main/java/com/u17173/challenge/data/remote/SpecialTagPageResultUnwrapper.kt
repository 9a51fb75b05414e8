/*
 * Map step that unwraps a Page of SpecialTag from its Result via ResultUtils.getData. It has the
 * same signature and body as SpecialTagPageUnwrapper2, and its return is nullable.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SpecialTag
import io.reactivex.functions.Function

/**
 * 获取用户的播单列表
 */
internal object SpecialTagPageResultUnwrapper : Function<Result<Page<SpecialTag>>, Page<SpecialTag>> {
  @Throws(Exception::class)
  override fun apply(userSpecialTagPageResult: Result<Page<SpecialTag>>): Page<SpecialTag>? {
    return ResultUtils.getData(userSpecialTagPageResult)
  }
}
