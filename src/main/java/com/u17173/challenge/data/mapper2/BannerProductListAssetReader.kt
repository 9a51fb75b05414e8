/*
 * Returns the named asset file's contents as a String, read by AssetUtils using the application
 * Smart supplies.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.common.util.file.AssetUtils
import io.reactivex.functions.Function

internal object BannerProductListAssetReader : Function<String, String> {
    override fun apply(file : String) : String {
        return AssetUtils.readAsset(Smart.getApp(), file)
    }
}
