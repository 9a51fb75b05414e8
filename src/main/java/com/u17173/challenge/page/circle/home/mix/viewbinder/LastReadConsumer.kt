/*
 * After the delay, posts the clicked collection's id on the bus under
 * "circle_feed_mix_add_last_read".
 */
package com.u17173.challenge.page.circle.home.mix.viewbinder

import com.evnolin.android.arch.base.bus.SmartBus
import io.reactivex.functions.Consumer

// 通知记录合辑的最近阅读
internal class LastReadConsumer<T> internal constructor(private val itemClickListener: ItemClickListener) : Consumer<Long> {
    /**
     * The timer value is ignored; the id is read from the holder when the timer fires, not when
     * the click happened.
     */
    override fun accept(aLong: Long) {
        SmartBus.get().post(
            "circle_feed_mix_add_last_read",
            itemClickListener.viewHolder.itemData.id
        )
    }
}
