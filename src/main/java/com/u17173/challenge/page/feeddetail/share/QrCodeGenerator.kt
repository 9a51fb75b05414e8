/*
 * Turns a fixed text into a square QR code bitmap, for use as a mapping step in an Rx chain.
 */
package com.u17173.challenge.page.feeddetail.share

import android.graphics.Bitmap
import com.u17173.challenge.util.QrCodeUtil
import io.reactivex.functions.Function

/**
 * 二维码生成器
 */
internal class QrCodeGenerator(private val content: String) : Function<String, Bitmap> {

    companion object {
        // 二维码大小
        private const val QR_CODE_SIZE = 240
    }

    /**
     * The incoming value is ignored, and the bitmap always encodes the constructor's content at
     * 240 by 240.
     */
    override fun apply(it: String): Bitmap {
        return QrCodeUtil.createQrCode(content, QR_CODE_SIZE, QR_CODE_SIZE)
    }

}
