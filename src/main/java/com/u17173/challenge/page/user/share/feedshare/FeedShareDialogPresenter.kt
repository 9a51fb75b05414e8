/*
 * Keeps the rendered bill for one feed and saves it on request. getFeedShareBill receives the
 * bitmap from the bus on the main thread, stores it, shows it through the view and wraps it in a
 * FeedShareBillVm. saveShareBill needs both the bitmap and a feed id. If storage write permission
 * is already granted it saves at once; otherwise it asks for the permission first. In both paths
 * the file path emitted by the save observable is passed to previewShareBill, and errors only
 * print a stack trace.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.viewmodel.FeedShareBillVm
import io.reactivex.Observable

class FeedShareDialogPresenter(internal val mView: FeedShareDialogContract.FeedShareView, private val feedId: String?) : FeedShareDialogContract.Presenter {

    private var shareBillVm: FeedShareBillVm? = null
    private var shareBitmap: Bitmap? = null

    override fun getShareBill(): FeedShareBillVm? {
        return shareBillVm
    }

    /**
     * 保存分享账单
     */
    override fun saveShareBill(feedId: String?) {
        // This does nothing until a bill has arrived, or when feedId is null.
        shareBitmap?.let { bitmap ->
            feedId?.let {
                if (ContextCompat.checkSelfPermission(Smart.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {// 已授权
                    createSaveObservable(bitmap, it).compose(SmartTransformer.applySchedulers<String>())
                            .`as`(mView.disposeOnDestroy())
                            .subscribe(io.reactivex.functions.Consumer { filePath ->
                                mView.previewShareBill(filePath)
                            }, io.reactivex.functions.Consumer<Throwable> { error -> (error as java.lang.Throwable).printStackTrace() })
                } else {
                    saveBill(bitmap, it)
                }
            }
        }
    }

    /**
     * 保存账单
     */
    private fun saveBill(bitmap: Bitmap, feedId: String) {
        Smart.getApp().currentResumedActivity?.let {
            // The cast requires the resumed activity to be a FragmentActivity. If no activity is
            // resumed, nothing happens.
            com.tbruyelle.rxpermissions2.RxPermissions(it as androidx.fragment.app.FragmentActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).flatMap(io.reactivex.functions.Function<Boolean, Observable<String>> { hasPermission ->
                if (hasPermission) {
                    createSaveObservable(bitmap, feedId)
                } else {
                    // A denied permission completes without emitting, so no preview opens and no
                    // error is reported.
                    Observable.empty()
                }
            }).compose(SmartTransformer.applySchedulers<String>()).`as`(mView.disposeOnDestroy()).subscribe(io.reactivex.functions.Consumer { filePath ->
                mView.previewShareBill(filePath)
            }, io.reactivex.functions.Consumer<Throwable> { error -> (error as java.lang.Throwable).printStackTrace() })
        }


    }

    internal fun createSaveObservable(bitmap: Bitmap?, feedId: String?): Observable<String> {
        // An empty or null feedId produces an error observable instead of a save.
        return if (TextUtils.isEmpty(feedId)) {
            Observable.error(Throwable("feedID is Not Null"))
        } else Observable.create<String>(BitmapSaveEmitter(feedId!!, bitmap!!))
    }

    /**
     * The tag must match the string posted by FeedCreateShareBillView, and delivery happens on the
     * main thread, so the view can be touched directly.
     */
    @Subscribe(tags = [(Tag("social_feed_share_bill"))], thread = EventThread.MAIN_THREAD)
    /** 得到账单截图  */
    fun getFeedShareBill(shareBill: Bitmap) {
        shareBitmap = shareBill
        mView.showShareBill(shareBill)

        shareBillVm = FeedShareBillVm()
        shareBillVm?.bill = shareBill
        shareBillVm?.feedId = feedId
    }

    override fun start() {}


}
