/*
 * Loads the drop-down menu's exit animation from resources each time it is invoked, as a
 * no-argument function that returns an Animation.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.u17173.challenge.R
import kotlin.jvm.internal.Lambda

internal class DropDownOutAnimation(private val context: Context) : Lambda<Animation>(0), Function0<Animation> {

    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.drop_down_menu_out)
    }
}
