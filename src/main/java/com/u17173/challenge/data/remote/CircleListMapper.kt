/*
 * Map step that extracts the circle list from its Result through ResultUtils.getData. The return
 * is declared nullable.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Circle

internal object CircleListMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<List<Circle>>, List<Circle>?> {

    override fun apply(it: com.u17173.challenge.data.model.Result<List<Circle>>): List<Circle>? {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
