/*
 * Passes the text and the BannerProductVm class to JsonUtils.parseList, yielding view model items
 * directly with no separate model-to-view-model step.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.viewmodel.BannerProductVm
import io.reactivex.functions.Function

internal object BannerProductListParser : Function<String, List<BannerProductVm>> {

    override fun apply(data : String) : List<BannerProductVm> {
        return JsonUtils.parseList(data, BannerProductVm::class.java)
    }
}
