/*
 * Restores a draft's editor blocks into the activity one per emitted tick, then disposes the
 * activity's cursorDisposable and resets its presenter once the iterator runs out.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.data.model.PublishDraft
import io.reactivex.functions.Consumer

class BlockIterationConsumer(
        private val activity: PublishCreateActivity,
        private val blocks: MutableIterator<PublishDraft.EditorBlock>
) : Consumer<Long> {

    /**
     * The tick value is ignored; each call advances the shared iterator by at most one block.
     */
    override fun accept(t: Long?) {
        if (blocks.hasNext()) {
            activity.restoreBlock(blocks.next())
            return
        }
        // Reached on every tick after the last block, so cleanup may repeat if ticks keep
        // arriving.
        activity.cursorDisposable?.dispose()
        activity.getPresenter()?.reset()
    }
}
