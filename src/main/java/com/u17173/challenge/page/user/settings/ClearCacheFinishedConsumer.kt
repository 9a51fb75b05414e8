/*
 * Handles the end of cache clearing by clearing the activity stack, finishing the current screen
 * and restarting the app. The result string is not read, and all three steps use the presenter's
 * view activity.
 */
package com.u17173.challenge.page.user.settings

import com.evnolin.android.component.common.util.file.ActivityUtils
import io.reactivex.functions.Consumer
import com.u17173.challenge.router.AppRouter

/**
 * 处理清理缓存完成
 */
internal class ClearCacheFinishedConsumer(private val presenter: UserSettingsPresenter) : Consumer<String> {

    override fun accept(result: String) {
        // 清除所有 Activity
        ActivityUtils.clearActivityStack(presenter.view.activity)
        // 关闭当前 Activity
        ActivityUtils.finishActivity(presenter.view.activity)
        // 重启应用
        AppRouter.restart(presenter.view.activity)
    }
}
