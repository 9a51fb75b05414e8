/*
 * Builds a new MultiTypeAdapter on each call that renders Mood items with the activity's
 * moodViewBinder; no other item types are registered.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.data.model.Mood
import me.drakeet.multitype.MultiTypeAdapter

internal class MoodAdapterProvider(val activity: PublishCreateActivity) :
    Function0<MultiTypeAdapter> {
    override fun invoke(): MultiTypeAdapter =
        MultiTypeAdapter().apply {
            register(Mood::class.java, activity.moodViewBinder)
        }
}
