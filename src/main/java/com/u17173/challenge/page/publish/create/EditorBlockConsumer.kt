/*
 * Rx tick handler that restores one editor block per tick, but only while the activity's
 * linkPending flag is clear.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.data.model.PublishDraft
import io.reactivex.functions.Consumer

class EditorBlockConsumer(
    private val activity: PublishCreateActivity,
    private val blocks: MutableIterator<PublishDraft.EditorBlock>
) : Consumer<Long> {

    override fun accept(t: Long?) {
        if (activity.linkPending) {
            return
        }
        // The flag is set before restoring, so later ticks skip until something clears linkPending
        // again.
        activity.linkPending = true
        // next() throws NoSuchElementException on an exhausted iterator, so ticks must stop before
        // the blocks run out.
        activity.restoreBlock(blocks.next())
    }
}
