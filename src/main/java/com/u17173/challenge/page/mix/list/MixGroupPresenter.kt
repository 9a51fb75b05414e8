/*
 * Loads the circle list from MixService and moves the view through its loading, empty, content and
 * failure states; start and retryLoad both run this same load.
 */
package com.u17173.challenge.page.mix.list

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.MixService
import com.u17173.challenge.log.ErrorLogger

class MixGroupPresenter(
    private val mView: MixGroupContract.MixGroupView,
    private val mixService: MixService
) : MixGroupContract.Presenter {

    override fun retryLoad() {
        loadCircles()
    }

    override fun start() {
        loadCircles()
    }

    private fun loadCircles() {
        mView.showLoading()

        mixService
            .getCircles()
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe({
                // An empty result shows the empty state and skips showCircles, so no tabs or pages
                // are built.
                if (it.isEmpty()) {
                    mView.showEmpty()
                } else {
                    mView.showContent()
                    mView.showCircles(it)
                }
            }, {
                // A failure is reported and logged before the fail state is shown; retryLoad then
                // repeats the whole load, starting again from showLoading.
                ErrorReporter.getInstance().report(it)
                ErrorLogger.log(it)
                mView.showLoadFail()
            })
    }
}
