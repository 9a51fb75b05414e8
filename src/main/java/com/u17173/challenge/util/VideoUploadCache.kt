/*
 * Copies a file into a fixed subfolder of the app's external cache under a new base name, and
 * empties that subfolder. cacheCopy returns the copied File, or null when opening, reading or
 * writing fails with an IOException. clearCache deletes only the folder's direct entries.
 */
package com.u17173.challenge.util

import com.evnolin.android.arch.base.app.Smart
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class VideoUploadCache {
    companion object {

        private const val cacheFolder = "video-upload-cache"

        fun cacheCopy(fileName: String, rename: String): File? {
            val cacheDir = Smart.getApp().externalCacheDir
            val cache = File(cacheDir, cacheFolder)
            if (!cache.exists()) {
                cache.mkdirs()
            }

            val baseName = File(fileName).name
            // The extension starts at the first dot, so "clip.v2.mp4" renamed "abc" becomes
            // "abc.v2.mp4"; a name that begins with a dot or has no dot keeps no extension.
            val index = baseName.indexOf(".", 0)
            var ext = ""
            if (index > 0) {
                ext = baseName.substring(index)
            }
            val newFileName = "$rename$ext"
            var i: FileInputStream? = null
            var o: FileOutputStream? = null
            try {
                i = FileInputStream(File(fileName))
                val destFile = File(cache, newFileName)
                o = FileOutputStream(destFile)
                val b = ByteArray(1024)
                do {
                    val len = i.read(b)
                    if (len != -1) {
                        o.write(b, 0, len)
                    }
                } while (len != -1)
                // On success the finally block still closes both streams before the caller
                // receives the file.
                return destFile
            } catch (exception: IOException) {
                exception.printStackTrace()
            } finally {
                try {
                    i?.close()
                    o?.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
            return null
        }

        fun clearCache() {
            val cacheDir = Smart.getApp().externalCacheDir
            val cache = File(cacheDir, cacheFolder)
            if (!cache.exists()) {
                return
            }
            cache.listFiles().forEach {
                try {
                    it.delete()
                } catch (exception: SecurityException) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
