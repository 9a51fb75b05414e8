/*
 * Predicate usable as an (Any?) -> Boolean; it is true only for ImageFile instances, so null
 * yields false.
 */
package com.u17173.challenge.page.publish.create

import com.vincent.fileselector.loader.entity.ImageFile

object ImageFileFilter : (Any?) -> Boolean {
    fun isImageFile(it: Any?): Boolean {
        return it is ImageFile
    }

    override fun invoke(obj: Any?): Boolean {
        return isImageFile(obj)
    }
}
