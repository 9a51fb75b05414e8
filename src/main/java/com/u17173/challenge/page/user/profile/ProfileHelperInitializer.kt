/*
 * Supplies a newly constructed ImageCropper each time it is invoked.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.image.ImageCropper

internal object ProfileHelperInitializer : Function0<ImageCropper>{
    override fun invoke(): ImageCropper = ImageCropper()
}
