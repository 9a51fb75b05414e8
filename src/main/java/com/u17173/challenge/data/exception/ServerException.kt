/*
 * Carries a numeric server error code and an optional message for the data layer.
 */
package com.u17173.challenge.data.exception

import android.app.Application
import androidx.annotation.IntegerRes
import com.evnolin.android.arch.base.app.Smart

class ServerException(val code : Int, val errorMessage : String?) : Exception() {

    /**
     * Compares code with the integer resource resId from the application Smart returns;
     * Resources.getInteger throws NotFoundException for an unknown id.
     */
    fun hasCode(@IntegerRes resId : Int) : Boolean {
        val app : Application = Smart.getApp()
        return code == app.resources.getInteger(resId)
    }
}
