/*
 * RxJava mapping step that compresses each image file with Luban before upload and returns a list
 * of the same size and order.
 */
package com.u17173.challenge.publish

import android.text.TextUtils

import com.evnolin.android.arch.base.app.Smart

import io.reactivex.functions.Function

import top.zibin.luban.Luban

import java.io.File
import java.io.IOException

internal object ImageCompressFunction : Function<List<File>, List<File>> {

  @Throws(IOException::class)
  override fun apply(fileList: List<File>): List<File> {
    return fileList.map { f: File ->
      // GIF files are passed through uncompressed
      if (!TextUtils.isEmpty(f.path) && "gif" != f.extension) {
        // ignoreBy(1024) sets the size below which Luban skips compression, and the first file
        // from get() replaces the original, with alpha kept. A file with an empty path or a gif
        // extension is returned as it is.
        Luban.with(Smart.getApp().baseContext)
            .ignoreBy(1024)
            .setFocusAlpha(true)
            .load(f).get()[0] as File
      } else f
    }
  }
}
