/*
 * Flat-map step that turns the compressed image files into the upload observable from
 * PublishManager's data manager.
 */
package com.u17173.challenge.publish

import com.u17173.challenge.data.model.UploadImagesResult

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.File

internal object UploadImagesFunction : Function<List<File>, Observable<List<UploadImagesResult>>> {

  override fun apply(it: List<File>): Observable<List<UploadImagesResult>> {
    return PublishManager.dataManager.uploadImages(it)
  }
}
