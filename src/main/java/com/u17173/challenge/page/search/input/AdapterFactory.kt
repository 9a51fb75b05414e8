/*
 * Returns a new empty MultiTypeAdapter each time it is called, for the fragment's lazy adapter.
 */
package com.u17173.challenge.page.search.input

import me.drakeet.multitype.MultiTypeAdapter

internal object AdapterFactory : () -> MultiTypeAdapter {
    override fun invoke() = MultiTypeAdapter()
}
