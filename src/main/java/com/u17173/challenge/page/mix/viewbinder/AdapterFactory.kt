/*
 * Supplies a new, empty MultiTypeAdapter with no item binders registered each time it is invoked.
 */
package com.u17173.challenge.page.mix.viewbinder

import me.drakeet.multitype.MultiTypeAdapter

object AdapterFactory : () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter {
        return MultiTypeAdapter()
    }
}
