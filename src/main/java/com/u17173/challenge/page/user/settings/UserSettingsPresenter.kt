/*
 * Measures and clears the app's cache directories off the main thread and reports the results back
 * to the settings view on the main thread. start loads the size. cleanCache deletes the contents
 * of the internal cache directory and, when external storage is mounted, the external one. A login
 * event delivered on the bus reveals the logout button. Both streams are bound to the view's
 * lifecycle so results are not delivered after it ends.
 */
package com.u17173.challenge.page.user.settings

import android.os.Environment

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class UserSettingsPresenter(mView: UserSettingsContract.UserSettingsView) : UserSettingsContract.Presenter {

    internal val view: UserSettingsContract.UserSettingsView

    init {
        this.view = mView
    }

    override fun start() {
        loadCacheSize()
    }

    /**
     * 计算缓存大小
     */
    private fun loadCacheSize() {
        // defer postpones building the source until subscription, so that work runs on the io
        // scheduler. Errors go to a separate consumer rather than crashing the stream.
        Observable.defer(CachePathsCallable(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(view.disposeOnDestroy())
            .subscribe(CacheSizeUpdateConsumer(this), CacheSizeErrorConsumer)
    }

    /**
     * 获取缓存目录
     */
    internal fun getCacheDirPath(): String? {
        // Any state other than mounted, including read-only, yields null, and callers then skip
        // the external directory.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return null
        }

        val externalCacheDir = view.activity.externalCacheDir
        return externalCacheDir.absolutePath
    }

    /**
     * 清理缓存
     */
    override fun cleanCache() {
        // The single item only triggers the work. listOfNotNull drops the external path when it is
        // null, listFiles returning null skips a path that is not a directory, and
        // deleteRecursively removes each child while the cache directories themselves remain.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            // 删除计算大小时统计的缓存目录中的内容
            .doOnNext { listOfNotNull(view.activity.cacheDir.absolutePath, getCacheDirPath()).forEach { File(it).listFiles()?.forEach(File::deleteRecursively) } }
            .doOnNext(ClearCacheFinishedConsumer(this))
            .map(CacheSizeFormatter)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(view.autoDispose())
            .subscribe(ClearCacheCompleteConsumer(this), ClearCacheErrorConsumer)
    }

    /**
     * When delivered, this runs on the main thread and only shows the logout button, leaving other
     * rows unchanged.
     */
    @Subscribe(tags = [(Tag("user_login"))], thread = EventThread.MAIN_THREAD)
    fun onLogin(value: Any) {
        view.showLogoutButton()
    }
}
