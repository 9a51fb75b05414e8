/*
 * Builds the share poster by loading a feed's detail and making a QR code for its web link at the
 * same time. Both streams are zipped into one map, then the view gets the poster and content on
 * success, or an error and a failure state.
 */
package com.u17173.challenge.page.feeddetail.share

import android.graphics.Bitmap
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.log.ErrorHandler
import io.reactivex.Observable

class SharePosterPresenter(mView: SharePosterContract.SharePosterView,
                        mDataService: DataService) : SharePosterContract.Presenter {

    private val view: SharePosterContract.SharePosterView = mView

    private val dataService: DataService = mDataService

    private lateinit var feedId: String

    override fun start() {
        // A missing "feed_id" extra becomes an empty string, so the link then ends in
        // "/challenge-posts/".
        feedId = view.getActivity().intent.getStringExtra("feed_id") ?: ""

        val qrCodeContent = DataManager.getInstance().config.webBaseUrl + "/challenge-posts/" + feedId

        view.showLoading()
        // zip emits only once both sources have emitted, and an error from either one goes to the
        // failure branch.
        Observable.zip(loadFeedDetail(feedId), createQrCodeObservable(qrCodeContent), PosterDataCombiner)
                .compose(SmartTransformer.applySchedulers())
                .subscribe({ map: HashMap<String, Any> ->
                    val vm: FeedDetailVm? = map["feedDetailVm"] as FeedDetailVm?
                    val qrCode: Bitmap = map["qrCode"] as Bitmap

                    view.showPoster(vm, qrCode)
                    view.showContent()
                }, { e ->
                    ErrorHandler.handle(e)
                    view.showLoadFail()
                })
    }

    fun loadFeedDetail(feedId: String): Observable<FeedDetailVm> {
        return dataService.getFeedDetail(feedId)
    }

    fun createQrCodeObservable(qrCodeContent: String): Observable<Bitmap>? {
        return Observable.just(qrCodeContent).map(QrCodeGenerator(qrCodeContent))
    }

    /**
     * Retrying runs the whole of start again, re-reading the intent and rebuilding both streams.
     */
    override fun retryLoad() {
        start()
    }
}
