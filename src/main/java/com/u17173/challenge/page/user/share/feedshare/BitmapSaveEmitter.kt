/*
 * Observable source that writes a bitmap as "<fileName>.jpg" into a challenge folder under
 * external DCIM and emits the file's path.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap
import android.os.Environment

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class BitmapSaveEmitter(private val fileName: String, private val bitmap: Bitmap) : ObservableOnSubscribe<String> {
    override fun subscribe(e: ObservableEmitter<String>) {
        val dirPath = Environment.getExternalStorageDirectory().toString() +
                File.separator +
                Environment.DIRECTORY_DCIM +
                File.separator + "challenge" + File.separator
        val appDir = File(dirPath)
        // mkdir creates only the last directory level and its result is not checked, so a failure
        // shows up when the stream is opened and reaches onError.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        var fOut: FileOutputStream? = null
        try {
            val file = File(dirPath, fileName + ".jpg")
            // an existing file with this name is reused as is
            if (!file.exists()) {
                fOut = FileOutputStream(file.path)
                // Quality 90 on the 0–100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut)
            }
            // The path is emitted both for a newly written file and for a reused one.
            e.onNext(file.path)
        } catch (ex: Exception) {
            e.onError(ex)
        } finally {
            try {
                // fOut stays null when the file already existed, so nothing is closed then, and a
                // close failure is also reported through onError.
                fOut?.close()
            } catch (ex: IOException) {
                e.onError(ex)
            }
        }
    }
}
