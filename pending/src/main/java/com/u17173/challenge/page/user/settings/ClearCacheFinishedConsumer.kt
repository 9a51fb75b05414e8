package com.u17173.challenge.page.user.settings

import com.evnolin.android.component.common.util.file.ActivityUtils
import io.reactivex.functions.Consumer
import time.util.AppRestarter

/**
 * 处理清理缓存完成
 */
internal class ClearCacheFinishedConsumer(private val presenter: UserSettingsPresenter) : Consumer<String> {

    override fun accept(result: String) {
        // 清除所有 Activity
        ActivityUtils.clearActivityStack(presenter.mView.activity)
        // 关闭当前 Activity
        ActivityUtils.finishActivity(presenter.mView.activity)
        // 重启应用
        AppRestarter.restart()
    }
}
