/*
 * A circular progress button that shows one of three child views inflated from
 * componet_progress_button: the add icon, the progress ring or the finish icon. Callers drive it
 * only through the progress property. Setting progress to 0 shows the add icon, and values from 1
 * to 99 show the ring. Setting 100 starts two independent timers: FinishAnimationConsumer plays
 * the finish animation after 500 ms, and ResetButtonConsumer returns the button to the add icon
 * after 1200 ms.
 */
package com.u17173.challenge.component.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.evnolin.android.arch.base.page.SmartTransformer
import com.dinuscxj.progressbar.CircleProgressBar
import com.u17173.challenge.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ProgressButton : FrameLayout {

    constructor(context: Context) : super(context) {
        // Inflation must come before showAddIcon, because every findViewById lookup in this class
        // needs these child views.
        LayoutInflater.from(context).inflate(R.layout.componet_progress_button, this)
        showAddIcon()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.componet_progress_button, this)
        showAddIcon()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.componet_progress_button, this)
        showAddIcon()
    }

    private fun showProgress() {
        val progressBar = this.findViewById<CircleProgressBar>(R.id.progressbar)
        progressBar.visibility = View.VISIBLE

        val addIcon = this.findViewById<ImageView>(R.id.ivAdd)
        addIcon.visibility = View.GONE

        val finishIcon = this.findViewById<ImageView>(R.id.ivFinish)
        finishIcon.visibility = View.GONE
    }

    @SuppressLint("CheckResult")
    private fun scheduleFinish() {
        // These timers are not cancelled by later progress changes. For example, setting 100 and
        // then 40 within 500 ms still shows the finish icon at 500 ms and the add icon at 1200 ms.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(FinishAnimationConsumer(this))
        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(ResetButtonConsumer(this))
    }

    fun showAddIcon() {
        val addIcon = this.findViewById<ImageView>(R.id.ivAdd)
        addIcon.visibility = View.VISIBLE

        val progressBar = this.findViewById<CircleProgressBar>(R.id.progressbar)
        progressBar.visibility = View.GONE

        val finishIcon = this.findViewById<ImageView>(R.id.ivFinish)
        finishIcon.visibility = View.GONE
    }

    /**
     * The progress ring's own progress value is the only stored state. The getter reads it back
     * from the ring.
     */
    var progress: Int
        get() {
            val realProgress: Int
            val progressBar = this.findViewById<CircleProgressBar>(R.id.progressbar)
            realProgress = progressBar.progress
            return realProgress
        }
        set(value) {
            val progressBar = this.findViewById<CircleProgressBar>(R.id.progressbar)
            progressBar.progress = value
            // A value of 100 leaves the current views as they are until the 500 ms timer fires, so
            // a ring that was showing stays visible until then.
            if (value == 100) {
                scheduleFinish()
            } else if (value == 0) {
                showAddIcon()
            } else {
                showProgress()
            }
        }
}
