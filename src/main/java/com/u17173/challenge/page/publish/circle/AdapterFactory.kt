/*
 * Builds the adapter for the circle picker list and maps each item class to its binder. Circle
 * items become circle rows, plain strings become section titles, and LineItem instances become
 * divider lines. The list that ShowCirclesConsumer builds uses exactly these three item types.
 */
package com.u17173.challenge.page.publish.circle

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.publish.circle.itembinder.CircleViewBinder
import com.u17173.challenge.page.publish.circle.itembinder.LineViewBinder
import com.u17173.challenge.page.publish.circle.itembinder.PickCircleTitleItembinder
import me.drakeet.multitype.MultiTypeAdapter

object AdapterFactory : () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter {
        val adapter = MultiTypeAdapter()

        adapter.register(Circle::class.java, CircleViewBinder())
        // Every String item is routed here, which is how the section headings that
        // ShowCirclesConsumer inserts get drawn as titles.
        adapter.register(String::class.java, PickCircleTitleItembinder())
        adapter.register(LineViewBinder.LineItem::class.java, LineViewBinder())

        return adapter
    }
}
