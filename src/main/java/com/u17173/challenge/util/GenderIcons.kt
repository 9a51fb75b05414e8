/*
 * ImageView extensions that pick the small or big gender drawable from a gender code, clearing the
 * image with resource 0 for any code other than "0" or "1".
 */
package com.u17173.challenge.util

import android.widget.ImageView
import com.u17173.challenge.R

fun ImageView.setGenderSmallIcon(gender: String) {
    when (gender) {
        // female
        "0" -> this.setImageResource(R.drawable.base_gender_female_small)
        // male
        "1" -> this.setImageResource(R.drawable.base_gender_male_small)
        else -> this.setImageResource(0)
    }
}

fun ImageView.setGenderBigIcon(gender: String) {
    when (gender) {
        // female
        "0" -> this.setImageResource(R.drawable.base_gender_female_big)
        // male
        "1" -> this.setImageResource(R.drawable.base_gender_male_big)
        else -> this.setImageResource(0)
    }
}
