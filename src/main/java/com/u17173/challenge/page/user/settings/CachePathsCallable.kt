/*
 * Computes the app's cache size as a display string for the settings screen and returns it wrapped
 * in a one-item Observable. The presenter's view supplies the activity cache directory, and the
 * presenter may name one more path whose size is added to it.
 */
package com.u17173.challenge.page.user.settings

import com.evnolin.android.component.common.util.file.FileSizeUtils
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 计算缓存大小
 */
internal class CachePathsCallable(private val presenter: UserSettingsPresenter) : Callable<Observable<String>> {

    override fun call(): Observable<String> {
        // This is the activity's own cache directory, and it is measured in every case.
        val cacheDir = presenter.view.activity.cacheDir.absolutePath
        val totalSize: String
        // When getCacheDirPath() returns null, only the cache directory is summed; otherwise the
        // extra path is passed to FileSizeUtils along with it.
        presenter.getCacheDirPath().let {
            totalSize = when (it) {
                null -> {
                    FileSizeUtils.getTotalSize(cacheDir)
                }
                else -> {
                    FileSizeUtils.getTotalSize(cacheDir, it)
                }
            }
        }
        // The size is already computed inside call(), so the file walk runs on whichever thread
        // invokes call(), not at subscription.
        return Observable.just(totalSize)
    }
}
