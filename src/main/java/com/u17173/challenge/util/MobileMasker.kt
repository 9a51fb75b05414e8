/*
 * Keeps the first three and last four characters; input shorter than 11 characters comes back
 * unchanged.
 */
package com.u17173.challenge.util

/**
 * 手机号打码：138****5678
 */
object MobileMasker {

    fun mask(mobile: String?): String {
        if (mobile == null || mobile.length < 11) return mobile ?: ""
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
    }
}
