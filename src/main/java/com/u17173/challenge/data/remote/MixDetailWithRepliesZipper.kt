/*
 * Serves as the combiner passed to Observable.zip and pairs a mix detail view model with its reply
 * list view model. Each call builds a new MixDetailWithRepliesVm and sets both of its fields. No
 * state is shared between calls.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.data.viewmodel.MixDetailWithRepliesVm
import io.reactivex.functions.BiFunction

internal object MixDetailWithRepliesZipper: BiFunction<MixDetailVm, FeedRepliesVm, MixDetailWithRepliesVm> {

    override fun apply(mixDetailVm: MixDetailVm,
                       feedRepliesVm: FeedRepliesVm): MixDetailWithRepliesVm {
        // Both arguments are stored as given. They are not copied or checked for null.
        return MixDetailWithRepliesVm().apply {
            this.mixDetailVm = mixDetailVm
            this.feedReplies = feedRepliesVm
        }
    }
}
