/*
 * Runs when the 1200 ms timer fires and puts the button back into its add-icon state.
 */
package com.u17173.challenge.component.button

import io.reactivex.functions.Consumer

/**
 * 重置按钮 Consumer
 */
internal class ResetButtonConsumer(private val button: ProgressButton) : Consumer<Long> {
    override fun accept(tick: Long) {
        button.showAddIcon()
    }
}
