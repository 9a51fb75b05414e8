/*
 * Runs when the 500 ms timer set up in ProgressButton fires. It swaps the progress ring and add
 * icon for the finish icon and starts that icon's frame animation.
 */
package com.u17173.challenge.component.button

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.dinuscxj.progressbar.CircleProgressBar
import com.u17173.challenge.R
import io.reactivex.functions.Consumer

/**
 * 显示完成的动画 Consumer
 */
internal class FinishAnimationConsumer(private val button: ProgressButton) : Consumer<Long> {
    /**
     * The emitted tick value is ignored; only the fact that the timer fired matters.
     */
    override fun accept(tick: Long) {
        val finishIcon = button.findViewById<ImageView>(R.id.ivFinish)
        finishIcon.visibility = View.VISIBLE

        val addIcon = button.findViewById<ImageView>(R.id.ivAdd)
        addIcon.visibility = View.GONE

        val progressBar = button.findViewById<CircleProgressBar>(R.id.progressbar)
        progressBar.visibility = View.GONE

        // Requires the ivFinish image to hold an AnimationDrawable, or this cast throws a
        // ClassCastException.
        val animator = finishIcon.drawable as AnimationDrawable
        animator.start()
    }
}
